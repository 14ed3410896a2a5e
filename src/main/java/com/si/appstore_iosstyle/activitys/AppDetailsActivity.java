/*
 * Shows the details of one store app fetched from a JSON web service, and routes most navigation
 * through an ad interstitial. onCreate wires the views and click handlers and runs
 * getAllDataOfApp, whose doInBackground only enqueues a Volley GET on the shared queue. The
 * response listener parses the "data" object, fills the views, stores appMetaData and the two link
 * strings, and, if a similar-apps URL is present, calls getsimilarAppsData for a second request.
 * The click handlers read the fields set by that response, so before it arrives they open nothing.
 * Two inner adapters list screenshots and similar apps; tapping a similar app sets the shared
 * Constant.apps_id and opens another instance of this screen for it.
 */
package com.si.appstore_iosstyle.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.si.appstore_iosstyle.AdsApiClass.AdManagerGoogle;
import com.si.appstore_iosstyle.R;
import com.si.appstore_iosstyle.model.AppMetaData;
import com.si.appstore_iosstyle.model.Apps;
import com.si.appstore_iosstyle.utils.Constant;
import com.si.appstore_iosstyle.utils.Tools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailsActivity extends AppCompatActivity {

    /**
     * Stays null until an object-shaped "data" response has parsed past every required key;
     * goToStore checks it before use.
     */
    AppMetaData appMetaData;
    /**
     * Set from the response together with privacyPolicy_txt: null before then, the literal "no
     * data" when the key was absent.
     */
    String developerWebsite_txt;
    String privacyPolicy_txt;
    /**
     * Read from the required "similar" key, so a response without it aborts the whole parse
     * through the JSONException catch.
     */
    String similar_Url;
    /**
     * Built once, when the instance is constructed, from Constant.apps_id at that moment; for an
     * id "x" it is Constant.URL_API + "x/fulldata". A similar-app tap sets that id before starting
     * a new instance, so the new instance fetches the chosen app.
     */
    private String URL_APPS_DATA = Constant.URL_API + Constant.apps_id + "/fulldata";
    ScreenshotsAdapter screenshotsAdapter;
    SimilarAppsAdapter similarAppsAdapter;
    CollapsingToolbarLayout collapsingToolbarLayout;
    CoordinatorLayout developerWebsite_lay, privacyPolicy_lay;
    LinearLayout similar_apps_lay;
    Button goToStore;
    List<String> ss_list = new ArrayList<>();
    RecyclerView recyclerView_similar_apps;
    RatingBar apps_rating;
    ProgressDialog progressDialog;
    /**
     * SimilarAppsAdapter keeps this same list object; getsimilarAppsData appends to it and nothing
     * here clears it.
     */
    private List<Apps> similar_Apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_app_details);

        LinearLayout adLayout = findViewById(R.id.admobBanner);

        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(this,adLayout);

        // Not cancelable, so the user cannot close it; only the response and error listeners of
        // the detail request dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(false);

        //custome toolbar
        findViewById(R.id.back_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish runs inside the ad callback, so the screen closes when the interstitial
                // step reports back; the dismissed flag is only logged.
                AdManagerGoogle.getInstance().displayInterstitialAd(AppDetailsActivity.this, isAdDismissed -> {
                    Log.e("#DEBUG", "   onAdDismissAdd:  " + isAdDismissed);
                    finish();
                });

            }
        });

        developerWebsite_lay = findViewById(R.id.developerWebsite_lay);
        privacyPolicy_lay = findViewById(R.id.privacyPolicy_lay);
        similar_apps_lay = findViewById(R.id.similar_apps_lay);
        recyclerView_similar_apps = findViewById(R.id.app_similar_apps_recycleview);
        // Horizontal, not reversed; the similar-apps adapter is attached only after its own
        // request succeeds.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_similar_apps.setLayoutManager(layoutManager);
        recyclerView_similar_apps.setHasFixedSize(false);


        apps_rating = findViewById(R.id.apps_rating);

        // In the standard RatingBar progress drawable, layer 0 is the background, layer 1 the
        // secondary progress and layer 2 the filled stars; SRC_ATOP recolors that layer gray and
        // keeps its shape. The cast throws if the bar's drawable is not a LayerDrawable.
        LayerDrawable stars = (LayerDrawable) apps_rating.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

        //getApps Data
        getAllDataOfApp getdata = new getAllDataOfApp(" ");
        // execute runs onPreExecute on the UI thread first, which shows the dialog, and then
        // doInBackground on a worker thread.
        getdata.execute();

        developerWebsite_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a web address opens: "no data", or none while the details are not shown.
                if (!URLUtil.isNetworkUrl(developerWebsite_txt)) {
                    return;
                }
                // The browser opens inside the ad callback, reading developerWebsite_txt at that
                // time.
                AdManagerGoogle.getInstance().displayInterstitialAd(AppDetailsActivity.this, isAdDismissed -> {
                    Log.e("#DEBUG", "   onAdDismissAdd:  " + isAdDismissed);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(developerWebsite_txt));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                });


            }
        });

        privacyPolicy_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the developer link: only a network URL from the response opens.
                if (!URLUtil.isNetworkUrl(privacyPolicy_txt)) {
                    return;
                }
                AdManagerGoogle.getInstance().displayInterstitialAd(AppDetailsActivity.this, isAdDismissed -> {
                    Log.e("#DEBUG", "   onAdDismissAdd:  " + isAdDismissed);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicy_txt));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                });


            }
        });

        goToStore = findViewById(R.id.goToStore);
        goToStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext();
                // Nothing to open until the details have been shown.
                if (appMetaData == null) {
                    return;
                }
                try {
                    // The catch swallows any failure and leaves Constant.dialog_app_name at its
                    // previous value.
                    Constant.dialog_app_name = new String(appMetaData.getApp_title().getBytes("UTF-8"));
                } catch (Exception e) {
                }
                // Built from the appId, which is the literal "no data" when the response lacked
                // that key.
                Constant.dialog_app_link = "https://play.google.com/store/apps/details?id=" + appMetaData.getApp_appId();

                AdManagerGoogle.getInstance().displayInterstitialAd(AppDetailsActivity.this, isAdDismissed -> {
                    Log.e("#DEBUG", "   onAdDismissAdd:  " + isAdDismissed);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.dialog_app_link));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(browserIntent);
                });


            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_setting, menu);
        // Tints every menu icon with grey_60 after inflating menu_search_setting.
        Tools.changeMenuIconColor(menu, getResources().getColor(R.color.grey_60));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home/up item leaves through the interstitial like the back text; any other item only
        // shows its title as a toast. Both paths still return the superclass result.
        if (item.getItemId() == android.R.id.home) {
            AdManagerGoogle.getInstance().displayInterstitialAd(AppDetailsActivity.this, isAdDismissed -> {
                Log.e("#DEBUG", "   onAdDismissAdd:  " + isAdDismissed);
                finish();

            });

        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs the detail request. Only the Volley enqueue happens in doInBackground; parsing and view
     * updates happen in the response listener, which Volley delivers on the main thread, so
     * onPostExecute runs before the data arrives.
     */
    class getAllDataOfApp extends AsyncTask<String, Integer, String> {

        /**
         * The string argument is ignored.
         */
        public getAllDataOfApp(String s) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            progressDialog.show();
            // The app's one RequestQueue, shared with every other request.
            RequestQueue queue = Tools.getRequestQueue(AppDetailsActivity.this);
            StringRequest request = new StringRequest(Request.Method.GET, URL_APPS_DATA, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    progressDialog.show();
                    Log.d("startnewactivity2", "start2......");
                    JSONObject jsonObject;
                    try {

                        // From here on, a JSONException from a non-JSON body or a missing required
                        // key skips the remaining view updates and falls to the outer catch, which
                        // logs it before the dialog is dismissed; appMetaData and the link fields
                        // keep their earlier values.
                        jsonObject = new JSONObject(response);
                        TextView summaryTxt = findViewById(R.id.app_title);
                        TextView app_apps_name = findViewById(R.id.apps_name);
                        RecyclerView app_screenshot_img = findViewById(R.id.app_screenshot_img);

                        final LinearLayoutManager layoutManager = new LinearLayoutManager(AppDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        app_screenshot_img.setLayoutManager(layoutManager);
                        app_screenshot_img.setHasFixedSize(true);

                        TextView app_category = findViewById(R.id.app_category);
                        TextView app_released = findViewById(R.id.app_created);
                        TextView app_updated = findViewById(R.id.app_updated);

                        ReadMoreTextView app_desctxt = findViewById(R.id.app_desc);
                        ImageView logo_imageView = findViewById(R.id.logo_imageView);

                        TextView app_score = findViewById(R.id.app_score);
                        TextView app_contentRating = findViewById(R.id.app_contentRating);
                        TextView app_price = findViewById(R.id.app_price);
                        TextView app_install = findViewById(R.id.app_install);
                        TextView app_ratings_txt = findViewById(R.id.app_ratings_txt);
                        TextView dev_id_txt = findViewById(R.id.dev_id_txt);
                        TextView app_size_txt = findViewById(R.id.app_size_txt);
                        TextView category_txt = findViewById(R.id.category_txt);
                        TextView app_version_txt = findViewById(R.id.app_version_txt);
                        TextView app_updateon_txt = findViewById(R.id.app_updateon_txt);
                        TextView downloads_txt = findViewById(R.id.downloads_txt);
                        TextView app_releaseon_txt = findViewById(R.id.app_releaseon_txt);

                        // "data" comes in two shapes: an array fills only the title view with the
                        // first element's summary, while an object is the full detail record.
                        if (jsonObject.get("data") instanceof JSONArray) {
                            try {

                                // An empty array makes getJSONObject(0) throw; the inner catch
                                // logs it and the dialog is still dismissed below.
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                summaryTxt.setText(dataArray.getJSONObject(0).getString("summary"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {

                            // In this branch screenshots, developer (devId and url), histogram and
                            // similar are read with get methods that throw when absent, so each is
                            // required; the other keys fall back to defaults.
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            JSONArray jsonarray = dataObject.getJSONArray("screenshots");
                            // Local array that hides the ss_list field; it feeds both the
                            // screenshot adapter and AppMetaData.
                            String[] ss_list = new String[jsonarray.length()];
                            for (int i = 0; i < jsonarray.length(); i++) {
                                ss_list[i] = jsonarray.getString(i);
                            }

                            // The adapter keeps this array reference and reports its length as the
                            // item count, so an empty "screenshots" array shows no images.
                            screenshotsAdapter = new ScreenshotsAdapter(ss_list);
                            app_screenshot_img.setAdapter(screenshotsAdapter);

                            JSONObject developerObject = dataObject.getJSONObject("developer");
                            String devId = developerObject.getString("devId");
                            String developerUrl = developerObject.getString("url");


                            // Star counts for values 1 to 5, each required; a missing key or
                            // non-numeric value throws.
                            JSONObject histogram = dataObject.getJSONObject("histogram");
                            Long histogram_1 = histogram.getLong("1");
                            Long histogram_2 = histogram.getLong("2");
                            Long histogram_3 = histogram.getLong("3");
                            Long histogram_4 = histogram.getLong("4");
                            Long histogram_5 = histogram.getLong("5");

                            // Each optional string key defaults to the literal "no data", and
                            // later code relies on that literal: the rating step skips it and
                            // URLUtil.isNetworkUrl rejects it, so the link handlers open nothing.
                            String app_contentRatingDescription = "no data";
                            if (dataObject.has("contentRatingDescription")) {
                                app_contentRatingDescription = dataObject.getString("contentRatingDescription");
                            }

                            String app_title = "no data";
                            if (dataObject.has("title")) {
                                app_title = dataObject.getString("title");
                            }

                            String description = "no data";
                            if (dataObject.has("description")) {
                                description = dataObject.getString("description");
                            }

                            String descriptionHTML = "no data";
                            if (dataObject.has("descriptionHTML")) {
                                descriptionHTML = dataObject.getString("descriptionHTML");
                            }

                            String summary = "no data";
                            if (dataObject.has("summary")) {
                                summary = dataObject.getString("summary");
                            }

                            String installs = "no data";
                            if (dataObject.has("installs")) {
                                installs = dataObject.getString("installs");
                            }

                            String scoreText = "no data";
                            if (dataObject.has("scoreText")) {
                                scoreText = dataObject.getString("scoreText");
                            }

                            String reviews = "no data";
                            if (dataObject.has("reviews")) {
                                reviews = dataObject.getString("reviews");
                            }

                            String currency = "no data";
                            if (dataObject.has("currency")) {
                                currency = dataObject.getString("currency");
                            }

                            String priceText = "no data";
                            if (dataObject.has("priceText")) {
                                priceText = dataObject.getString("priceText");
                            }
                            String size = "no data";
                            if (dataObject.has("size")) {
                                size = dataObject.getString("size");
                            }

                            String androidVersion = "no data";
                            if (dataObject.has("androidVersion")) {
                                androidVersion = dataObject.getString("androidVersion");
                            }

                            String androidVersionText = "no data";
                            if (dataObject.has("androidVersionText")) {
                                androidVersionText = dataObject.getString("androidVersionText");
                            }

                            String developerId = "no data";
                            if (dataObject.has("developerId")) {
                                developerId = dataObject.getString("developerId");
                            }

                            String developerEmail = "no data";
                            if (dataObject.has("developerEmail")) {
                                developerEmail = dataObject.getString("developerEmail");
                            }

                            String developerWebsite = "no data";
                            if (dataObject.has("developerWebsite")) {
                                developerWebsite = dataObject.getString("developerWebsite");
                            }

                            String developerAddress = "no data";
                            if (dataObject.has("developerAddress")) {
                                developerAddress = dataObject.getString("developerAddress");
                            }

                            String privacyPolicy = "no data";
                            if (dataObject.has("privacyPolicy")) {
                                privacyPolicy = dataObject.getString("privacyPolicy");
                            }

                            String developerInternalID = "no data";
                            if (dataObject.has("developerInternalID")) {
                                developerInternalID = dataObject.getString("developerInternalID");
                            }

                            String genre = "no data";
                            if (dataObject.has("genre")) {
                                genre = dataObject.getString("genre");
                            }

                            String genreId = "no data";
                            if (dataObject.has("genreId")) {
                                genreId = dataObject.getString("genreId");
                            }

                            String icon = "no data";
                            if (dataObject.has("icon")) {
                                icon = dataObject.getString("icon");
                            }

                            String headerImage = "no data";
                            if (dataObject.has("headerImage")) {
                                headerImage = dataObject.getString("headerImage");
                            }

                            String contentRating = "no data";
                            if (dataObject.has("contentRating")) {
                                contentRating = dataObject.getString("contentRating");
                            }

                            String released = "no data";
                            if (dataObject.has("released")) {
                                released = dataObject.getString("released");
                            }

                            String version = "no data";
                            if (dataObject.has("version")) {
                                version = dataObject.getString("version");
                            }

                            String recentChanges = "no data";
                            if (dataObject.has("recentChanges")) {
                                recentChanges = dataObject.getString("recentChanges");
                            }

                            String appId = "no data";
                            if (dataObject.has("appId")) {
                                appId = dataObject.getString("appId");
                            }
                            ////////////////////////////////////////////Long////////////////////////////////////

                            Long minInstalls = 1L;
                            if (dataObject.has("minInstalls")) {
                                minInstalls = dataObject.getLong("minInstalls");
                            }
                            Long ratings = 1L;
                            if (dataObject.has("ratings")) {
                                ratings = dataObject.getLong("ratings");
                            }
                            // getLong truncates a fractional value, so a price of 0.99 becomes 0.
                            Long price = 1L;
                            if (dataObject.has("price")) {
                                price = dataObject.getLong("price");
                            }
                            Long updated = 1L;
                            if (dataObject.has("updated")) {
                                updated = dataObject.getLong("updated");
                            }

                            ////////////////////////////////////////Boolean//////////////////////////////////
                            Boolean aFree = false;
                            if (dataObject.has("free")) {
                                aFree = dataObject.getBoolean("free");
                            }
                            Boolean aOffersIAP = false;
                            if (dataObject.has("offersIAP")) {
                                aOffersIAP = dataObject.getBoolean("offersIAP");
                            }
                            Boolean adSupported = false;
                            if (dataObject.has("adSupported")) {
                                adSupported = dataObject.getBoolean("adSupported");
                            }

                            ///////////////////Score///////////////////////////////////////
                            Double score = 0.0;
                            // Read before score and before AppMetaData is built, so the
                            // similar-apps request is already enqueued even if a later step
                            // throws; an empty string hides the section and sends no request.
                            similar_Url = dataObject.getString("similar");

                            if (similar_Url.length() > 0) {
                                getsimilarAppsData(similar_Url);
                            } else {
                                similar_apps_lay.setVisibility(View.GONE);
                            }

                            if (dataObject.has("score")) {
                                score = dataObject.getDouble("score");
                            }

                            // Assigned only after every required key has parsed, so a response
                            // that fails earlier leaves appMetaData unchanged, null on first load.
                            appMetaData = new AppMetaData(app_title, description,
                                    descriptionHTML, summary, installs, minInstalls, score, scoreText, ratings,
                                    reviews, histogram_1, histogram_2, histogram_3, histogram_4,
                                    histogram_5, price, aFree, currency, priceText, aOffersIAP,
                                    size, androidVersion, androidVersionText, devId, developerUrl,
                                    developerId, developerEmail, developerWebsite, developerAddress,
                                    privacyPolicy, developerInternalID, genre, genreId, icon,
                                    headerImage, ss_list, contentRating, app_contentRatingDescription,
                                    adSupported, released, updated, version, recentChanges, appId);

                            // Picasso loads the icon URL into the logo view asynchronously; this
                            // call returns at once.
                            Picasso.get()
                                    .load(appMetaData.getApp_icon())
                                    .into(logo_imageView);

                            app_apps_name.setText(appMetaData.getApp_title());
                            // The star bar takes scoreText as a float, so "4.3" sets 4.3 stars; an
                            // empty string, "no data" or text that fails to parse leaves the bar
                            // unchanged, the parse error being swallowed.
                            if (appMetaData.getApp_scoreText().length() > 0) {
                                if (!appMetaData.getApp_scoreText().equals("no data")) {
                                    try {
                                        apps_rating.setRating(Float.parseFloat(appMetaData.getApp_scoreText()));
                                    } catch (Exception e) {
                                    }
                                }
                            }


                            summaryTxt.setText(appMetaData.getApp_summary());
                            // genreId, not genre, fills both category views.
                            app_category.setText(appMetaData.getApp_genreId());
                            app_released.setText("released : " + appMetaData.getApp_released());

                            app_score.setText(appMetaData.getApp_scoreText());
                            app_contentRating.setText(appMetaData.getApp_contentRating());
                            app_price.setText(appMetaData.getApp_priceText());
                            app_install.setText(appMetaData.getApp_installs());
                            // Concatenating with "" turns the Long into text, so 1200 shows
                            // "1200".
                            app_ratings_txt.setText(appMetaData.getApp_ratings() + "");
                            dev_id_txt.setText(appMetaData.getApp_developer_devId());
                            app_size_txt.setText(appMetaData.getApp_size());
                            category_txt.setText(appMetaData.getApp_genreId());
                            app_version_txt.setText(appMetaData.getApp_version());
                            downloads_txt.setText(appMetaData.getApp_installs());
                            app_releaseon_txt.setText(appMetaData.getApp_released());

                            // The link handlers read these fields when tapped. They hold the
                            // response values, or "no data" if a key was absent, which opens nothing.
                            developerWebsite_txt = appMetaData.getApp_developerWebsite();
                            privacyPolicy_txt = appMetaData.getApp_privacyPolicy();

                            Calendar.getInstance(Locale.ENGLISH);
                            // DateFormat.format reads updated as epoch milliseconds in the device
                            // time zone and formats it as abbreviated month, two-digit day and
                            // four-digit year; the same value fills both date views.
                            app_updated.setText("updated : " + DateFormat.format("MMM dd, yyyy", appMetaData.getApp_updated()).toString());
                            app_updateon_txt.setText(DateFormat.format("MMM dd, yyyy", appMetaData.getApp_updated()));

                            app_desctxt.setText(appMetaData.getApp_description());
                            Log.d("startnewactivit", "start2sdfsfsdf......");


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after a successful parse and after a caught JSONException alike, so
                    // either way the dialog closes.
                    progressDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure closes the dialog, shows a toast and closes this
                    // screen.
                    progressDialog.dismiss();
                    Toast.makeText(AppDetailsActivity.this, "Somthing went Wrong...\nPlease check your internet", Toast.LENGTH_LONG).show();
                    finish();
                }
            });
            // add returns at once; doInBackground then returns "" and onPostExecute does nothing
            // with it.
            queue.add(request);
            return "";
        }


        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Fetches the similar-apps list at the given URL on the shared queue. Each element of "data"
     * must have appId, title, summary, icon, playstoreUrl, developer.devId and scoreText; the
     * first missing key throws and the catch hides the section. Elements parsed before that stay
     * in similar_Apps, but no adapter is set. Every entry gets the fixed age label "4+".
     */
    void getsimilarAppsData(String URL_Similar_APPS_DATA) {

        RequestQueue queue = Tools.getRequestQueue(AppDetailsActivity.this);
        StringRequest request = new StringRequest(Request.Method.GET, URL_Similar_APPS_DATA, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    JSONArray jsonarray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobjectApp = jsonarray.getJSONObject(i);

                        similar_Apps.add(new Apps(jsonobjectApp.getString("appId"),
                                jsonobjectApp.getString("title"),
                                jsonobjectApp.getString("summary"),
                                jsonobjectApp.getString("icon"),
                                jsonobjectApp.getString("playstoreUrl"),
                                jsonobjectApp.getJSONObject("developer").getString("devId"),
                                jsonobjectApp.getString("scoreText"),
                                "4+"));


                    }
                    // A new adapter wraps the same list object, and the section becomes visible
                    // only on this path.
                    similarAppsAdapter = new SimilarAppsAdapter(similar_Apps);
                    similar_apps_lay.setVisibility(View.VISIBLE);
                    recyclerView_similar_apps.setAdapter(similarAppsAdapter);

                } catch (JSONException e) {
                    similar_apps_lay.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only hides the section; unlike the detail request, it shows no
                // toast and keeps the screen open.
                similar_apps_lay.setVisibility(View.GONE);
            }
        });
        queue.add(request);
    }

    /**
     * Shows one Glide-loaded image per screenshot URL. Tapping an image opens Image_ViewPager
     * through the interstitial, passing every URL as "list", the tapped index as "imgid" and
     * Constant.apps_name as "name".
     */
    public class ScreenshotsAdapter extends RecyclerView.Adapter<ScreenshotsAdapter.MyViewHolder> {
        private String[] screenshots;

        public ScreenshotsAdapter(String[] screenshots) {
            this.screenshots = screenshots;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ss_img_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Glide.with(activity) ties the load to this activity's lifecycle.
            Glide.with(AppDetailsActivity.this)
                    .load(screenshots[position])
                    .into(holder.iv_ss);
            holder.iv_ss.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // putStringArrayListExtra needs an ArrayList, so the array is copied into one.
                    // Its size equals screenshots.length.
                    ArrayList<String> data = new ArrayList<String>(screenshots.length);
                    Collections.addAll(data, screenshots);

                    Log.e("datalist", "" + data.size());

                    AdManagerGoogle.getInstance().displayInterstitialAd(AppDetailsActivity.this, isAdDismissed -> {
                        Log.e("#DEBUG", "   onAdDismissAdd:  " + isAdDismissed);
                        Intent i = new Intent(AppDetailsActivity.this, Image_ViewPager.class);
                        i.putStringArrayListExtra("list", data);
                        // position is the index captured when this row was bound, and
                        // Constant.apps_name is read only when the ad callback runs.
                        i.putExtra("imgid", position);
                        i.putExtra("name", Constant.apps_name);
                        startActivity(i);
                    });


                }
            });
        }

        @Override
        public int getItemCount() {
            return screenshots.length;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_ss;
            TextView tvAppName;

            public MyViewHolder(View view) {
                super(view);
                iv_ss = view.findViewById(R.id.iv_ss);
            }
        }
    }

    /**
     * Lists similar apps as icon and name from appsList, which is the activity's similar_Apps list
     * itself, not a copy. Tapping an icon goes through the interstitial and opens a new
     * AppDetailsActivity for that app.
     */
    public class SimilarAppsAdapter extends RecyclerView.Adapter<SimilarAppsAdapter.MyViewHolder> {


        private List<Apps> appsList;

        public SimilarAppsAdapter(List<Apps> appsList) {
            this.appsList = appsList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.similar_app_list_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // position indexes appsList directly, so the count from getItemCount must match the
            // list at bind time.
            final Apps apps = appsList.get(position);

            Glide.with(AppDetailsActivity.this)
                    .load(apps.getApps_icon())
                    .into(holder.ivAppLogo);
            holder.tvAppName.setText(apps.getApps_name());
            holder.ivAppLogo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    AdManagerGoogle.getInstance().displayInterstitialAd(AppDetailsActivity.this, isAdDismissed -> {
                        Log.e("#DEBUG", "   onAdDismissAdd:  " + isAdDismissed);
                        Intent intent = new Intent(AppDetailsActivity.this, AppDetailsActivity.class);
                        // Set before startActivity; the new instance reads Constant.apps_id in its
                        // field initializer when constructed, so it requests the tapped app. Both
                        // Constant values stay changed for every later reader.
                        Constant.apps_id = apps.getApps_id();
                        Constant.apps_name = apps.getApps_name();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Log.d("startnewactivity", "start......");
                        startActivity(intent);
                    });


                }
            });


        }

        @Override
        public int getItemCount() {
            return appsList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivAppLogo;
            TextView tvAppName;

            public MyViewHolder(View view) {
                super(view);
                // Both views come from similar_app_list_row; only the icon takes clicks.
                ivAppLogo = view.findViewById(R.id.ivAppLogo);
                tvAppName = view.findViewById(R.id.tvAppName);
            }
        }
    }

    /**
     * Opens SearchActivity; the MenuItem argument is not read.
     */
    public void searchAction(MenuItem item) {
        Intent searchActivity = new Intent(AppDetailsActivity.this, SearchActivity.class);
        startActivity(searchActivity);
    }

}
