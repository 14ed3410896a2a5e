/*
 * Fetches the category list from Constant.URL_CATEGORIES and shows it in a vertical RecyclerView.
 * The list is fetched once each time the view is created. onCreateView shows a ten-row shimmer
 * placeholder, prepares an empty list, and calls loadRecyclerViewData to queue a Volley GET. The
 * response callback turns the JSON "data" array into category models, binds a CategoryAdapter, and
 * hides the placeholders. The error callback hides them and shows Volley's message.
 */
package com.si.appstore_iosstyle.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.si.appstore_iosstyle.R;
import com.si.appstore_iosstyle.adapter.CategoryAdapter;
import com.si.appstore_iosstyle.utils.Constant;
import com.si.appstore_iosstyle.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    /**
     * Written out in full because the simple name Category inside this file means this fragment
     * class. onCreateView makes a fresh list each time, so a recreated view does not repeat
     * entries.
     */
    private List<com.si.appstore_iosstyle.model.Category> categoryListItem;
    ProgressBar progressBar;
    ShimmerRecyclerView shimmerRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        progressBar = rootView.findViewById(R.id.progress_indeterminate);
        shimmerRecycler = rootView.findViewById(R.id.shimmer_recycler_view);
        // The placeholder rows stay visible until one of the two callbacks hides them.
        shimmerRecycler.setVisibility(View.VISIBLE);
        shimmerRecycler.setDemoLayoutManager(ShimmerRecyclerView.LayoutMangerType.LINEAR_VERTICAL);
        shimmerRecycler.showShimmerAdapter();
        shimmerRecycler.setDemoChildCount(10);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryListItem = new ArrayList<>();
        // This call only queues the request. Its callbacks run later on the main thread, after
        // onCreateView has returned the view.
        loadRecyclerViewData();
        return rootView;
    }

    private void loadRecyclerViewData() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading Data...");

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                Constant.URL_CATEGORIES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The response must be an object whose "data" key holds an array. A
                            // missing key or a non-array value throws JSONException and ends up in
                            // the catch below.
                            JSONArray array = jsonObject.getJSONArray("data");

                            for (int i = 0; i < array.length(); i++) {

                                JSONObject cat = array.getJSONObject(i);
                                // Each element needs a numeric id and cat_name and cat_uname
                                // strings. One bad element stops the loop: earlier items stay in
                                // categoryListItem, but no adapter is bound, so no rows appear.
                                com.si.appstore_iosstyle.model.Category category = new com.si.appstore_iosstyle.model.Category
                                        (
                                                cat.getLong("id"),
                                                cat.getString("cat_name"),
                                                cat.getString("cat_uname"));

                                categoryListItem.add(category);
                            }

                            // Bound only after the whole array has parsed, so a "data" array of
                            // three good elements gives exactly three rows.
                            adapter = new CategoryAdapter(categoryListItem, getActivity());
                            recyclerView.setAdapter(adapter);

                            shimmerRecycler.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e) {

                            // A parse failure clears the placeholders and prints the stack trace.
                            // Unlike a network error, it shows the user no message.
                            shimmerRecycler.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        shimmerRecycler.setVisibility(View.GONE);

                        // Shows the text of Volley's error for a failed request. This screen
                        // offers no retry.
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();

                    }
                });

        // All loads share the app's one request queue.
        RequestQueue requestQueue = Tools.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
}
