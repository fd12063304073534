/*
 * Starts the local channel server before building MainActivity, because the activity loads its
 * channels from it, then waits in two stages. The first stage waits for at least one channel row
 * and a stream URL on the player. The second waits for every row's logo to hold a drawable, so the
 * picture shows loaded images. It then reads tab titles, channel names and player state straight
 * from the views, and draws the decor view into an ARGB bitmap that is saved as PNG.
 */
package com.example.livetvpractice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ChannelServer;

// The start: runs the app against the channel-server stand-in, prints what it shows and writes
// target/screen.png. Run with: mvn test -Dtest=LaunchApp
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        ChannelServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.channelList);
        // The channel rows and the player's URL can be ready before any logo is, since logos are
        // fetched on other threads; that is why the logo check is a separate wait.
        Await.until(() -> list.getChildCount() > 0 && activity.player.url != null);
        Await.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row whose logo fetch failed never gets a drawable, so a single missing image
                // makes this wait end in Await's timeout.
                if (((ImageView) list.getChildAt(i).findViewById(R.id.tvLogo)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        StringBuilder tabs = new StringBuilder("Tabs:");
        ViewGroup tabRow = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabs.append(' ').append(((TextView) tabRow.getChildAt(i)).getText());
        }
        System.out.println(tabs);
        System.out.println("Channels on screen:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText());
        }
        System.out.println("Player: " + activity.player.url + (activity.player.playing ? " (playing)" : " (paused)"));
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's current size; Bitmap.createBitmap throws if the width or height is
        // zero.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // FileOutputStream does not create folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
