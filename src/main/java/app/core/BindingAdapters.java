/*
 * Data-binding adapters that style views from bus schedule strings and load photos. The schedule
 * helpers share isTransiting, which parses a "start-end" string and compares it with the current
 * local time. A null or empty schedule, or one that fails to parse, is shown as stopped in red.
 * Photo loading goes through Glide and reports success or failure to an optional ImageLoader.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import imaging.ImageLoader;

import java.util.List;

import resources.ColorLists;

import runtime.NullChecks;

import dalrovia.transver.R;

import text.StringSplitter;

import org.threeten.bp.LocalTime;

import org.threeten.bp.format.DateTimeFormatter;

public final class BindingAdapters {
    public static final BindingAdapters INSTANCE = new BindingAdapters();

    // Expects a "start-end" time range; true while the current time lies strictly inside it
    public static boolean isTransiting(String str) {
        // Example: "08:00-17:30" splits into two ISO times. At 12:00 the result is true, while at
        // exactly 08:00 or 17:30 it is false because both comparisons are strict.
        List list = StringSplitter.split(str, new String[]{"-"});
        if (!list.isEmpty()) {
            LocalTime start = null;
            LocalTime end = null;
            // A single-part string makes list.get(1) throw, which is caught below and leaves end
            // null, so the result is false. Unparseable times are logged and end the same way.
            try {
                CharSequence charSequence = (CharSequence) list.get(0);
                DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_TIME;
                start = LocalTime.parse(charSequence, formatter);
                end = LocalTime.parse((CharSequence) list.get(1), formatter);
            } catch (Exception e) {
                String message = e.getMessage();
                if (message != null) {
                    Log.e(BindingAdapters.class.getSimpleName(), message);
                }
            }
            if (start != null && end != null) {
                return LocalTime.now().compareTo(start) > 0 && LocalTime.now().compareTo(end) < 0;
            }
        }
        return false;
    }

    @BindingAdapter({"photo", "imageLoader"})
    public static final void loadPhoto(PhotoView photoView, String str, ImageLoader imageLoader) {
        NullChecks.checkParameter("<this>", photoView);
        // A null URL loads nothing, leaves the current image in place and never calls the loader
        // callback.
        if (str != null) {
            RequestManager requestManager = Glide.with(photoView.getContext());
            requestManager.getClass();
            requestManager.load(str).listener(new ImageLoadListener(imageLoader)).into(photoView);
        }
    }

    @BindingAdapter("buttonState")
    public static final void tintButton(MaterialButton materialButton, boolean selected) {
        int colorRes;
        NullChecks.checkParameter("<this>", materialButton);
        // Only the buttonIda button turns green when selected, every other button turns indigo,
        // and all unselected buttons are grey.
        if (materialButton.getId() == R.id.buttonIda) {
            colorRes = selected ? R.color.verde : R.color.grey;
        } else {
            colorRes = selected ? R.color.indigo : R.color.grey;
        }
        materialButton.setBackgroundTintList(ColorLists.get(materialButton.getContext(), colorRes));
    }

    @BindingAdapter("scheduleImage")
    public static final void tintStatusIcon(AppCompatImageView appCompatImageView, String str) {
        ColorStateList tint;
        NullChecks.checkParameter("<this>", appCompatImageView);
        // A missing schedule counts as stopped, the same way setStatusText treats it.
        if (str == null || str.length() == 0) {
            tint = ColorLists.get(appCompatImageView.getContext(), R.color.red);
        } else {
            tint = ColorLists.get(appCompatImageView.getContext(), isTransiting(str) ? R.color.verde : R.color.red);
        }
        appCompatImageView.setImageTintList(tint);
    }

    @BindingAdapter("scheduleText")
    public static final void setStatusText(MaterialTextView materialTextView, String str) {
        String text;
        NullChecks.checkParameter("<this>", materialTextView);
        if (str == null || str.length() == 0) {
            text = materialTextView.getContext().getString(R.string.stopped);
        } else {
            INSTANCE.getClass();
            if (isTransiting(str)) {
                text = materialTextView.getContext().getString(R.string.transiting);
            } else {
                text = materialTextView.getContext().getString(R.string.stopped);
            }
        }
        materialTextView.setText(text);
    }
}
