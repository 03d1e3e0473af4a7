package app.ads;

/**
 * Video lifecycle callback whose a() does nothing.
 */
public final class NoOpVideoCallback extends f5.o_2.a_2 {
    @Override
    public final void a() {
    }
}
