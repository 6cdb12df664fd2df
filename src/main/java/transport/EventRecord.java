/*
 * The package-private constructor copies each field from a Builder, so outside the package build
 * is the only way to get a record. Only encodedBytes has a chainable setter; the other builder
 * fields are assigned directly.
 */
package transport;

import java.util.Map;

/**
 * Stands for datatransport's AutoValue_EventInternal: a stored event's values. code is null when
 * the event has none.
 */
public final class EventRecord extends Event {
    public final String transportName;
    public final EncodedBytes encodedBytes;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Integer code;
    public final Map<String, String> metadata;

    /**
     * Values are copied when build runs, so later builder changes do not reach the record. The
     * metadata map itself is shared, not copied.
     */
    EventRecord(Builder builder) {
        transportName = builder.transportName;
        encodedBytes = builder.encodedBytes;
        eventMillis = builder.eventMillis;
        uptimeMillis = builder.uptimeMillis;
        code = builder.code;
        metadata = builder.metadata;
    }

    public static final class Builder {
        public Map<String, String> metadata;
        public String transportName;
        /**
         * Primitive longs that are never set stay 0.
         */
        public long eventMillis;
        public long uptimeMillis;
        public Integer code;
        public EncodedBytes encodedBytes;

        public Builder setEncodedBytes(EncodedBytes encodedBytes) {
            this.encodedBytes = encodedBytes;
            return this;
        }

        public EventRecord build() {
            return new EventRecord(this);
        }
    }
}
