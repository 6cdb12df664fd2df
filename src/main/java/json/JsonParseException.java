package json;

import java.io.IOException;

/**
 * Thrown by a JsonTokenReader on malformed input (Lottie's readers throw IOException).
 */
public class JsonParseException extends IOException {
}
