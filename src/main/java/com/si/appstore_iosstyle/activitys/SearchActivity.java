/*
 * Searches the catalogue API with the typed term. The editor action listener hands the trimmed
 * text to searchApps. That method sends a GET through the shared Volley queue, and on the main
 * thread it turns the JSON "data" array into Apps rows for an AdapterSearch.
 */
package com.si.appstore_iosstyle.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.si.appstore_iosstyle.R;
import com.si.appstore_iosstyle.adapter.AdapterSearch;
import com.si.appstore_iosstyle.model.Apps;
import com.si.appstore_iosstyle.utils.Constant;
import com.si.appstore_iosstyle.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the catalogue for the typed term when the keyboard's search action is pressed, and
 * lists the matching apps.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Kept so the Volley callback can replace its adapter after onCreate has returned.
     */
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        recyclerView = findViewById(R.id.search_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        EditText searchText = findViewById(R.id.search_text);
        // Fires for any editor action, not only search, and returning true consumes it.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            searchApps(v.getText().toString().trim());
            return true;
        });
    }

    /**
     * An empty term sends nothing. A new result replaces the list; a failed search toasts.
     */
    private void searchApps(String term) {
        if (term.isEmpty()) {
            return;
        }
        // Uri.encode escapes the term, so "chat app" gives ".../search/chat%20app/US" with the
        // default country.
        String url = Constant.URL_API + "search/" + Uri.encode(term) + "/" + Constant.country_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            List<Apps> lstApps = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Every key is required: one missing field or a missing "developer" object
                    // throws JSONException and toasts, so no partial list is shown; the age rating
                    // is always "4+".
                    lstApps.add(new Apps(obj.getString("appId"), obj.getString("title"), obj.getString("summary"),
                            obj.getString("icon"), obj.getString("playstoreUrl"),
                            obj.getJSONObject("developer").getString("devId"), obj.getString("scoreText"), "4+"));
                }
                // The adapter is set only once the whole array has parsed, so a failed search
                // leaves the previous results on screen.
                recyclerView.setAdapter(new AdapterSearch(this, lstApps));
            } catch (JSONException e) {
                Toast.makeText(this, R.string.search_failed, Toast.LENGTH_LONG).show();
            }
        }, error -> Toast.makeText(this, R.string.search_failed, Toast.LENGTH_LONG).show());
        Tools.getRequestQueue(this).add(stringRequest);
    }
}
