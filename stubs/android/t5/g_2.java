// Stand-in for the Maps SDK's start step, under the name the app's MapFragment makes (t5.g_2).
package t5;

import f6.h_2;

public final class g_2 implements h_2.Step {
    private final h_2 helper;

    public g_2(h_2 helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.a.onStart();
    }
}
