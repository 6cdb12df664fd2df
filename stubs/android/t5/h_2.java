// Stand-in for the Maps SDK's resume step, under the name the app's MapFragment makes (t5.h_2).
package t5;

public final class h_2 implements f6.h_2.Step {
    private final f6.h_2 helper;

    public h_2(f6.h_2 helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.a.onResume();
    }
}
