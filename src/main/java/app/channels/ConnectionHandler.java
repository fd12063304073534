/*
 * Runnable that hides the no-connection notice and restarts MainActivity.currentUrl with autoplay.
 * It changes views, so it has to run on the main thread.
 */
package app.channels;

import android.view.View;

import com.example.livetvpractice.MainActivity;
import com.example.livetvpractice.R;

public final class ConnectionHandler implements Runnable {
    public final MainActivity activity;

    public ConnectionHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.noConnection).setVisibility(View.GONE);
        activity.loadStreamAutoplay(MainActivity.currentUrl);
    }
}
