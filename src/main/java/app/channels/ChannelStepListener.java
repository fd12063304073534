/*
 * Steps playback to the next or previous channel of the current category when clicked. It wraps at
 * either end of MainActivity.categoryChannels and loads the chosen entry's "stream" URL with
 * autoplay. The static selectedIndex is read and written here, so the activity and every listener
 * share the same position.
 */
package app.channels;

import android.view.View;

import com.example.livetvpractice.MainActivity;

public final class ChannelStepListener implements View.OnClickListener {
    // 0 steps to the next channel, any other value to the previous one
    public final int direction;

    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (direction) {
            case 0:
                // An empty list leaves selectedIndex untouched and loads nothing.
                if (MainActivity.categoryChannels.size() != 0) {
                    MainActivity.selectedIndex++;
                    // Wraps past the end: with three channels, index 2 becomes 3 and resets to 0.
                    if (MainActivity.selectedIndex >= MainActivity.categoryChannels.size()) {
                        MainActivity.selectedIndex = 0;
                    }
                    String nextUrl = MainActivity.categoryChannels.get(MainActivity.selectedIndex).get("stream");
                    activity.loadStreamAutoplay(nextUrl);
                    return;
                }
                return;
            default:
                if (MainActivity.categoryChannels.size() != 0) {
                    MainActivity.selectedIndex--;
                    // Wraps before the start: with three channels, index 0 becomes -1 and resets
                    // to 2.
                    if (MainActivity.selectedIndex < 0) {
                        MainActivity.selectedIndex = MainActivity.categoryChannels.size() - 1;
                    }
                    String previousUrl = MainActivity.categoryChannels.get(MainActivity.selectedIndex).get("stream");
                    activity.loadStreamAutoplay(previousUrl);
                    return;
                }
                return;
        }
    }

    /**
     * Two instances with directions 0 and 1 give the next and previous buttons over the same
     * shared index.
     */
    public ChannelStepListener(MainActivity mainActivity, int direction) {
        this.direction = direction;
        this.activity = mainActivity;
    }
}
