/*
 * Binds Apps to item_apps_cat rows with the same name, author, normalised rating and Picasso icon
 * as AdapterApps. Here, though, only the apps_linearlayout view reacts to taps, and it uses its
 * own context. Once the interstitial callback runs, the app's id and name go into Constant and
 * AppDetailsActivity is started with both CLEAR_TOP and NEW_TASK.
 */
package com.si.appstore_iosstyle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.si.appstore_iosstyle.AdsApiClass.AdManagerGoogle;
import com.si.appstore_iosstyle.R;
import com.si.appstore_iosstyle.activitys.AppDetailsActivity;
import com.si.appstore_iosstyle.model.Apps;
import com.si.appstore_iosstyle.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterCatApps extends RecyclerView.Adapter<AdapterCatApps.MyViewHolder> {

	Context mContext;
	List<Apps> mData;

	public AdapterCatApps(Context mContext, List<Apps> mData) {
		this.mContext = mContext;
		this.mData = mData;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_apps_cat, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		final Apps apps = mData.get(position);
		holder.apps_name.setText(apps.getApps_name());
		holder.apps_desc.setText(apps.getApps_author());

		try {
			// Example: "3" becomes "3.0", while a value that fails to parse, null included, falls
			// through to the raw string.
			holder.apps_rating.setText("" +Float.parseFloat(apps.getApps_rating()));
		} catch (Exception e) {
			holder.apps_rating.setText(apps.getApps_rating());
		}

		Picasso.get().load(apps.getApps_icon()).into(holder.apps_icon);

		// Only the inner layout is clickable, not the whole itemView. v.getContext() is the
		// context the row view was inflated with, and it must be an Activity or the cast throws
		// ClassCastException.
		holder.apps_linearLayout.setOnClickListener(v -> {
			Context context = v.getContext();
			AdManagerGoogle.getInstance().displayInterstitialAd((Activity) context, message -> {
				Log.e("#DEBUG", "   onAdDismissAdd:  " + message);
				Constant.apps_id = apps.getApps_id();
				Constant.apps_name = apps.getApps_name();

				Intent intent = new Intent(context, AppDetailsActivity.class);
				// addFlags adds to the flags already set. With CLEAR_TOP, if an AppDetailsActivity
				// is already in the task, the activities above it are closed rather than a new
				// copy being stacked on top of them.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			});
		});

	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {

		public RoundedImageView apps_icon;
		public LinearLayout apps_linearLayout;
		public TextView apps_name, apps_desc, apps_rating;

		public MyViewHolder(View view) {
			super(view);

			apps_icon = view.findViewById(R.id.apps_icon);
			apps_name = view.findViewById(R.id.apps_name);
			apps_rating = view.findViewById(R.id.apps_rating);
			apps_desc = view.findViewById(R.id.apps_desc);
			apps_linearLayout = view.findViewById(R.id.apps_linearlayout);

		}
	}
}
