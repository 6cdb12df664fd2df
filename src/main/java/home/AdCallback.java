package home;

import o4.q;

public final class AdCallback extends q.a_2 {
    /**
     * The only override has an empty body, so the event is ignored.
     */
    @Override
    public final void a() {
    }
}
