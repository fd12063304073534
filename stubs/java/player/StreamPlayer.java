package player;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

// Stand-in for the video player (no video is decoded): fetches the stream off the main thread and
// tells its listener on the main thread that it is ready (3), playing or paused as asked, or failed.
public final class StreamPlayer {
    private final PlayerListener listener;
    public String url;
    public boolean playing;

    public StreamPlayer(PlayerListener listener) {
        this.listener = listener;
    }

    public void load(String url, boolean play) {
        this.url = url;
        playing = false;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PlayerError error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    in.readAllBytes();
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                error = new PlayerError("cannot play " + url + ": " + e);
            }
            PlayerError result = error;
            main.post(() -> {
                if (!Objects.equals(url, this.url)) {
                    return;
                }
                if (result != null) {
                    listener.onPlaybackError(result);
                } else {
                    playing = play;
                    listener.onPlaybackStateChanged(3);
                }
            });
        }).start();
    }
}
