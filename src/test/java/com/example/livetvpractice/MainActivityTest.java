/*
 * Drives MainActivity under Robolectric against the local channel server, whose stream files sit
 * under STREAMS, and checks what the activity shows and how it reacts to clicks, remote keys,
 * gestures, failures and connectivity changes. start() clears the static currentUrl and
 * allChannels before building a fresh activity, because static state otherwise carries over from
 * the previous test. Work that finishes on other threads is waited for with Await.until. Delayed
 * main-thread work is run by advancing the main looper's clock with idleFor.
 */
package com.example.livetvpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ChannelServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Base that the expected player URLs are built on; awaitPlaying appends a stream file name to
     * it.
     */
    static final String STREAMS = "http://127.0.0.1:8080/streams/";
    MainActivity activity;

    @Before
    public void start() throws Exception {
        ChannelServer.start();
        // These two are static, so they outlive the previous test's activity; clearing them makes
        // every test start like a fresh launch.
        MainActivity.currentUrl = null;
        MainActivity.allChannels.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns once the asynchronous load has put at least one row in the list.
        Await.until(() -> !names().isEmpty());
    }

    ViewGroup list() {
        return activity.findViewById(R.id.channelList);
    }

    /**
     * Reads the names in row order, so equality checks against a list also check the order.
     */
    List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            names.add(((TextView) list().getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    View card(int i) {
        return list().getChildAt(i).findViewById(R.id.tvCardView);
    }

    /**
     * A URL alone is not enough: the player records the URL as soon as a load starts and keeps
     * playing false until the fetch succeeds, so both must hold.
     */
    void awaitPlaying(String stream) throws InterruptedException {
        Await.until(() -> activity.player.playing && (STREAMS + stream).equals(activity.player.url));
    }

    @Test
    public void startShowsAllKeptChannelsWithLogosAndPreloadsFirstStatusTwoPaused() throws Exception {
        // Rows 0 to 6 in this order; later tests pick channels by these indexes, such as 3 for
        // Movie Max and 5 for Broken Feed.
        assertEquals(Arrays.asList("Sports One", "Bangla Live", "Hindi Gold", "Movie Max", "Unknown Channel",
                "Broken Feed", "Sports Two"), names());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        Await.until(() -> ((ImageView) list().getChildAt(0).findViewById(R.id.tvLogo)).getDrawable() != null);
        assertEquals(STREAMS + "bangla.m3u8", activity.player.url);
        assertFalse(activity.player.playing);
    }

    @Test
    public void tabShowsItsCategoryOnlyIgnoringCase() throws Exception {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // Tab 1's category must match exactly these two channels regardless of letter case.
        Await.until(() -> names().equals(Arrays.asList("Sports One", "Sports Two")));
    }

    @Test
    public void cardClickPlaysItsStreamAndBlankStreamToasts() throws Exception {
        // Movie Max has a blank stream, so the click only toasts and the player keeps its
        // preloaded URL.
        card(3).performClick();
        assertEquals("Stream not available", ShadowToast.getTextOfLatestToast());
        assertEquals(STREAMS + "bangla.m3u8", activity.player.url);
        // selectedIndex is checked without waiting, so a click must set it at once; the stream
        // itself plays only after its fetch succeeds.
        card(2).performClick();
        assertEquals(2, MainActivity.selectedIndex);
        awaitPlaying("hindi.m3u8");
    }

    @Test
    public void remoteOkClicksCardAndFocusScalesIt() throws Exception {
        // No looper time is run before the scale check, so focus must scale the card to 1.05
        // immediately.
        assertTrue(card(0).requestFocus());
        assertEquals(1.05f, card(0).getScaleX(), 0);
        // DPAD_CENTER, the remote's OK key, is expected to act as a click on the focused card.
        card(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        awaitPlaying("sports1.m3u8");
        // Moving focus to the next card must restore card 0 to scale 1 and leave it at alpha 0.95,
        // both checked with zero tolerance.
        assertTrue(card(1).requestFocus());
        assertEquals(1f, card(0).getScaleX(), 0);
        assertEquals(0.95f, card(0).getAlpha(), 0);
    }

    @Test
    public void prevAndNextWrapAroundTheShownList() throws Exception {
        // From row 0, prev wraps to the last of the seven shown rows (index 6); next from there
        // wraps back to 0.
        activity.findViewById(R.id.prevButton).performClick();
        assertEquals(6, MainActivity.selectedIndex);
        awaitPlaying("sports2.m3u8");
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals(0, MainActivity.selectedIndex);
        awaitPlaying("sports1.m3u8");
    }

    @Test
    public void listThatCannotLoadHidesLoadingAndToastsError() throws Exception {
        // With the server down, the new activity's list load fails; the finally block restarts the
        // server whether or not the assertions pass.
        ChannelServer.stop();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Any toast ends the wait, and only then is its text checked for the Error prefix.
            Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
            assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        } finally {
            ChannelServer.start();
        }
    }

    @Test
    public void failedStreamToastsOnceAndIsRetriedThreeSecondsLater() throws Exception {
        // Broken Feed's stream cannot be fetched, and the failure must produce exactly one toast.
        card(5).performClick();
        Await.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(".........", ShadowToast.getTextOfLatestToast());
        // Pointing currentUrl at a working stream before the retry fires shows that the retry
        // reloads whatever currentUrl holds at that moment, not the URL that failed.
        MainActivity.currentUrl = STREAMS + "news.m3u8";
        // Advances the looper clock by 3 s, running the scheduled retry without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        awaitPlaying("news.m3u8");
        // A second failing stream: once its retry is queued on the main looper, the toast count
        // must still be 1, so the notice is not repeated for each failure.
        activity.loadStreamAutoplay(STREAMS + "missing.m3u8");
        Await.until(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void lostConnectionShowsNoticeAndItsReturnReplays() throws Exception {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // Takes the callback the activity registered with ConnectivityManager and fires its events
        // by hand. The Network argument is null, so the activity's callback must not depend on it.
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        callback.onLost(null);
        // Runs any main-thread work the callback queued before the visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noConnection).getVisibility());
        callback.onAvailable(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.noConnection).getVisibility());
        // The return of the connection must replay the preloaded stream, this time playing.
        awaitPlaying("bangla.m3u8");
    }

    @Test
    public void pinchScalesThePlayerWithinBounds() {
        View player = activity.findViewById(R.id.playerView);
        // The expected values keep the scale between 1 and 3. 1.4 equals 420 / 300, the ratio of
        // the last two spans, not 420 / 200. Spreading to 3000 pins the scale at 3, and squeezing
        // from 2900 to 200 pins it at 1.
        pinch(player, 200, 300, 420);
        assertEquals(1.4f, player.getScaleX(), 0.01f);
        pinch(player, 200, 300, 3000);
        assertEquals(3f, player.getScaleX(), 0);
        pinch(player, 3000, 2900, 200);
        assertEquals(1f, player.getScaleY(), 0);
    }

    // two fingers, the second one put down at spans[0] from the first and moved to each later span
    void pinch(View view, float... spans) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // The first finger goes down alone at (10, 10) with a plain ACTION_DOWN.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 0; i < spans.length; i++) {
            // Both pointers share y, and the first stays at x 10, so the distance between them is
            // exactly the span.
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 10;
            at[1].x = 10 + spans[i];
            // Pointer index 1 shifted by 8 (the pointer index bits) in ACTION_POINTER_DOWN reports
            // that the second pointer, id 1, has gone down; every later event is a move.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << 8) : MotionEvent.ACTION_MOVE;
            // Each event is 20 ms after the one before it, so event times keep increasing.
            t += 20;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // ACTION_CANCEL ends the gesture, so the next pinch starts with no fingers down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_CANCEL, 10, 10, 0));
    }

    @Test
    public void updateShowsWaitThenReloadsTheShownCategory() throws Exception {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(4).performClick();
        // Tab 4 shows only Movie Max and Broken Feed, the category that the update must keep.
        Await.until(() -> names().equals(Arrays.asList("Movie Max", "Broken Feed")));
        // activity.k() is the stub fragment manager, and shown is the fragment it last put in the
        // container; holding it lets the test see whether the update replaced it.
        Object shown = activity.k().shown;
        TextView update = activity.findViewById(R.id.updateButton);
        // The click must show the progress card and the wait text at once; the reset comes only
        // after 1.5 s of looper time.
        update.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressCard).getVisibility());
        assertEquals("⏳ Please Wait....", update.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, activity.findViewById(R.id.progressCard).getVisibility());
        assertEquals("Update", update.getText().toString());
        // A different fragment object means the view was rebuilt, and the following wait expects
        // the same category's channels to come back.
        assertNotSame(shown, activity.k().shown);
        Await.until(() -> names().equals(Arrays.asList("Movie Max", "Broken Feed")));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // The first press only toasts and records its time in lastActionTime. Moving that time 2.5
        // s back puts the second press outside the two-second window, so it toasts again instead
        // of exiting. The third press comes right after the second and finishes the activity.
        activity.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        activity.lastActionTime -= 2500;
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
