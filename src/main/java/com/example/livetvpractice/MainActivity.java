/*
 * Builds the main screen and connects its parts: category tabs, a stream player with pinch zoom,
 * previous and next buttons, the update button, a network callback and back handling. The fields
 * are static, so other classes can read them. currentUrl, set by both load methods, is what
 * reconnects and retries reload.
 */
package com.example.livetvpractice;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.w;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.s0_2;

import app.backpress.BackDispatchState;
import app.backpress.BackPressCallback;
import app.channels.CategorySelectListener;
import app.channels.ChannelStepListener;
import app.channels.ChannelsFragment;
import app.channels.ClickHandler;
import app.channels.ConnectionHandler;
import app.channels.NetworkChangeCallback;
import app.channels.PlayerStateListener;
import app.channels.TouchForwardListener;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;

import navigation.BackCallbackEntry;
import navigation.FallbackHandler;
import player.StreamPlayer;
import tabs.CategoryTab;

public class MainActivity extends h.i {
    public static ArrayList<HashMap<String, String>> allChannels = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> categoryChannels = new ArrayList<>();
    public static int selectedIndex;
    public static String currentUrl;
    public long lastActionTime;
    public boolean errorNoticeShown;
    public ScaleGestureDetector scaleGestureDetector;
    public StreamPlayer player;

    /**
     * Only sets selectedCategory. UpdateReloadTask reads it back from the fragment in view to
     * build a fresh one for the same category.
     */
    public static ChannelsFragment createCategoryFragment(String category) {
        ChannelsFragment fragment = new ChannelsFragment();
        fragment.selectedCategory = category;
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        k().container = R.id.fragmentContainer;
        CategorySelectListener tabListener = new CategorySelectListener(this);
        ViewGroup tabs = findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Declaring tab inside the loop gives each click lambda its own position. The loop
            // index changes on each pass, so it cannot be captured.
            CategoryTab tab = new CategoryTab(i);
            tabs.getChildAt(i).setOnClickListener(v -> tabListener.onCategorySelected(tab));
        }
        // Runs the first tab's handler once at start, before any click.
        tabListener.onCategorySelected(new CategoryTab(0));
        player = new StreamPlayer(new PlayerStateListener(this));
        View playerView = findViewById(R.id.playerView);
        playerView.setOnTouchListener(new TouchForwardListener(this));
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // the player zooms between its own size and three times that
                float scale = Math.max(1f, Math.min(playerView.getScaleX() * detector.getScaleFactor(), 3f));
                playerView.setScaleX(scale);
                playerView.setScaleY(scale);
                return true;
            }
        });
        findViewById(R.id.prevButton).setOnClickListener(new ChannelStepListener(this, 1));
        findViewById(R.id.nextButton).setOnClickListener(new ChannelStepListener(this, 0));
        MaterialButton update = findViewById(R.id.updateButton);
        update.setOnClickListener(new ClickHandler(findViewById(R.id.progressCard), update, this, 1));
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
                .registerDefaultNetworkCallback(new NetworkChangeCallback(this, new ConnectionHandler(this)));
        BackDispatchState backState = new BackDispatchState();
        backState.entries.add(new BackCallbackEntry(new a0_2(true, 1, this)));
        BackPressCallback backInput = new BackPressCallback() {};
        // One new object goes into both k().g.c and backInput.dispatcher. The next line points its
        // c back at backInput, so the two refer to each other. finish is the action the
        // FallbackHandler holds.
        backInput.dispatcher = k().g.c = new w(backState, new s0_2(new FallbackHandler(this::finish)));
        backInput.dispatcher.c = backInput;
    }

    @Override
    public void onBackPressed() {
        // Goes through the object that onCreate stored in k().g.c, so it relies on onCreate having
        // run.
        k().g.c.a();
    }

    public void loadStreamAutoplay(String url) {
        // currentUrl is set before loading, so ConnectionHandler and TaskRunnable kind 20 reload
        // this stream later.
        currentUrl = url;
        player.load(url, true);
    }

    /**
     * Differs from loadStreamAutoplay only in the false flag passed to player.load.
     */
    public void loadStreamPaused(String url) {
        currentUrl = url;
        player.load(url, false);
    }
}
