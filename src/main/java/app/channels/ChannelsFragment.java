/*
 * Shows one category's channel list. Creating the view puts a ChannelAdapter over channelList and
 * queues a JSON array request for the channels URL. One ChannelLoadListener gets both the response
 * and any error. MainActivity.createCategoryFragment sets selectedCategory on each new instance.
 */
package app.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.livetvpractice.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelsFragment extends Fragment {
    /**
     * Static, so every instance shares one queue. It is built once from the application context,
     * so it does not hold on to any one screen.
     */
    static RequestQueue requestQueue;
    public String selectedCategory;
    public final ArrayList<HashMap<String, String>> channelList = new ArrayList<>();
    public View loadingView;
    public ChannelAdapter channelAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_channels, container, false);
        loadingView = view.findViewById(R.id.loading);
        channelAdapter = new ChannelAdapter(this, channelList);
        ((RecyclerView) view.findViewById(R.id.channelList)).setAdapter(channelAdapter);
        ChannelLoadListener listener = new ChannelLoadListener(this);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(inflater.getContext().getApplicationContext());
        }
        // A new request is queued every time the view is created, so a recreated fragment fetches
        // its list again.
        requestQueue.add(new JsonArrayRequest(inflater.getContext().getString(R.string.channels_url), listener, listener));
        return view;
    }
}
