/*
 * Calls go in pairs: beginArray, then a hasNext check before each nextDouble or skipValue, then
 * endArray. Any of them may throw JsonParseException.
 */
package json;

/**
 * Stands for Lottie's JsonReader: a pull reader of JSON tokens. peek() gives the next token's
 * ordinal, 1 being the start of an array.
 */
public interface JsonTokenReader {
    int peek() throws JsonParseException;

    void beginArray() throws JsonParseException;

    void endArray() throws JsonParseException;

    boolean hasNext() throws JsonParseException;

    double nextDouble() throws JsonParseException;

    void skipValue() throws JsonParseException;
}
