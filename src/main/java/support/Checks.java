/*
 * Helpers that always throw. failUnhandled's message is the prefix, then the type, then the
 * suffix.
 */
package support;

public final class Checks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failUnhandled(Class type, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + type + suffix);
    }
}
