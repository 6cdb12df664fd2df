/*
 * The constructor produces the whole answer. It logs the event with the time since creation and
 * queues one payload, so a reader of responses finds it without waiting.
 */
package internal;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stands for the Mobile Ads SDK's signal request: responses receives the service's answer. The
 * Play services app that holds the service is absent here, so the connection fails at once: event
 * 4012 is logged and the default answer ResponsePayload(null, 1, 1) is queued.
 */
public final class ResponseTask {
    public final LinkedBlockingQueue<ResponsePayload> responses = new LinkedBlockingQueue<>();
    public final long startTime = System.currentTimeMillis();
    public final ResponseLogger logger;

    public ResponseTask(Context context, int flags, String name, String value, ResponseLogger logger) {
        this.logger = logger;
        // startTime is set by the field initialiser just before this body runs, so the logged
        // duration is only the construction time.
        logEvent(4012, startTime, null);
        responses.offer(new ResponsePayload(null, 1, 1));
    }

    public void logEvent(int event, long since, Exception exception) {
        logger.log(event, System.currentTimeMillis() - since, exception);
    }
}
