/*
 * Checked exception carrying only a message, passed to PlayerListener.onPlaybackError.
 */
package player;

public final class PlayerError extends Exception {
    public PlayerError(String message) {
        super(message);
    }
}
