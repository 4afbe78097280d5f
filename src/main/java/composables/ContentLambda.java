/*
 * Calls PresenterScreen.Content with the stored presenter and block when invoked, and both modes
 * run exactly the same steps.
 */
package composables;

import B0.m_2;

import core.PresenterScreen;

import app.map.MapPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int mode;
    public final MapPresenter presenter;
    public final Function0 block;
    public final int changed;

    /**
     * mode only selects between two identical branches.
     */
    public ContentLambda(MapPresenter presenter, Function0 block, int changed, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.block = block;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        m_2 composerValue = (m_2) composer;
        switch (mode) {
            case 0:
                {
                    // The change flags passed to invoke are ignored; the value captured at
                    // construction is used with bit 0 set, so a stored 4 becomes 5 before
                    // B0.d_2.a0 is applied.
                    int updatedChanged = B0.d_2.a0(this.changed | 1);
                    PresenterScreen.Content(this.presenter, this.block, composerValue, updatedChanged);
                    return Unit.a;
                }
            default:
                {
                    int updatedChanged = B0.d_2.a0(this.changed | 1);
                    PresenterScreen.Content(this.presenter, this.block, composerValue, updatedChanged);
                    return Unit.a;
                }
        }
    }
}
