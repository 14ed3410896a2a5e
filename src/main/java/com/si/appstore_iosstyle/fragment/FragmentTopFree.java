/*
 * Fetches a JSON list of top free apps with one GET request and shows each entry of its "results"
 * array as an Apps row in a vertical RecyclerView, with shimmer placeholders while it waits. There
 * are three ways a load starts: onCreateView, setUserVisibleHint when the page is visible and
 * holds no apps, and a tap on the no-connection layout. loadRecyclerViewData replaces lstApps and
 * the adapter on success. An HTTP error, a JSON error or an empty result shows the no-connection
 * layout. isViewShown is set by the visibility hook and read by onCreateView to decide whether the
 * view's creation loads.
 */
package com.si.appstore_iosstyle.fragment;

import android.os.Bundle;
import android.util.Log;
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
import com.si.appstore_iosstyle.adapter.AdapterApps;
import com.si.appstore_iosstyle.adapter.NativeAppsAdapter;
import com.si.appstore_iosstyle.model.Apps;
import com.si.appstore_iosstyle.utils.Constant;
import com.si.appstore_iosstyle.utils.SharedPref;
import com.si.appstore_iosstyle.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTopFree extends Fragment {

    private RecyclerView myrecyclerView;
    private RecyclerView.Adapter adapter;
    View rootView;
    /**
     * The collection, category and country are literal query parameters here, so
     * Constant.country_id has no effect. Only Constant.URL_API varies, read once at construction.
     */
    private String URL_APPS_DATA = Constant.URL_API + "apps/?collection=topselling_free&category=APPLICATION&country=US";
    /**
     * True only after a visible hint on a created, resumed view. A recreated view skips its
     * initial load while it stays true.
     */
    private boolean isViewShown = false;
    private List<Apps> lstApps = new ArrayList<>();
    private LinearLayout lyt_no_connection;
    ShimmerRecyclerView  shimmerRecycler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_top_free, container, false);
        myrecyclerView = rootView.findViewById(R.id.apps_recyclerview);
        shimmerRecycler = rootView.findViewById(R.id.shimmer_recycler_view);

        shimmerRecycler.setVisibility(View.VISIBLE);
        shimmerRecycler.setDemoLayoutManager(ShimmerRecyclerView.LayoutMangerType.LINEAR_VERTICAL);
        shimmerRecycler.showShimmerAdapter();

        shimmerRecycler.setDemoChildCount( 10);

        new NativeAppsAdapter(getContext(), getActivity(), lstApps);
        myrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // check if view is already created and rendered on the screen
        if (!isViewShown) {
            // The handlers run after this method returns, by which time lyt_no_connection below is
            // assigned.
            loadRecyclerViewData();
        }
        lyt_no_connection = rootView.findViewById(R.id.lyt_no_connection);
        lyt_no_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lyt_no_connection.setVisibility(View.GONE);
                loadRecyclerViewData();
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
            // Runs on every hint that passes the check, whether or not a load follows.
            new SharedPref(getContext()).nextCoins();
            // Reloads only when nothing is held. A pending first request still counts as empty, so
            // a second one can be sent.
            if (lstApps.isEmpty()) {
                loadRecyclerViewData();
            }
        } else {
            isViewShown = false;
        }
    }

    /**
     * Fetches the list into a new lstApps. Every failure path ends with the
     * no-connection layout visible.
     */
    private void loadRecyclerViewData() {
        final ProgressBar progressBar = rootView.findViewById(R.id.progress_indeterminate);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1f);
        shimmerRecycler.setVisibility(View.VISIBLE);
        RequestQueue requestQueue = Tools.getRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_APPS_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // A new list for each answer, so a reload never adds to what is listed.
                            lstApps = new ArrayList<>();

                            JSONObject jsonObject = new JSONObject(s);
                            // This response keeps its apps under "results", not "data", and the
                            // entries have a different shape.
                            JSONArray jsonArray = jsonObject.getJSONArray("results");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);

                                // Entries with this fixed appId are skipped. Example: five results
                                // with one match give four Apps, still in order.
                                if (!obj.getString("appId").equals("com.zhiliaoapp.musically")) {
                                    // Logs the array index of each kept entry at error level under
                                    // the tag "datalistss".
                                    Log.e("datalistss", i + ""
                                    );
                                    String score = "";
                                    // A missing scoreText leaves the score as "". The other keys
                                    // are required and throw JSONException when absent.
                                    if (obj.has("scoreText"))
                                        score = obj.getString("scoreText");

                                    lstApps.add(new Apps(obj.getString("appId"),
                                            obj.getString("title"),
                                            obj.getString("summary"),
                                            obj.getString("icon"),
                                            obj.getString("url"),
                                            obj.getString("developer"),

                                            score,
                                            "4+"));
                                }
                            }

                            // Only the first remaining entry is checked against this second fixed
                            // appId.
                            if (!lstApps.isEmpty() && lstApps.get(0).getApps_id().equals("com.safedev.gamesmarket")) {
                                lstApps.remove(0);
                            }

                            adapter = new AdapterApps(getActivity(), lstApps);
                            myrecyclerView.setAdapter(adapter);
                            // Stops the placeholder adapter before the view is hidden.
                            shimmerRecycler.hideShimmerAdapter();
                            shimmerRecycler.setVisibility(View.GONE);

                            // An empty "results" array, or one holding only skipped entries, is
                            // treated like a failed load.
                            if (lstApps.isEmpty()) {
                                lyt_no_connection.setVisibility(View.VISIBLE);
                                shimmerRecycler.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            // Entries parsed before the error stay in lstApps without being shown.
                            // If there are any, setUserVisibleHint will not reload.
                            lyt_no_connection.setVisibility(View.VISIBLE);
                            shimmerRecycler.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Reached on network failures and HTTP error statuses. Tapping the shown layout
                // retries.
                progressBar.setVisibility(View.GONE);
                shimmerRecycler.setVisibility(View.GONE);
                lyt_no_connection.setVisibility(View.VISIBLE);
            }
        });

        requestQueue.add(stringRequest);
    }
}
