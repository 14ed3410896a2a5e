/*
 * Binds search results: each Apps item fills an item_apps_cat row with its name, author and icon,
 * without the rating the other app adapters show. Tapping the row's apps_linearlayout passes the
 * row's context, cast to Activity, to AdManagerGoogle's interstitial. In the callback, the app's
 * id and name are written to the static Constant fields and AppDetailsActivity is started with
 * NEW_TASK only.
 */
package com.si.appstore_iosstyle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.si.appstore_iosstyle.AdsApiClass.AdManagerGoogle;
import com.si.appstore_iosstyle.R;
import com.si.appstore_iosstyle.activitys.AppDetailsActivity;
import com.si.appstore_iosstyle.model.Apps;
import com.si.appstore_iosstyle.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.MyViewHolder> {

    Context mContext;
    List<Apps> mData;

    public AdapterSearch(Context mContext, List<Apps> mData) {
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
        // The constructor stores the caller's list reference and it is read on every bind, so
        // replacing results means changing that list and notifying the adapter.
        final Apps apps = mData.get(position);
        holder.apps_name.setText(apps.getApps_name());
        holder.apps_desc.setText(apps.getApps_author());
        // Picasso cancels any earlier request aimed at the same ImageView, so a recycled row does
        // not end up showing the previous app's icon.
        Picasso.get().load(apps.getApps_icon()).into(holder.apps_icon);
        holder.apps_linearLayout.setOnClickListener(v -> {
            Context context = v.getContext();
            AdManagerGoogle.getInstance().displayInterstitialAd((Activity) context, message -> {
                Log.e("#DEBUG", "   onAdDismissAdd:  " + message);
                // These are written only once the callback runs, so the values from an earlier tap
                // stay in place until then.
                Constant.apps_id = apps.getApps_id();
                Constant.apps_name = apps.getApps_name();

                Intent intent = new Intent(context, AppDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Typed as a plain ImageView, while the other holders read the same id as a
         * RoundedImageView; an ImageView is all that Picasso's into needs.
         */
        public ImageView apps_icon;
        public LinearLayout apps_linearLayout;
        public TextView apps_name, apps_desc;

        public MyViewHolder(View view) {
            super(view);

            apps_icon = view.findViewById(R.id.apps_icon);
            apps_name = view.findViewById(R.id.apps_name);
            apps_desc = view.findViewById(R.id.apps_desc);
            apps_linearLayout = view.findViewById(R.id.apps_linearlayout);

        }
    }
}
