/*
 * Computes the vertical inset a card's shadow needs from the shadow size and the corner radius.
 */
package card;

/**
 * Stands for the padding arithmetic of CardView's RoundRectDrawableWithShadow.
 */
public final class ShadowMath {
    /** cos 45°: a corner of radius r leaves (1 - cornerFactor) * r uncovered. */
    public static final double cornerFactor = Math.cos(Math.toRadians(45));
    /** Read by HexCodec only for its class initialisation (type only). */
    public static int shadowOffset;

    /**
     * The vertical shadow padding: 1.5 times the shadow size, plus the uncovered corner when corner
     * overlap is prevented.
     */
    public static float verticalPadding(float shadowSize, float radius, boolean addPaddingForCorners) {
        // Example: shadow 4 and radius 10 with corners padded give 6 + 2.93 = 8.93; without corner
        // padding the result is 6.
        return (float) (shadowSize * 1.5 + (addPaddingForCorners ? (1 - cornerFactor) * radius : 0));
    }

    private ShadowMath() {}
}
