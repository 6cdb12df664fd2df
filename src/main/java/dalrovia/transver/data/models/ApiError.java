/*
 * Exposes the error's message read-only; nothing in this class sets it.
 */
package dalrovia.transver.data.models;

/** The bus API's error body. */
public class ApiError {
    private String message;

    public String getMessage() { return message; }
}
