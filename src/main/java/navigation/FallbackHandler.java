/*
 * Holds a Runnable; MainActivity passes its own finish method here.
 */
package navigation;

public final class FallbackHandler {
    public final Runnable action;

    public FallbackHandler(Runnable action) {
        this.action = action;
    }
}
