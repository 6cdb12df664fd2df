package android.support.v4.media;

/**
 * An outlined string-building helper the decompiler left under this obfuscated name (R8 put it in
 * this package): g(s) is new StringBuilder(s).
 */
public final class c_2 {
    private c_2() {}

    public static StringBuilder g(String start) {
        return new StringBuilder(start);
    }
}
