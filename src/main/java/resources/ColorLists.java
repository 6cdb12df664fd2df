/*
 * A stateless static pass-through: get hands the context and the colour resource id straight to
 * AppCompatResources and returns its list.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * AppCompat's colour-list lookup (AppCompatResources.getColorStateList) as BindingAdapters calls it.
 */
public final class ColorLists {
    private ColorLists() {}

    public static ColorStateList get(Context context, int colorRes) {
        return AppCompatResources.getColorStateList(context, colorRes);
    }
}
