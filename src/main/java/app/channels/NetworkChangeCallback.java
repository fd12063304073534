/*
 * Forwards connectivity changes to the UI thread. When a network becomes available, a TaskRunnable
 * with code 22 wraps the connection handler; when one is lost, a TaskRunnable with code 21 wraps
 * the activity.
 */
package app.channels;

import android.net.ConnectivityManager;
import android.net.Network;

import com.example.livetvpractice.MainActivity;

import support.TaskRunnable;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final MainActivity activity;
    public final ConnectionHandler runnable;

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        // ConnectivityManager calls these methods off the main thread, so the work is posted with
        // runOnUiThread.
        activity.runOnUiThread(new TaskRunnable(22, runnable));
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        activity.runOnUiThread(new TaskRunnable(21, activity));
    }

    public NetworkChangeCallback(MainActivity mainActivity, ConnectionHandler handler) {
        this.activity = mainActivity;
        this.runnable = handler;
    }
}
