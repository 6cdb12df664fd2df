// Stand-in for the Maps SDK's create step, under the name the app's MapFragment makes (t5.e_2):
// creates the map with the saved state.
package t5;

import android.os.Bundle;

import f6.h_2;

public final class e_2 implements h_2.Step {
    private final h_2 helper;
    private final Bundle savedInstanceState;

    public e_2(h_2 helper, Bundle savedInstanceState) {
        this.helper = helper;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void run() {
        helper.a.onCreate(savedInstanceState);
    }
}
