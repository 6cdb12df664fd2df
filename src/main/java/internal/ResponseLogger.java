/*
 * Logs each event at debug level with its elapsed milliseconds and any exception. mode is a static
 * field shared by all instances.
 */
package internal;

import android.util.Log;

/**
 * Stands for the Mobile Ads SDK's signal event logger. mode is the last response's mode.
 */
public class ResponseLogger {
    public static int mode;

    public void log(int event, long durationMs, Exception exception) {
        Log.d("ResponseLogger", "event " + event + " after " + durationMs + " ms", exception);
    }
}
