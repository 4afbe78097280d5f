/*
 * Adapts a composable that needs an int, a click callback and changed flags into a Function2 that
 * takes the composer and an Integer. caseIndex 0 draws a count button and any other value draws a
 * clickable hint; both receive changedFlags with bit 1 set, passed through B0.d_2.a0.
 */
package app.compose.screens;

import app.parking.ScooterScreens;
import app.util.SelectionButtons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWithCallback implements Function2 {
    public final int caseIndex;
    public final int argument;
    public final Function0 onClick;
    public final int changedFlags;

    public ComposableWithCallback(int argument, int changedFlags, int caseIndex, Function0 onClick) {
        this.caseIndex = caseIndex;
        this.argument = argument;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                B0.m_2 composer = (B0.m_2) obj;
                ((Integer) obj2).intValue();
                SelectionButtons.CountButton(this.argument, this.onClick, composer, B0.d_2.a0(this.changedFlags | 1));
                return Unit.a;
            default:
                B0.m_2 composer2 = (B0.m_2) obj;
                ((Integer) obj2).intValue();
                ScooterScreens.ClickableHint(this.argument, this.onClick, composer2, B0.d_2.a0(this.changedFlags | 1));
                return Unit.a;
        }
    }
}
