/*
 * One Runnable class whose action depends on kind. target is cast to the type that kind needs, so
 * a mismatched target throws ClassCastException.
 */
package support;

import android.view.View;

import app.channels.ConnectionHandler;
import app.channels.PlayerStateListener;

import com.example.livetvpractice.MainActivity;
import com.example.livetvpractice.R;

public final class TaskRunnable implements Runnable {
    // 20: retry the current stream; 21: show the no-connection notice; 22: run the ConnectionHandler
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 20:
                ((PlayerStateListener) target).activity.loadStreamAutoplay(MainActivity.currentUrl);
                break;
            case 21:
                ((MainActivity) target).findViewById(R.id.noConnection).setVisibility(View.VISIBLE);
                break;
            // Every kind other than 20 and 21 lands here, not only 22.
            default:
                ((ConnectionHandler) target).run();
                break;
        }
    }
}
