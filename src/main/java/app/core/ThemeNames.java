package app.core;

import arrays.ArrayBackedCollection;

import java.util.ArrayList;

public final class ThemeNames {
    /**
     * These names match the strings that ThemeUtils maps to styles and colors.
     */
    public static final ArrayList<String> THEME_NAMES = new ArrayList<>(new ArrayBackedCollection(new String[]{"RedTheme", "BlackTheme", "GreenTheme", "PinkTheme", "PurpleTheme", "YellowTheme", "TealTheme", "BlueTheme"}, true));
}
