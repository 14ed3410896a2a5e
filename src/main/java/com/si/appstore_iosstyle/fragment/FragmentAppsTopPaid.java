/*
 * Shows an app list from the topselling_paid endpoint for the category and country ids in
 * Constant. A shimmer placeholder covers the wait, and a tappable retry layout appears when
 * loading fails or yields nothing. loadAppsData queues the Volley request. onCreateView calls it
 * unless the page was last marked visible, setUserVisibleHint calls it when the page appears while
 * resumed and lstApps is empty, and a tap on the retry layout calls it too. The response callback
 * builds a new lstApps from the JSON "data" array, applies two id filters, and binds an
 * AdapterCatApps.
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

public class FragmentAppsTopPaid extends Fragment {

    ShimmerRecyclerView shimmerRecycler;

    View rootView;
    private RecyclerView myrecyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayout lyt_no_connection;

    /**
     * The topselling_paid list, ending "/free" like FragmentAppsTopFree's. It is fixed at
     * construction, so later changes to Constant.category_id or Constant.country_id are ignored.
     */
    private String URL_APPS_DATA = Constant.URL_API + "topselling_paid/" + Constant.category_id + "/" + Constant.country_id + "/free";

    /**
     * Becomes true only when setUserVisibleHint finds a created view, a visible page and a resumed
     * fragment. It is false after any other hint.
     */
    private boolean isViewShown = false;

    /**
     * Belongs to the fragment instance, so it keeps its items across view recreation.
     * setUserVisibleHint reloads only while it is empty.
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

        // If the page was last marked visible, no load starts here. Loading then waits for
        // setUserVisibleHint.
        if (!isViewShown) {
            loadAppsData();
        }

        // Set after the load is queued. Volley runs its callbacks on the main thread only after
        // onCreateView returns, so they always see this field assigned.
        lyt_no_connection = rootView.findViewById(R.id.lyt_no_connection);
        lyt_no_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the retry layout and restarts the full load with progress bar and shimmer.
                lyt_no_connection.setVisibility(View.GONE);
                loadAppsData();
            }
        });

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists getView() is null, so a hint then only sets isViewShown to false.
        if (this.getView() != null && isVisibleToUser && this.isResumed()) {

            lyt_no_connection.setVisibility(View.GONE);
            isViewShown = true;

            SharedPref sharedPref = new SharedPref(getContext());
            // Runs on each showing while resumed, even when no reload is needed.
            sharedPref.nextCoins();

            // Reloads only when nothing is listed yet, for example after a failed first load.
            if (lstApps.isEmpty()) {
                loadAppsData();
            }

        } else {
            isViewShown = false;
        }
    }

    private void loadAppsData() {

        // Found again on each call and held final for the two listeners.
        final ProgressBar progressBar = rootView.findViewById(R.id.progress_indeterminate);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1);

        // Re-shown because a previous callback may have hidden the shimmer before this retry.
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

                                String score = "";

                                // Without scoreText the score is left as an empty string.
                                if (o.has("scoreText"))
                                    score = o.getString("scoreText");

                                // Some app ids are left out of the list
                                if (!o.getString("appId").equals("com.zhiliaoapp.musically")) {

                                    // The remaining keys are mandatory. If, say, developer.devId
                                    // is absent on the fourth element, JSONException ends the loop
                                    // with three items in lstApps and no adapter bound. Each app
                                    // gets the fixed rating "4+".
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

                            // Checks only the first entry left after filtering. The isEmpty test
                            // avoids an exception from get(0) when every item was filtered out.
                            if (!lstApps.isEmpty() && lstApps.get(0).getApps_id().equals("com.safedev.gamesmarket")) {
                                lstApps.remove(0);
                            }

                            adapter = new AdapterCatApps(getActivity(), lstApps);
                            myrecyclerView.setAdapter(adapter);

                            shimmerRecycler.setVisibility(View.GONE);

                            // An empty list after parsing is handled like a failure and shows the
                            // retry layout.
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
                        // On a network error lstApps is not touched. The retry layout becomes the
                        // way to try again.
                        progressBar.setVisibility(View.GONE);
                        shimmerRecycler.setVisibility(View.GONE);
                        lyt_no_connection.setVisibility(View.VISIBLE);
                    }
                });

        RequestQueue requestQueue = Tools.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

}
