/*
 * Holds a payload encoding's name as a single value that is set once in the constructor.
 */
package encoding;

/**
 * Stands for datatransport's Encoding: the name of a payload's encoding, such as "proto".
 */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
