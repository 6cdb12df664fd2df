/*
 * Static pass-throughs to Kotlin's StringsKt with case-sensitive matching (ignoreCase false).
 * split passes limit 0, which means no limit, so every delimiter occurrence splits.
 */
package text;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's String split and contains as the app's files call them (kotlin.text.StringsKt).
 */
public final class StringSplitter {
    private StringSplitter() {}

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
