package home;

import android.util.Log;

import runtime.LogTags;

import dalrovia.transver.ui.HomeActivity;

import text.StringConcat;

public final class AdLoadErrorLogger extends o4.c_2 {
    @Override
    public final void b(o4.j_2 adError) {
        // Puts domain, code and message on one line between line breaks and logs it at debug
        // level.
        String message = StringConcat.appendAndBuild(android.support.v4.media.c_2.g("\n           domain: ").append(adError.c)
                .append(", code: ").append(adError.a).append(", message: "), adError.b, "\n          \"");
        Log.d(LogTags.forClass(HomeActivity.class).getSimpleName(), message);
    }
}
