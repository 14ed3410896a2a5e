package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the ShimmerRecyclerView library, which no registry serves: a RecyclerView that
 * shows plain grey placeholder rows (without the shimmer animation) while its owner loads.
 * Only the members the app calls.
 */
public class ShimmerRecyclerView extends RecyclerView {

    public enum LayoutMangerType {
        LINEAR_VERTICAL
    }

    private int demoChildCount = 10;

    private final Adapter<ViewHolder> demoAdapter = new Adapter<ViewHolder>() {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            int height = (int) (64 * getResources().getDisplayMetrics().density);
            MarginLayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            params.setMargins(height / 4, height / 4, height / 4, 0);
            row.setLayoutParams(params);
            row.setBackgroundColor(Color.LTGRAY);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return demoChildCount;
        }
    };

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDemoLayoutManager(LayoutMangerType type) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void showShimmerAdapter() {
        setAdapter(demoAdapter);
    }

    public void hideShimmerAdapter() {
        // Leaves the list with no adapter, unlike the library, which sets back the adapter last
        // given to setAdapter. Here the owner must set its adapter again after hiding.
        setAdapter(null);
    }

    public void setDemoChildCount(int count) {
        demoChildCount = count;
        demoAdapter.notifyDataSetChanged();
    }
}
