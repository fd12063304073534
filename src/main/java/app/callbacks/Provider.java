package app.callbacks;

/**
 * Supplies an object on request.
 */
public interface Provider {
    /**
     * Returns the supplied object as a plain Object, so callers must cast it themselves.
     */
    Object get();
}
