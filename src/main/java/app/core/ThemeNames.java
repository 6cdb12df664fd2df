/*
 * Public list of the eight theme names that ThemeUtils compares against when choosing styles and
 * dark colors.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class ThemeNames {
    public static final ArrayList<String> THEME_NAMES = new ArrayList<>(Arrays.asList("RedTheme", "BlackTheme", "GreenTheme", "PinkTheme", "PurpleTheme", "YellowTheme", "TealTheme", "BlueTheme"));
}
