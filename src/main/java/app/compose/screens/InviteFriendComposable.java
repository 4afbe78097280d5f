/*
 * Builds the invite-friend UI for an InviteFriendActivity in two layers chosen by caseIndex. Any
 * index other than 0 wraps a new index-0 instance in AppTheme.Theme through J0.c_2.c. Index 0 gets
 * a navigation controller from W2_2.b, remembers a SwitchLambda built from that controller and the
 * activity, and passes both to X2_2.b with the string invite_friend.
 */
package app.compose.screens;

import B0.t_2;

import V2.G_2;
import V2.T_2;

import app.theme.AppTheme;
import app.ui.components.SwitchLambda;

import com.lanvoza.invitefriend.InviteFriendActivity;

import app.core2.W2_2;
import app.core2.X2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InviteFriendComposable implements Function2 {

    public final InviteFriendActivity activity;
    public final int caseIndex;

    public InviteFriendComposable(InviteFriendActivity inviteFriendActivity, int i) {
        this.caseIndex = i;
        this.activity = inviteFriendActivity;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                B0.m_2 composer = (B0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((t_2) composer).z()) {
                    G_2 navController = W2_2.b(new T_2[0], composer);
                    t_2 composerImpl = (t_2) composer;
                    composerImpl.V(-311164767);
                    // invalid ends up false only when nothing changed and a stored object exists,
                    // so the test below rebuilds exactly when changed is true or K() returned the
                    // B0.l_2.a marker.
                    boolean invalid = true;
                    // Bitwise | rather than || makes both i and g run on every pass, even when the
                    // first already reports a change.
                    boolean changed = composerImpl.i(navController) | composerImpl.g(this.activity);
                    Object remembered = composerImpl.K();
                    if (!changed && remembered != B0.l_2.a) {
                        invalid = false;
                    }
                    if (invalid || remembered == B0.l_2.a) {
                        remembered = new SwitchLambda(11, navController, this.activity);
                        composerImpl.f0(remembered);
                    }
                    Function1 function1 = (Function1) remembered;
                    composerImpl.r(false);
                    X2_2.b(navController, "invite_friend", null, null, null, null, null, null, null, function1, composerImpl, 48, 508);
                } else {
                    t_2 composerImpl2 = (t_2) composer;
                    composerImpl2.P();
                }
                return Unit.a;
            default:
                B0.m_2 composer2 = (B0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((t_2) composer2).z()) {
                    AppTheme.Theme(false, J0.c_2.c(-1579105586, composer2, new InviteFriendComposable(this.activity, 0)), composer2, 48, 1);
                } else {
                    t_2 composerImpl3 = (t_2) composer2;
                    composerImpl3.P();
                }
                return Unit.a;
        }
    }
}
