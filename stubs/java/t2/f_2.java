package t2;

// Stand-in for the image loader's argument checks.
public final class f_2 {
    public static void c(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void b(Object value) {
        c(value, "Argument must not be null");
    }
}
