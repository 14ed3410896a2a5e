/*
 * Fetches a JSON list of apps with one GET request, turns each entry of its "data" array into an
 * Apps object and shows them in a vertical RecyclerView, with a shimmer placeholder list while it
 * waits. There are three ways a load starts: onCreateView starts the first one, setUserVisibleHint
 * starts another when the page becomes visible with no apps held, and a tap on the no-connection
 * layout retries. Each path calls loadAppsData, which replaces lstApps and the adapter on success.
 * An HTTP error, a JSON error or an empty result shows the no-connection layout instead.
 * isViewShown is written by setUserVisibleHint and read by onCreateView to decide whether the
 * view's creation starts a load.
 */
package com.si.appstore_iosstyle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.si.appstore_iosstyle.adapter.AdapterCatApps;
import com.si.appstore_iosstyle.model.Apps;
import com.si.appstore_iosstyle.utils.Constant;
import com.si.appstore_iosstyle.utils.SharedPref;
import com.si.appstore_iosstyle.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentAppsTrending extends Fragment {

    private RecyclerView myrecyclerView;
    private RecyclerView.Adapter adapter;
    View rootView;
    /**
     * Built once, when the fragment object is constructed, from Constant.category_id and
     * Constant.country_id as they are at that moment. Later changes to those values do not reach
     * this instance.
     */
    private String URL_APPS_DATA = Constant.URL_API + "movers_shakers/" + Constant.category_id + "/" + Constant.country_id + "/free";
    /**
     * Becomes true only when setUserVisibleHint sees the page visible with a created, resumed
     * view, and false on any other hint. While it is true, a recreated view skips its own load in
     * onCreateView.
     */
    private boolean isViewShown = false;
    /**
     * Starts empty, and setUserVisibleHint treats empty as not loaded. Each response replaces it
     * with a new list before parsing.
     */
    private List<Apps> lstApps = new ArrayList<>();
    private LinearLayout lyt_no_connection;
    ShimmerRecyclerView  shimmerRecycler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fragment_apps_top_free, container, false);
        myrecyclerView = rootView.findViewById(R.id.top_free_recyclerview);
        shimmerRecycler = rootView.findViewById(R.id.shimmer_recycler_view);

        shimmerRecycler.setVisibility(View.VISIBLE);
        shimmerRecycler.setDemoLayoutManager(ShimmerRecyclerView.LayoutMangerType.LINEAR_VERTICAL);
        // The placeholder rows stay until a response or error handler hides shimmerRecycler.
        shimmerRecycler.showShimmerAdapter();

        shimmerRecycler.setDemoChildCount( 10);

        myrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // check if view is already created and rendered on the screen
        if (!isViewShown) {
            // Volley delivers the result on the main thread after this method has returned, so
            // lyt_no_connection, assigned just below, is set before any handler uses it.
            loadAppsData();
        }
        lyt_no_connection = rootView.findViewById(R.id.lyt_no_connection);
        lyt_no_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden first so a retry shows only the progress bar and shimmer. A retry that
                // fails makes it visible again.
                lyt_no_connection.setVisibility(View.GONE);
                loadAppsData();
            }
        });
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // check if fragment is visible to the user
        // fragment is visible and have created
        if (getView() != null && isVisibleToUser && isResumed()) {
            lyt_no_connection.setVisibility(View.GONE);
            isViewShown = true;
            new com.si.appstore_iosstyle.utils.SharedPref(getContext()).nextCoins();
            // Loads only when no apps are held, so returning to a loaded page sends no request. A
            // hint that arrives while the first request is still pending finds the list empty and
            // sends a second one.
            if (lstApps.isEmpty()) {
                loadAppsData();
            }
        } else {
            isViewShown = false;
        }
    }

    /**
     * Shows the progress bar and shimmer, fetches the list and puts its entries in a new lstApps.
     * Every failure path ends with the no-connection layout visible.
     */
    private void loadAppsData() {

        final ProgressBar progressBar = rootView.findViewById(R.id.progress_indeterminate);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1f);
        shimmerRecycler.setVisibility(View.VISIBLE);
        // All loads share the app's one request queue.
        RequestQueue requestQueue = Tools.getRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_APPS_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // A new list for each answer, so a reload never adds to what is listed.
                            lstApps = new ArrayList<>();

                            // Example: a "data" array of three objects whose second has the first
                            // excluded appId gives two Apps, in array order.
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");


                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                String score = "";

                                // scoreText is optional and defaults to "". Every other key read
                                // here is required: a missing one throws JSONException and the
                                // catch below takes over.
                                if (obj.has("scoreText"))
                                    score = obj.getString("scoreText");

                                if (!obj.getString("appId").equals("com.zhiliaoapp.musically")) {
                                    lstApps.add(new Apps(obj.getString("appId"),
                                            obj.getString("title"),
                                            obj.getString("summary"),
                                            obj.getString("icon"),
                                            obj.getString("playstoreUrl"),
                                            obj.getJSONObject("developer").getString("devId"),
                                            score,
                                            "4+"));
                                }
                            }

                            // Only the first entry left after filtering is checked against this
                            // second fixed appId. A match at any later position stays in the list.
                            if (!lstApps.isEmpty() && lstApps.get(0).getApps_id().equals("com.safedev.gamesmarket")) {
                                lstApps.remove(0);
                            }

                            // A fresh adapter is attached because lstApps is a new object, and the
                            // previous adapter was built on the previous one.
                            adapter = new AdapterCatApps(getActivity(), lstApps);
                            myrecyclerView.setAdapter(adapter);
                            shimmerRecycler.setVisibility(View.GONE);

                            // An empty result, such as "data": [] or an array holding only
                            // excluded entries, is shown the same way as a failed load.
                            if (lstApps.isEmpty()) {
                                shimmerRecycler.setVisibility(View.GONE);
                                lyt_no_connection.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            // Entries added before the parse error stay in lstApps but are never
                            // shown. If any were added, setUserVisibleHint will not reload.
                            shimmerRecycler.setVisibility(View.GONE);
                            lyt_no_connection.setVisibility(View.VISIBLE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Covers both network failures and HTTP error statuses reported by Volley. The tap
                // listener on lyt_no_connection is the way to retry.
                progressBar.setVisibility(View.GONE);
                shimmerRecycler.setVisibility(View.GONE);
                lyt_no_connection.setVisibility(View.VISIBLE);
            }
        });

        requestQueue.add(stringRequest);
    }
}
