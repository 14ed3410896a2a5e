/*
 * Feeds a ViewPager2 one page per URL string in list. Each page inflates slide_item_container, and
 * Glide loads the URL into its RoundedImageView with id imageslide. The item count is the list
 * size, so an empty list gives no pages.
 */
package com.si.appstore_iosstyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.si.appstore_iosstyle.R;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    List<String> list;
    ViewPager2 viewPager2;
    Context context;

    public SliderAdapter(Context context,List<String> list, ViewPager2 viewPager2) {
        this.context = context;
        this.list = list;
        this.viewPager2 = viewPager2;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slide_item_container, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {

        String url = list.get(position);
        // When into is called, Glide clears any earlier request on the same view, so a reused page
        // does not keep the previous slide's image. The load runs through the stored context, not
        // the holder's.
        Glide.with(context).load(url).into(holder.roundedImageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView roundedImageView;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.imageslide);
        }
    }
}
