package support;

public final class Checks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
