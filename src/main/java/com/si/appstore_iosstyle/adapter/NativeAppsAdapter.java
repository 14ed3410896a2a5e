/*
 * Binds Apps to item_apps_cat rows that show name, description and icon, and reports two view
 * types by position. Both types still inflate the same MyViewHolder and bind the app at the same
 * index, so the type value changes nothing visible in a row. A tap writes the app's id and name to
 * Constant, builds the AppDetailsActivity intent and starts it from AdManagerGoogle's interstitial
 * callback.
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

public class NativeAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Activity mActivity;
    Context mContext;
    List<Apps> mData;
    public final int AD_TYPE = 1;
    public final int CONTENT_TYPE = 0;


    public NativeAppsAdapter(Context mContext, Activity activity, List<Apps> mData) {
        this.mActivity = activity;
        this.mContext = mContext;
        this.mData = mData;
    }

    // Positions 0, 4 and every tenth one are reserved for ads
    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 4, 10, 20 and 30 give AD_TYPE (1), while 1 to 3, 5 to 9 and 11
        // give CONTENT_TYPE (0). Position 0 passes both the first test and the modulo test.
        return position == 0 || position == 4 || position % 10 == 0 ? AD_TYPE : CONTENT_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate item_apps_cat, and both show the app at their index.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_apps_cat, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are never reused.
        holder.setIsRecyclable(false);
        // Ad slots are bound too, so no app is left out. It is in range because getItemCount
        // equals mData.size().
        final Apps apps = mData.get(position);
        // This cast cannot fail, because onCreateViewHolder returns a MyViewHolder for every
        // viewType.
        MyViewHolder itemHolder = (MyViewHolder) holder;
        itemHolder.apps_name.setText(apps.getApps_name());
        // Shows getApps_desc, where the other app adapters show the author.
        itemHolder.apps_desc.setText(apps.getApps_desc());

        Picasso.get().load(apps.getApps_icon()).into(itemHolder.apps_icon);

        itemHolder.apps_linearLayout.setOnClickListener(v -> {
            Context context = v.getContext();

            // These are set at tap time, before the ad is requested, so they name the tapped app
            // even if the callback never runs.
            Constant.apps_id = apps.getApps_id();
            Constant.apps_name = apps.getApps_name();

            // The intent is built before the ad and captured by the callback, which only has to
            // start it.
            Intent intent = new Intent(context, AppDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdManagerGoogle.getInstance().displayInterstitialAd((Activity) context, message -> {
                Log.e("#DEBUG", "   onAdDismissAdd:  " + message);
                context.startActivity(intent);
            });
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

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
