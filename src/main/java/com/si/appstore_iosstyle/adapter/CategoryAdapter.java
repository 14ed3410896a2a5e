/*
 * Shows each Category as a category_list_item row with its name and an icon taken from img_array
 * by position. A tap stores the category's uname and name in the static Constant fields straight
 * away, then asks AdManagerGoogle for an interstitial and starts AppsActivity from its callback.
 * The list reference is kept as given and read on each bind and count.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.si.appstore_iosstyle.AdsApiClass.AdManagerGoogle;
import com.si.appstore_iosstyle.R;
import com.si.appstore_iosstyle.activitys.AppsActivity;
import com.si.appstore_iosstyle.model.Category;
import com.si.appstore_iosstyle.utils.Constant;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {



    private List<Category> categoryListItems;

    private Context context;
        /**
         * Drawable ids are matched to categories purely by index, with 59 entries from 0 to 58.
         * The category list must come in this same order, and a list longer than 59 items throws
         * ArrayIndexOutOfBoundsException when row 59 is bound.
         */
        int [] img_array={R.drawable.application,R.drawable.art_2,R.drawable.autovehicles,R.drawable.beauty,R.drawable.books,R.drawable.business,
                R.drawable.comics,R.drawable.communication,R.drawable.dating,R.drawable.education,R.drawable.entertainment,R.drawable.events,
                R.drawable.finance,R.drawable.food,R.drawable.health,R.drawable.house,R.drawable.libraries,R.drawable.lifestyle,R.drawable.maps,
                R.drawable.medical,R.drawable.music,R.drawable.news,R.drawable.parenting,R.drawable.personalization,R.drawable.photography,
                R.drawable.productivity,R.drawable.shopping,R.drawable.social,R.drawable.sports,R.drawable.tools,R.drawable.travel,
                R.drawable.videoplayereditors,R.drawable.wearbygoogle,R.drawable.weather,R.drawable.games,R.drawable.action,R.drawable.adventure,
                R.drawable.arcade,R.drawable.board,R.drawable.card,R.drawable.casino,R.drawable.casual,R.drawable.educational,R.drawable.music_44,
                R.drawable.puzzle,R.drawable.racing,R.drawable.roleplaying,R.drawable.simulation,R.drawable.sports_49,R.drawable.strategy,
                R.drawable.trivia,R.drawable.word,R.drawable.family,R.drawable.actionadventure,R.drawable.braingames,R.drawable.creativity,
                R.drawable.education,R.drawable.musicvideo,R.drawable.pretendplay};



        public CategoryAdapter(List<Category> categoryListItems, Context context) {
        this.categoryListItems = categoryListItems;
        this.context = context;

    }



    @Override

    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);

        return new ViewHolder(view);

    }



    @Override

    public void onBindViewHolder(final CategoryAdapter.ViewHolder holder, int position) {



        final Category category = categoryListItems.get(position);


        holder.cat_name.setText(category.getCat_name());
        // Example: the category at position 3 gets img_array[3] whatever its name is, so
        // reordering the list would pair names with the wrong icons.
        holder.cat_icon.setImageResource(img_array[position]);

        holder.cat_linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Unlike the app adapters, these are written before the ad is requested, so they
                // hold the tapped category even if the callback never runs. The intent itself
                // carries no extras.
                Constant.category_id= category.getCat_uname();
                Constant.category_name= category.getCat_name();

                final Context context = v.getContext();


                // The context comes from the tapped view and is cast to Activity. AppsActivity is
                // started, with no flags, only from inside the callback.
                AdManagerGoogle.getInstance().displayInterstitialAd((Activity) context, message -> {
                    Log.e("#DEBUG", "   onAdDismissAdd:  " + message);
                    Intent i = new Intent(context, AppsActivity.class);
                    context.startActivity(i);
                    });

            }

        });

    }



    @Override

    public int getItemCount() {

        return categoryListItems.size();

    }



    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


            public ImageView cat_icon;
            public RelativeLayout cat_linearLayout;
            public TextView cat_name;

        public ViewHolder(View itemView) {

            super(itemView);


            cat_icon = itemView.findViewById(R.id.category_icon);

            cat_name = itemView.findViewById(R.id.category_name);

            // The click target is the RelativeLayout with id category_linearlayout, not the whole
            // itemView.
            cat_linearLayout = itemView.findViewById(R.id.category_linearlayout);

        }

    }

}
