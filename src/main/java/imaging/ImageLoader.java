/*
 * Wraps the one callback that receives a load's outcome as a Boolean; the final field is set once
 * at construction.
 */
package imaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The detail photo's load outcome: resultCallback gets true when the picture arrived, false when it
 * failed (ImageLoadListener).
 */
public final class ImageLoader {
    public final Function1<Boolean, Unit> resultCallback;

    public ImageLoader(Function1<Boolean, Unit> resultCallback) {
        this.resultCallback = resultCallback;
    }
}
