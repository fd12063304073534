package app.channels;

import android.view.View;

import com.example.livetvpractice.MainActivity;

import java.util.HashMap;

public final class ChannelStepListener implements View.OnClickListener {
    // 0 steps to the next channel, any other value to the previous one
    public final int direction;

    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (direction) {
            case 0:
                if (MainActivity.categoryList.size() != 0) {
                    int i = MainActivity.selectedIndex + 1;
                    MainActivity.selectedIndex = i;
                    if (i >= MainActivity.categoryList.size()) {
                        MainActivity.selectedIndex = 0;
                    }
                    String channelUrl = (String) ((HashMap) MainActivity.categoryList.get(MainActivity.selectedIndex)).get("stream");
                    activity.loadStreamAutoplay(channelUrl);
                    return;
                }
                return;
            default:
                if (MainActivity.categoryList.size() != 0) {
                    int i2 = MainActivity.selectedIndex - 1;
                    MainActivity.selectedIndex = i2;
                    if (i2 < 0) {
                        MainActivity.selectedIndex = MainActivity.categoryList.size() - 1;
                    }
                    String channelUrl2 = (String) ((HashMap) MainActivity.categoryList.get(MainActivity.selectedIndex)).get("stream");
                    activity.loadStreamAutoplay(channelUrl2);
                    return;
                }
                return;
        }
    }

    public ChannelStepListener(MainActivity mainActivity, int i) {
        this.direction = i;
        this.activity = mainActivity;
    }
}
