/*
 * Shows the top-selling free apps for the category and country ids read from Constant when the
 * fragment is constructed. It uses a shimmer placeholder while loading and a tappable retry layout
 * after a failure or an empty result. Three entry points call loadAppsData: onCreateView (unless
 * the page was last marked visible), setUserVisibleHint (when the page is shown, resumed and
 * lstApps is empty) and a tap on the retry layout. Its callbacks rebuild lstApps from the JSON
 * "data" array, apply two id filters, and bind an AdapterCatApps to the RecyclerView.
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

public class FragmentAppsTopFree extends Fragment {

    ShimmerRecyclerView shimmerRecycler;

    View rootView;
    private RecyclerView myrecyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayout lyt_no_connection;

    /**
     * Fixed at construction. A change to Constant.category_id or Constant.country_id after that
     * does not alter this address.
     */
    private String URL_APPS_DATA = Constant.URL_API + "topselling_free/" + Constant.category_id + "/" + Constant.country_id + "/free";

    /**
     * Tracks whether setUserVisibleHint last saw the page visible with a created view while
     * resumed. onCreateView skips its own load when this is true.
     */
    private boolean isViewShown = false;

    /**
     * Lives on the fragment, not the view, so its contents survive a recreated view.
     */
    private List<Apps> lstApps = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fragment_apps_top_free, parent, false);

        myrecyclerView = rootView.findViewById(R.id.top_free_recyclerview);
        myrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        shimmerRecycler = rootView.findViewById(R.id.shimmer_recycler_view);
        shimmerRecycler.setVisibility(View.VISIBLE);
        shimmerRecycler.setDemoLayoutManager(ShimmerRecyclerView.LayoutMangerType.LINEAR_VERTICAL);
        shimmerRecycler.showShimmerAdapter();
        shimmerRecycler.setDemoChildCount(10);

        // A page already marked visible leaves loading to setUserVisibleHint, so onCreateView does
        // not queue a second request.
        if (!isViewShown) {
            loadAppsData();
        }

        // Found after the load is queued. Volley posts the callbacks to the main thread later, so
        // the field is set before any callback reads it.
        lyt_no_connection = rootView.findViewById(R.id.lyt_no_connection);
        lyt_no_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying hides the layout first. A second failure shows it again from a
                // callback.
                lyt_no_connection.setVisibility(View.GONE);
                loadAppsData();
            }
        });

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null until onCreateView has run, so a hint that arrives before the view
        // exists only resets isViewShown.
        if (this.getView() != null && isVisibleToUser && this.isResumed()) {

            lyt_no_connection.setVisibility(View.GONE);
            isViewShown = true;

            SharedPref sharedPref = new SharedPref(getContext());
            // Called once per showing while resumed, before the empty-list check.
            sharedPref.nextCoins();

            // The list is never cleared here, so this reload happens only while it is still empty.
            if (lstApps.isEmpty()) {
                loadAppsData();
            }

        } else {
            isViewShown = false;
        }
    }

    private void loadAppsData() {

        // Final so the anonymous listeners can capture it.
        final ProgressBar progressBar = rootView.findViewById(R.id.progress_indeterminate);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1);

        // Needed on retries, when an earlier callback has already set the shimmer to GONE.
        shimmerRecycler.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_APPS_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        // Logs the whole raw response at error level under the tag "datalistss".
                        // The loop below also logs each index.
                        Log.e("datalistss", "" + s);
                        progressBar.setVisibility(View.GONE);

                        try {
                            // A new list for each answer, so a reload never adds to what is listed.
                            lstApps = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray array = jsonObject.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                Log.e("datalistss", "" + i);

                                JSONObject o = array.getJSONObject(i);
                                // The score stays empty when an item has no scoreText.
                                String score = "";

                                if (o.has("scoreText"))
                                    score = o.getString("scoreText");

                                // Some app ids are left out of the list
                                if (!o.getString("appId").equals("com.zhiliaoapp.musically")) {

                                    // appId, title, summary, icon, playstoreUrl and
                                    // developer.devId must all be present. The first missing one
                                    // throws and ends the parse, leaving any earlier items in
                                    // lstApps with no adapter bound. The age rating is always
                                    // "4+".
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

                            // Removes the first entry only when it has this id. Given [A, G] with
                            // G as this id, both stay, because G is at index 1.
                            if (!lstApps.isEmpty() && lstApps.get(0).getApps_id().equals("com.safedev.gamesmarket")) {
                                lstApps.remove(0);
                            }

                            adapter = new AdapterCatApps(getActivity(), lstApps);
                            myrecyclerView.setAdapter(adapter);

                            shimmerRecycler.setVisibility(View.GONE);

                            // A successful but empty result, such as a "data" array of zero items,
                            // also offers the retry layout.
                            if (lstApps.isEmpty()) {
                                lyt_no_connection.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            // Logs the parse error under the same tag, then shows the retry layout
                            // in place of the list.
                            Log.e("datalistss", "" + e);
                            shimmerRecycler.setVisibility(View.GONE);
                            lyt_no_connection.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Failure hides both loading indicators and leaves lstApps unchanged.
                        progressBar.setVisibility(View.GONE);
                        shimmerRecycler.setVisibility(View.GONE);
                        lyt_no_connection.setVisibility(View.VISIBLE);
                    }
                });

        RequestQueue requestQueue = Tools.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

}
