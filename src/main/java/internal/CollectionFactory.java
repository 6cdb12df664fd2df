package internal;

/**
 * A library interface HexCodec implements (type only; none of its members are called).
 */
public interface CollectionFactory {
}
