package r5;

import com.google.android.gms.common.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Play services' stream copy (com.google.android.gms.common.util.IOUtils) under the name the map's
 * decompiled file calls: b copies a stream, closing both when asked.
 */
public final class g_2 {
    private g_2() {}

    public static long b(InputStream input, OutputStream output, boolean close) throws IOException {
        return IOUtils.copyStream(input, output, close, 1024);
    }
}
