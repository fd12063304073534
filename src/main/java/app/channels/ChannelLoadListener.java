/*
 * Turns the channel list response into row maps and picks the stream the activity preloads. Each
 * JSON entry whose status is not 1 becomes a map stored in the static MainActivity.allChannels
 * and, if it matches the fragment's selected category, in the fragment's channelList. After the
 * loop the adapter is refreshed, MainActivity.categoryChannels and selectedIndex are reset, and a
 * paused stream starts if none is current. Errors hide the loading view and may show a toast.
 */
package app.channels;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.t;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.example.livetvpractice.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the channel list request: onResponse receives the JSONArray and onErrorResponse the failure.
 */
public final class ChannelLoadListener implements Response.Listener<JSONArray>, Response.ErrorListener {
    public final ChannelsFragment fragment;

    public ChannelLoadListener(ChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray channelsArray) {
        ChannelsFragment f = fragment;
        ArrayList<HashMap<String, String>> channels = f.channelList;
        // Hidden before parsing, so the loading view goes away even when every entry fails.
        f.loadingView.setVisibility(View.GONE);

        String firstUrl = "";
        for (int i = 0; i < channelsArray.length(); i++) {
            try {
                JSONObject channel = channelsArray.getJSONObject(i);

                // optString with an empty default means missing keys become empty strings, never
                // null, in the stored maps.
                String id = channel.optString("id", "");
                String name = channel.optString("name", "");
                String category = channel.optString("category", "");
                String url = channel.optString("stream", "");
                String logoUrl = channel.optString("logo", "");
                String status = channel.optString("status", "");

                // Status 1 drops the entry; any other value, including an empty or missing status,
                // keeps it.
                if (!"1".equals(status)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", id);
                    map.put("name", name);
                    map.put("category", category);
                    map.put("stream", url);
                    map.put("logo", logoUrl);
                    map.put("status", status);

                    // allChannels is only appended to here, so each response adds its entries
                    // after those already there.
                    MainActivity.allChannels.add(map);

                    // Example: selectedCategory all keeps every entry, while News keeps only
                    // entries whose category is news in any case.
                    if (f.selectedCategory.equalsIgnoreCase("All") ||
                            category.equalsIgnoreCase(f.selectedCategory)) {
                        channels.add(map);
                    }

                    // Only the first kept entry with status 2 sets firstUrl; later ones are
                    // ignored.
                    if ("2".equals(status) && firstUrl.isEmpty()) {
                        firstUrl = url;
                    }
                }
            } catch (Exception e) {
                // A failing entry is logged and skipped; the loop goes on with the next index.
                e.printStackTrace();
            }
        }

        // Skipped when the fragment has no adapter yet.
        if (f.channelAdapter != null) {
            f.channelAdapter.a.a();
        }

        // A copy, so later changes to channelList do not reach categoryChannels; the index goes
        // back to its first row.
        MainActivity.categoryChannels = new ArrayList<>(channels);
        MainActivity.selectedIndex = 0;
        // Preloading runs only when no stream URL is set, so a current stream is not replaced by a
        // response.
        if (MainActivity.currentUrl == null || MainActivity.currentUrl.isEmpty()) {
            h.i activity = f.f();
            if (activity != null && activity instanceof MainActivity) {
                // Prefers the first status 2 stream; failing that, the first entry of allChannels,
                // which after several responses may come from an earlier one.
                if (firstUrl != null && !firstUrl.isEmpty()) {
                    ((MainActivity) activity).loadStreamPaused(firstUrl);
                } else if (MainActivity.allChannels != null && !MainActivity.allChannels.isEmpty() && MainActivity.allChannels.get(0) != null) {
                    String stream = MainActivity.allChannels.get(0).get("stream");
                    if (stream != null && !stream.isEmpty()) {
                        ((MainActivity) activity).loadStreamPaused(stream);
                    }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChannelsFragment f = fragment;
        f.loadingView.setVisibility(View.GONE);
        // The toast needs f.l() to be true and a host whose f context is non-null.
        if (f.l()) {
            t host = f.v;
            if (host != null && host.f != null) {
                Toast.makeText(host == null ? null : host.f,
                        "Error: " + error.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
