/*
 * Draws a rounded rectangle with one anti-aliased paint into shape, which updateBounds computes
 * from the given bounds or from the drawable's own. draw uses shape as last computed, so
 * updateBounds must run again after the bounds, padding, radius or flags change.
 */
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stands for CardView's package-private RoundRectDrawable: a rounded rectangle that, with
 * insetForPadding, is inset by the shadow padding (padding is the shadow size).
 */
public class RoundedBackground extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF shape = new RectF();
    public float padding;
    public float radius;
    public boolean insetForPadding;
    public boolean insetForRadius;

    /** A null rectangle means the drawable's own bounds. */
    public void updateBounds(Rect bounds) {
        // A copy, so inset changes neither the passed Rect nor the drawable's own bounds.
        Rect inner = new Rect(bounds == null ? getBounds() : bounds);
        if (insetForPadding) {
            // Example: radius 10 leaves about 2.93 of uncovered corner; with padding 4 the
            // horizontal inset is ceil(6.93) = 7 and the vertical one ceil(6 + 2.93) = 9.
            double corner = insetForRadius ? (1 - ShadowMath.cornerFactor) * radius : 0;
            // Both insets are rounded up, so the shape is inset by at least the exact amount.
            inner.inset((int) Math.ceil(padding + corner), (int) Math.ceil(ShadowMath.verticalPadding(padding, radius, insetForRadius)));
        }
        shape.set(inner);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shape, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
