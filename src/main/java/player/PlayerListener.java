/*
 * Callbacks that receive a playback state code or a PlayerError.
 */
package player;

public interface PlayerListener {
    // 2: buffering, 3: ready
    void onPlaybackStateChanged(int state);

    void onPlaybackError(PlayerError error);
}
