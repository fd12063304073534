/*
 * Reacts to player events for the activity. On an error it shows a toast once per activity, then
 * schedules a TaskRunnable with code 20, which wraps this listener, on the main looper three
 * seconds later.
 */
package app.channels;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.livetvpractice.MainActivity;

import java.util.ArrayList;

import player.PlayerError;
import player.PlayerListener;
import support.TaskRunnable;

public final class PlayerStateListener implements PlayerListener {

    public final MainActivity activity;

    @Override // player.PlayerListener
    public final void onPlaybackError(PlayerError error) {
        // the notice is shown only once
        if (!activity.errorNoticeShown) {
            // The flag is set before the toast, and nothing here clears it, so later errors never
            // show the notice again.
            activity.errorNoticeShown = true;
            Toast.makeText(activity, ".........", Toast.LENGTH_SHORT).show();
        }
        // The delayed task is posted on every error, not only the first; a Handler on the main
        // looper runs it on the UI thread after 3000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(20, this), 3000L);
    }

    @Override // player.PlayerListener
    public final void onPlaybackStateChanged(int state) {
        if (state == 2) {
            return;
        }
        if (state == 3) {
            ArrayList list = MainActivity.allChannels;
        }
    }

    public PlayerStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
