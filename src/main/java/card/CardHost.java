package card;

/**
 * Stands for CardView's package-private CardViewDelegate (type only here).
 */
public interface CardHost {
}
