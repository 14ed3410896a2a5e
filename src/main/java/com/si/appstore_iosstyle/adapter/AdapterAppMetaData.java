/*
 * RecyclerView adapter with a holder type that declares an image field. Because getItemCount
 * reports zero, RecyclerView never asks it to create or bind a holder, so any list given this
 * adapter shows no rows.
 */
package com.si.appstore_iosstyle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AdapterAppMetaData extends RecyclerView.Adapter<AdapterAppMetaData.ViewHolder> {


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView app_header_image;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
