/*
 * Passes a binding's text straight to the library's TextViewBindingAdapter.setText; the class
 * holds no state and cannot be instantiated.
 */
package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The data-binding library's text setter (TextViewBindingAdapter.setText) as the bindings call it.
 */
public final class TextBindingAdapter {
    private TextBindingAdapter() {}

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
