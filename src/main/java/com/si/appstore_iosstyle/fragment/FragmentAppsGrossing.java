/*
 * Shows a list of apps loaded from a ranked-list endpoint built from Constant's category and
 * country ids. A shimmer placeholder covers the wait, and a tappable retry layout appears on
 * failure or on an empty result. loadAppsData is the only loading path, and three places call it.
 * onCreateView calls it unless the page was last marked visible. setUserVisibleHint calls it when
 * the page is shown while resumed and lstApps is still empty. A tap on the retry layout calls it
 * as well. Its Volley callbacks rebuild lstApps from the JSON "data" array, drop excluded ids, and
 * bind an AdapterCatApps.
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

/**
 * Lists apps from the "topgrossing/<category>/<country>/free" endpoint, with the same layout
 * and parsing as FragmentAppsTopFree.
 */
public class FragmentAppsGrossing extends Fragment {

    ShimmerRecyclerView shimmerRecycler;

    View rootView;
    private RecyclerView myrecyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayout lyt_no_connection;

    /**
     * Built when this fragment instance is constructed, so later changes to Constant.category_id
     * or Constant.country_id never reach this instance.
     */
    private String URL_APPS_DATA = Constant.URL_API + "topgrossing/" + Constant.category_id + "/" + Constant.country_id + "/free";

    /**
     * Set true only when setUserVisibleHint sees an existing view, a visible page and a resumed
     * fragment. Every other call resets it to false.
     */
    private boolean isViewShown = false;

    /**
     * Kept when the view is destroyed and recreated. Whether it is empty decides if
     * setUserVisibleHint reloads.
     */
    private List<Apps> lstApps = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fragment_apps_top_free, parent, false);

        myrecyclerView = rootView.findViewById(R.id.top_free_recyclerview);

        shimmerRecycler = rootView.findViewById(R.id.shimmer_recycler_view);
        shimmerRecycler.setVisibility(View.VISIBLE);
        shimmerRecycler.setDemoLayoutManager(ShimmerRecyclerView.LayoutMangerType.LINEAR_VERTICAL);
        shimmerRecycler.showShimmerAdapter();
        shimmerRecycler.setDemoChildCount(10);

        myrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // When the page was last marked visible, the load is skipped here and left to
        // setUserVisibleHint's empty-list check.
        if (!isViewShown) {
            loadAppsData();
        }

        // Assigned after loadAppsData has been called. This works because Volley delivers
        // callbacks later on the main thread, after this method returns.
        lyt_no_connection = rootView.findViewById(R.id.lyt_no_connection);
        lyt_no_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap hides the retry layout and runs the same load again, which brings back the
                // progress bar and the shimmer.
                lyt_no_connection.setVisibility(View.GONE);
                loadAppsData();
            }
        });

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // All three must hold. Before onCreateView, getView() is null, so an early hint only
        // clears isViewShown and loads nothing.
        if (this.getView() != null && isVisibleToUser && this.isResumed()) {

            lyt_no_connection.setVisibility(View.GONE);
            isViewShown = true;

            SharedPref sharedPref = new SharedPref(getContext());
            // Runs on every showing while resumed, whether or not a reload follows.
            sharedPref.nextCoins();

            if (lstApps.isEmpty()) {
                loadAppsData();
            }

        } else {
            isViewShown = false;
        }
    }

    private void loadAppsData() {

        // Looked up on each call and kept final so that both callbacks can hide it.
        final ProgressBar progressBar = rootView.findViewById(R.id.progress_indeterminate);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1);

        // Shown again because on a retry a previous callback has already hidden the shimmer.
        shimmerRecycler.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_APPS_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        progressBar.setVisibility(View.GONE);

                        try {
                            // A new list for each answer, so a reload never adds to what is listed.
                            lstApps = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray array = jsonObject.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);

                                // An app with no scoreText gets an empty score instead of failing
                                // the parse.
                                String score = "";

                                if (o.has("scoreText"))
                                    score = o.getString("scoreText");

                                // Some app ids are left out of the list
                                if (!o.getString("appId").equals("com.zhiliaoapp.musically")) {

                                    // Every other field is required. A missing appId, title,
                                    // summary, icon, playstoreUrl or developer.devId throws
                                    // JSONException and abandons the rest of the array. lstApps
                                    // then holds only the items before it, and no new adapter is
                                    // bound. Every app gets the fixed rating "4+".
                                    Apps apps = new Apps(o.getString("appId"),
                                            o.getString("title"),
                                            o.getString("summary"),
                                            o.getString("icon"),
                                            o.getString("playstoreUrl"),
                                            o.getJSONObject("developer").getString("devId"),
                                            score,
                                            "4+");

                                    lstApps.add(apps);
                                }
                            }

                            // Only index 0 is checked, after filtering. If G is this id, then ids
                            // [G, A, B] give [A, B], but G at index 2 would stay.
                            if (!lstApps.isEmpty() && lstApps.get(0).getApps_id().equals("com.safedev.gamesmarket")) {
                                lstApps.remove(0);
                            }

                            adapter = new AdapterCatApps(getActivity(), lstApps);
                            myrecyclerView.setAdapter(adapter);

                            shimmerRecycler.setVisibility(View.GONE);

                            // An empty result shows the retry layout, just as an error does. For
                            // example, a "data" array holding only excluded ids gives an empty
                            // list.
                            if (lstApps.isEmpty()) {
                                lyt_no_connection.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            shimmerRecycler.setVisibility(View.GONE);
                            lyt_no_connection.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network failure leaves lstApps as it was, so a later showing reloads
                        // only if the list is still empty.
                        progressBar.setVisibility(View.GONE);
                        shimmerRecycler.setVisibility(View.GONE);
                        lyt_no_connection.setVisibility(View.VISIBLE);
                    }
                });

        RequestQueue requestQueue = Tools.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

}
