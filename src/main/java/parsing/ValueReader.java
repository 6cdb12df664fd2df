/*
 * One method that reads a value from the reader, applying scaleFactor, and returns it typed only
 * as Object.
 */
package parsing;

import json.JsonParseException;
import json.JsonTokenReader;

/**
 * Stands for Lottie's ValueParser: reads one value from JSON, scaled by scaleFactor.
 */
public interface ValueReader {
    Object readPoint(JsonTokenReader reader, float scaleFactor) throws JsonParseException;
}
