/*
 * Holds a card, the drawable currently used as its background, and the shadow padding last
 * reported for it.
 */
package androidx.cardview.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import card.CardHost;

/**
 * Stands for CardView's private CardViewDelegate (an anonymous class of CardView in cardview
 * 1.0.0, under its compiled name): the card, its background, and the shadow padding set on it.
 */
public class CardView$a implements CardHost {
    public final CardView this$0;
    public Drawable mCardBackground;
    /**
     * Final and allocated once, so code holding this Rect sees every later padding value.
     */
    public final Rect shadowPadding = new Rect();

    public CardView$a(CardView card, Drawable background) {
        this$0 = card;
        mCardBackground = background;
    }

    /**
     * Overwrites the existing Rect in place instead of replacing it.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
    }
}
