package a3;

public final class v_2 {
    public static void m(Class type, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + type + suffix);
    }
}
