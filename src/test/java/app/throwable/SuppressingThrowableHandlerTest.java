/*
 * Checks that SuppressingThrowableHandler.addSuppressed attaches the second exception to the
 * first, making it the only entry in the first one's getSuppressed() array.
 */
package app.throwable;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SuppressingThrowableHandlerTest {
    @Test
    public void addSuppressedRecordsTheException() {
        Exception cause = new Exception("cause");
        Exception suppressed = new IllegalStateException("closing");
        new SuppressingThrowableHandler().addSuppressed(cause, suppressed);
        assertArrayEquals(new Throwable[]{suppressed}, cause.getSuppressed());
    }
}
