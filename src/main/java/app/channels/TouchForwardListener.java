/*
 * Passes every touch on the view to the activity's scale gesture detector and returns false, so
 * the event is not consumed and the view's own touch handling still runs.
 */
package app.channels;

import android.view.MotionEvent;
import android.view.View;

import com.example.livetvpractice.MainActivity;

public final class TouchForwardListener implements View.OnTouchListener {

    public final MainActivity activity;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        activity.scaleGestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    public TouchForwardListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
