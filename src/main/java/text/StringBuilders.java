/*
 * One static method that appends an int and then a suffix to the caller's builder, which it
 * mutates, and returns the whole builder's text.
 */
package text;

/**
 * An outlined string-building helper: appends a value and a suffix, then builds the string.
 */
public final class StringBuilders {
    private StringBuilders() {}

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
