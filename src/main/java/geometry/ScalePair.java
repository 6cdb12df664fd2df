/*
 * An immutable pair of floats, with the horizontal scale first; both are fixed at construction.
 */
package geometry;

/**
 * Stands for Lottie's ScaleXY: a horizontal and a vertical scale.
 */
public final class ScalePair {
    public final float scaleX;
    public final float scaleY;

    public ScalePair(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
