package app.promotion;

import P2.h_2;

/**
 * An h_2 whose a() does nothing and keeps no state.
 */
public final class EmptyCallback implements h_2 {

    @Override // P2.h_2
    public final void a() {
    }
}
