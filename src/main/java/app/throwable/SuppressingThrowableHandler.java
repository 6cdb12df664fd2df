/*
 * Records a suppressed exception on a cause, calling Throwable.addSuppressed directly when the
 * Android API level is 19 or higher or unknown, and otherwise deferring to the superclass. The API
 * level is read once, by reflection, in the nested holder's static initializer.
 */
package app.throwable;

import runtime.NullChecks;

import kotlin.internal.PlatformImplementations;

public class SuppressingThrowableHandler extends PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        boolean canSuppress = true;
        NullChecks.checkParameterNotNull("cause", cause);
        NullChecks.checkParameterNotNull("exception", exception);
        Integer num = APIVersionHolder.apiVersion;
        // An unknown API level is treated as supporting suppressed exceptions
        if (num != null) {
            int intValue = num.intValue();
            if (intValue < 19) {
                canSuppress = false;
            }
        }
        if (canSuppress) {
            cause.addSuppressed(exception);
            return;
        }
        super.addSuppressed(cause, exception);
    }

    public static final class APIVersionHolder {
        public static final Integer apiVersion;

        static {
            Integer sdkInt;
            try {
                // Reflection lets this run where the Android class is missing; any failure, a
                // non-Integer value, or a level not above zero leaves apiVersion null.
                Class<?> cls = Class.forName("android.os.Build$VERSION");
                Object value = cls.getField("SDK_INT").get(null);
                if (!(value instanceof Integer)) {
                    value = null;
                }
                sdkInt = (Integer) value;
            } catch (Throwable ignored) {
                sdkInt = null;
            }
            apiVersion = (sdkInt == null || !(sdkInt.intValue() > 0)) ? null : sdkInt;
        }
    }
}
