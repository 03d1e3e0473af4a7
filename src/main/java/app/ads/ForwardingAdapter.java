package app.ads;

import app.status.ProStatusHandler;

public final class ForwardingAdapter implements e8.b_2.a_2 {
    public final ProStatus.ProStatusCallback listener;

    public ForwardingAdapter(ProStatus.ProStatusCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void a(e8.f_2 status) {
        ((ProStatusHandler) this.listener).onResult(status);
    }
}
