/*
 * Renders one of three layouts around a message and an onAction callback, with kind choosing the
 * layout. invoke receives a composer and an integer of change bits. The composer is always cast to
 * m_2, and to t_2 for the guard and theme calls. In every branch the same guard decides whether to
 * build content or to call P() on the composer instead. Kinds 0 and 1 hand onAction and a
 * ReturnPhotoContent built from the text to r2_2.q. The default branch reads a theme local, caches
 * text styles on it, and hands DetailLambda and ContentLambda2 pieces to w_2.b.
 */
package app.ui.components;

import A0.J_2;
import A0.L_2;

import B0.j1;
import B0.m_2;
import B0.t_2;

import J0.b_2;
import J0.c_2;

import N0.o_2;
import N0.r_2;

import U0.v_2;

import app.parking.ContentLambda2;

import g0.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import x0.B0_2;
import x0.E0_2;
import x0.P3_2;
import x0.Q3_2;
import x0.r2_2;
import x0.w_2;

public final class BannerLambda implements Function2 {
    public final String message;
    public final Function0 onAction;
    public final int kind;

    /**
     * This two-argument constructor always produces kind 0. Other kinds come only from the
     * three-argument constructor.
     */
    public BannerLambda(String message, Function0 onAction) {
        this.kind = 0;
        this.onAction = onAction;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        String text = this.message;
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) composerObject;
                // The content is built unless the low two bits of the change value equal 2 and z()
                // is also true, in which case P() runs instead. For example, change value 6 gives
                // 6 & 3 = 2, so the decision falls to z(). Change value 1 gives 1, so the content
                // is always built.
                if ((((Number) changedObject).intValue() & 3) != 2 || !((t_2) composer).z()) {
                    // The ReturnPhotoContent is wrapped through c_2.c under the fixed key
                    // 377671581 and becomes the last lambda argument of r2_2.q. The constants
                    // 805306368 and 510 are passed unchanged.
                    b_2 composableLambdaInstance = c_2.c(377671581, composer, new ReturnPhotoContent(text, 0));
                    r2_2.q(this.onAction, null, false, null, null, null, null, null, null, composableLambdaInstance, composer, 805306368, 510);
                } else {
                    ((t_2) composer).P();
                }
                return unit;
            case 1:
                m_2 composer2 = (m_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !((t_2) composer2).z()) {
                    // Unlike kind 0, a null message emits nothing in this branch: r2_2.q is not
                    // called and the lambda still returns Unit.
                    if (text != null) {
                        b_2 composableLambdaInstance2 = c_2.c(-868498125, composer2, new ReturnPhotoContent(text, 1));
                        r2_2.q(this.onAction, null, false, null, null, null, null, null, null, composableLambdaInstance2, composer2, 805306368, 510);
                    }
                } else {
                    ((t_2) composer2).P();
                }
                return unit;
            // Every kind other than 0 and 1 lands here, not just 2.
            default:
                m_2 composer3 = (m_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) != 2 || !((t_2) composer3).z()) {
                    r_2 modifierAlign = f_2.l(o_2.a);
                    float spacing = Q3_2.a;
                    long contentColor = v_2.f;
                    long tint = v_2.g;
                    j1 providableCompositionLocal = E0_2.a;
                    // The theme object is read from the composer through the composition local
                    // E0_2.a. Its U field then serves as a per-theme cache for the styles.
                    B0_2 chipTheme = (B0_2) ((t_2) composer3).l(providableCompositionLocal);
                    P3_2 textStyles = chipTheme.U;
                    if (textStyles == null) {
                        // Built once from the theme and cached on it.
                        textStyles = new P3_2(E0_2.c(chipTheme, J_2.a), E0_2.c(chipTheme, L_2.f), E0_2.c(chipTheme, J_2.e), E0_2.c(chipTheme, J_2.c), E0_2.c(chipTheme, J_2.f));
                        chipTheme.U = textStyles;
                    }
                    // The cached instance is passed to a(...) with v_2.f once and v_2.g four
                    // times. The result, not the cached object, is what w_2.b receives.
                    P3_2 textStylesCopy = textStyles.a(contentColor, tint, tint, tint, tint);
                    b_2 composableLambdaInstance3 = c_2.c(639319872, composer3, new DetailLambda(text, 12));
                    b_2 composableLambdaInstance4 = c_2.c(-496624574, composer3, new ContentLambda2(this.onAction, 11));
                    // The first two lambda arguments are given different fixed keys: 639319872 for
                    // the text piece and -496624574 for the action piece.
                    w_2.b(composableLambdaInstance3, modifierAlign, composableLambdaInstance4, null, 0.0f, 0.0f, null, textStylesCopy, composer3, 390);
                } else {
                    ((t_2) composer3).P();
                }
                return unit;
        }
    }

    /**
     * Stores kind as given, so callers choose the branch. Any value other than 0 or 1 takes the
     * default layout.
     */
    public BannerLambda(int kind, String message, Function0 onAction) {
        this.kind = kind;
        this.message = message;
        this.onAction = onAction;
    }
}
