/*
 * Fetches a list of apps as JSON from a remote endpoint with Volley and shows it in a
 * RecyclerView. A shimmer placeholder list stands in while the request runs, and a tap-to-retry
 * panel appears when the request fails, the JSON cannot be parsed or nothing is left after
 * filtering. Loads start from onCreateView unless isViewShown is already set, from
 * setUserVisibleHint when the page becomes visible with no apps held, or from a tap on the retry
 * panel. Every path goes through loadRecyclerViewData, whose callbacks replace lstApps and the
 * adapter.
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
import com.si.appstore_iosstyle.adapter.AdapterApps;
import com.si.appstore_iosstyle.model.Apps;
import com.si.appstore_iosstyle.utils.Constant;
import com.si.appstore_iosstyle.utils.SharedPref;
import com.si.appstore_iosstyle.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTrending extends Fragment {
    private RecyclerView myrecyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayout lyt_no_connection;
    View v;
    /**
     * Set to true only by setUserVisibleHint when the page is visible, has a view and is resumed;
     * any other hint resets it to false.
     */
    private boolean isViewShown = false;

    /**
     * The URL is concatenated once when the fragment instance is built, so a later change to
     * Constant.country_id does not reach it.
     */
    private String URL_APPS_DATA = Constant.URL_API+"movers_shakers/APPLICATION/"+Constant.country_id+"/free";
    /**
     * Starts empty, and setUserVisibleHint reloads only while it is empty; each successful
     * response replaces it with a new list.
     */
    private List<Apps> lstApps = new ArrayList<>();
    ShimmerRecyclerView shimmerRecycler;

    /**
     * Left empty because the framework re-creates fragments through a public no-argument
     * constructor.
     */
    public FragmentTrending() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_fragment_top_free, container, false);

        myrecyclerView = v.findViewById(R.id.apps_recyclerview);

        shimmerRecycler = v.findViewById(R.id.shimmer_recycler_view);
        shimmerRecycler.setVisibility(View.VISIBLE);
        // Ten placeholder rows in a vertical list cover the space until a response or an error
        // hides the shimmer.
        shimmerRecycler.setDemoLayoutManager(ShimmerRecyclerView.LayoutMangerType.LINEAR_VERTICAL);
        shimmerRecycler.showShimmerAdapter();
        shimmerRecycler.setDemoChildCount(10);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myrecyclerView.setLayoutManager(layoutManager);

        // A load already started by setUserVisibleHint is not repeated here.
        if (!isViewShown) {
            loadRecyclerViewData();
        }

        // The load above reads lyt_no_connection only inside its response callbacks, so it has to
        // be assigned before those callbacks run.
        lyt_no_connection = v.findViewById(R.id.lyt_no_connection);
        lyt_no_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap hides the panel and queues a further request.
                lyt_no_connection.setVisibility(View.GONE);
                loadRecyclerViewData();
            }
        });
        return v;
    }

    //Use setUserVisibleHint called only fragment on ViewPager
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before onCreateView, when lyt_no_connection is not yet set, so all
        // three conditions must hold before the views are touched.
        if (getView() != null && isVisibleToUser && isResumed()){
            lyt_no_connection.setVisibility(View.GONE);
            isViewShown = true;
            SharedPref sharedPref = new SharedPref(getContext());
            // Runs every time the page becomes visible while resumed, even when no load follows.
            sharedPref.nextCoins();
            // Once a response has produced at least one app, showing the page again does not fetch
            // again.
            if ( lstApps.isEmpty() ) {
                loadRecyclerViewData();
            }
        } else {
            isViewShown = false;
        }
    }

    /**
     * Needs v from onCreateView. Parsed entries go to a new lstApps, and the adapter is
     * rebuilt over the whole list.
     */
    private void loadRecyclerViewData() {
        final ProgressBar progressBar = v.findViewById(R.id.progress_indeterminate);
        // Both the response and the error callback hide the bar again, so it is visible only while
        // a request is in flight.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1f);

        // Showing the shimmer again means a retry after a failure also shows placeholders.
        shimmerRecycler.setVisibility(View.VISIBLE);

        RequestQueue requestQueue = Tools.getRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_APPS_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);

                        try {
                            // A new list for each answer, so a reload never adds to what is listed.
                            lstApps = new ArrayList<>();
                            JSONObject jobjMain = new JSONObject(response);
                            // A body that is not JSON or has no "data" array throws JSONException
                            // and ends in the catch branch.
                            JSONArray jsonArray = jobjMain.getJSONArray("data");
                            for(int j = 0; j < jsonArray.length(); j++){
                                JSONObject objJson = jsonArray.getJSONObject(j);
                                // Each entry needs every key read here plus a "developer" object
                                // holding "devId". One missing key aborts the whole loop, so
                                // lstApps keeps only the entries parsed before it and the adapter
                                // is not replaced.
                                String appId = objJson.getString("appId");
                                // Entries with this exact appId are skipped and never reach the
                                // list.
                                if (!appId.equals("com.zhiliaoapp.musically")){
                                    // The developer's devId goes into the author slot, scoreText
                                    // into the rating slot, and the fixed text "4+" into the
                                    // downloads slot of Apps.
                                    Apps itemApp = new Apps(
                                            objJson.getString("appId"),
                                            objJson.getString("title"),
                                            objJson.getString("summary"),
                                            objJson.getString("icon"),
                                            objJson.getString("playstoreUrl"),
                                            objJson.getJSONObject("developer").getString("devId"),
                                            objJson.getString("scoreText"),
                                            "4+"
                                    );

                                    lstApps.add(itemApp);
                                }
                            }

                            // Drop this app id when it is listed first
                            if (!lstApps.isEmpty() && lstApps.get(0).getApps_id().equals("com.safedev.gamesmarket")) {
                                // Only index 0 is checked. For example, ids
                                // [com.safedev.gamesmarket, A, com.safedev.gamesmarket] become [A,
                                // com.safedev.gamesmarket].
                                lstApps.remove(0);
                            }

                            // A new adapter is built over the new list on each response instead of
                            // reusing the previous one.
                            adapter = new AdapterApps(getActivity(), lstApps);
                            myrecyclerView.setAdapter(adapter);
                            shimmerRecycler.setVisibility(View.GONE);

                            // An answer whose "data" array held only the excluded ids leaves the
                            // list empty and shows the retry panel over an empty RecyclerView.
                            if (lstApps.isEmpty()) {
                                lyt_no_connection.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // The progress bar is already hidden above, so only the panel and the
                            // shimmer need changing here.
                            lyt_no_connection.setVisibility(View.VISIBLE);
                            shimmerRecycler.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called on network or HTTP failures; it leaves the same screen state as
                        // the parse failure, with no bar, no shimmer and the retry panel visible.
                        progressBar.setVisibility(View.GONE);
                        shimmerRecycler.setVisibility(View.GONE);
                        lyt_no_connection.setVisibility(View.VISIBLE);
                    }
                });

        // Nothing is shown until one of the two listeners above runs.
        requestQueue.add(stringRequest);
    }
}
