/*
 * Binds a list of Apps to rows inflated from item_apps_cat, filling in the name, the author, a
 * normalised rating and a Picasso-loaded icon. Tapping a row passes a callback to
 * AdManagerGoogle's interstitial; that callback stores the app's id and name in the static
 * Constant fields and starts AppDetailsActivity. The constructor keeps the list reference it is
 * given, and every bind and count reads it live, so list changes must be followed by a notify
 * call. The Context passed in must be an Activity for the click cast to succeed.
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

public class AdapterApps extends RecyclerView.Adapter<AdapterApps.MyViewHolder> {

    Context mContext;
    List<Apps> mData;

    public AdapterApps(Context mContext, List<Apps> mData) {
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
        // The position comes from RecyclerView and stays below getItemCount, which is
        // mData.size().
        final Apps apps = mData.get(position);
        holder.apps_name.setText(apps.getApps_name());
        holder.apps_desc.setText(apps.getApps_author());
        try {
            // Sending the rating through a float normalises it: "4" shows as "4.0" and "4.50" as
            // "4.5". A non-numeric value such as "N/A" throws NumberFormatException and a null
            // throws NullPointerException; the catch then shows the raw value unchanged.
            holder.apps_rating.setText("" + Float.parseFloat(apps.getApps_rating()));
        } catch (Exception e) {
            holder.apps_rating.setText(apps.getApps_rating());
        }

        Picasso.get().load(apps.getApps_icon()).into(holder.apps_icon);
        // The listener is on the whole row view, and mContext is cast to Activity, so a
        // non-Activity context throws ClassCastException on tap.
        holder.itemView.setOnClickListener(v ->
                AdManagerGoogle.getInstance().displayInterstitialAd((Activity) mContext, message -> {
                    Log.e("#DEBUG", "   onAdDismissAdd:  " + message);
                    // Nothing in this block runs until AdManagerGoogle invokes the callback, so
                    // the details screen opens only if and when it does.
                    Intent intent = new Intent(mContext, AppDetailsActivity.class);

                    // The intent carries no extras; the chosen app's id and name are left in these
                    // shared static fields instead, and each tap overwrites the values of the one
                    // before.
                    Constant.apps_id = apps.getApps_id();
                    Constant.apps_name = apps.getApps_name();
                    // setFlags replaces any flags already on the intent, leaving NEW_TASK alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Log.d("startnewactivity","start......");
                    mContext.startActivity(intent);
                })
        );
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
