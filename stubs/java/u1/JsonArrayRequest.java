package u1;

import android.os.Handler;
import android.os.Looper;

import app.pool.BufferPool;
import app.pool.PooledByteStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

// Stand-in for the HTTP request library: GETs a URL off the main thread, then hands the JSONArray
// to the listener, or any failure to the error listener, on the main thread.
public final class JsonArrayRequest {
    static final BufferPool POOL = new BufferPool(16384);
    private final String url;
    private final k_2 listener;
    private final j_2 errorListener;

    public JsonArrayRequest(String url, k_2 listener, j_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JSONArray array = new JSONArray(fetch());
                main.post(() -> listener.a(array));
            } catch (Exception e) {
                main.post(() -> errorListener.b(new l_2(e)));
            }
        }).start();
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() >= 300) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream();
                    PooledByteStream body = new PooledByteStream(POOL, connection.getContentLength())) {
                byte[] chunk = POOL.acquire(1024);
                for (int n; (n = in.read(chunk)) != -1; ) {
                    body.write(chunk, 0, n);
                }
                POOL.release(chunk);
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
