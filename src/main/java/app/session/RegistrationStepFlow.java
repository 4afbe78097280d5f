/*
 * Implements a flow whose collect method b chooses a branch by kind. Most branches subscribe to
 * the stored upstream flow with a new CoroutineBodies collector. That collector is built from a
 * mode number, the downstream collector, and the argument cast to that branch's type. Each branch
 * returns COROUTINE_SUSPENDED when the inner call suspended and Unit otherwise. Kind 7 instead
 * hands an array of flows and a transform to Lf.b_2.a.
 */
package app.session;

import Kf.q0_2;

import app.base.BaseFlowSource;
import app.promotion.PromotionDependencies;
import app.receipt.LandalioReceiptFragment;

import b0.B0_2;

import com.lanvoza.camera.registration.IdentityCameraIdCardBackFragment;
import com.lanvoza.camera.registration.IdentityCameraIdCardFrontFragment;
import com.lanvoza.camera.registration.IdentityCameraLicenseBackFragment;
import com.lanvoza.camera.registration.IdentityCameraLicenseFrontFragment;
import com.lanvoza.camera.registration.IdentityCameraSelfieFragment;
import com.lanvoza.report.problems.category.ReportProblemsIssuesDialogFragment;

import identity.DataBlockHolder;

import kotlin.Unit;

public final class RegistrationStepFlow implements Kf.h_2 {
    /**
     * Selects the branch in b. The array constructor always sets this to 7, and any value not
     * listed in b falls to the default branch.
     */
    public final int kind;
    public final Object flow;
    public final Object argument;

    @Override
    public final Object b(Kf.i_2 flowCollector, ge.a_2 continuation) {
        switch (kind) {
            // Kinds 0 to 5 reuse their own number as the CoroutineBodies mode. Kind 0 expects a
            // Kf.s_2 upstream and a RegistrationCaptureStep argument; kinds 1 to 5 expect a q0_2
            // upstream and a camera fragment.
            case 0: return ((Kf.s_2) flow).b(new CoroutineBodies(0, flowCollector, (RegistrationCaptureStep) argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 1: return ((q0_2) flow).b(new CoroutineBodies(1, flowCollector, (IdentityCameraIdCardBackFragment) argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 2: return ((q0_2) flow).b(new CoroutineBodies(2, flowCollector, (IdentityCameraIdCardFrontFragment) argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 3: return ((q0_2) flow).b(new CoroutineBodies(3, flowCollector, (IdentityCameraLicenseBackFragment) argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 4: return ((q0_2) flow).b(new CoroutineBodies(4, flowCollector, (IdentityCameraLicenseFrontFragment) argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 5: return ((q0_2) flow).b(new CoroutineBodies(5, flowCollector, (IdentityCameraSelfieFragment) argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            // From here on the mode differs from the kind: 6 maps to 10, 8 to 12, 9 to 13 and 10
            // to 16. Kind 6 passes its argument uncast.
            case 6: return ((Kf.h_2) flow).b(new CoroutineBodies(10, flowCollector, argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            // For objects built by the array constructor, argument holds the pe.m_2 transform and
            // flow holds the Kf.h_2 array.
            case 7: return Lf.b_2.a(flowCollector, continuation, Kf.V_2.a, new Kf.D_2(null, (pe.m_2) ((ie.i_2) argument)), (Kf.h_2[]) flow) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 8: return ((DataBlockHolder) flow).b(new CoroutineBodies(12, flowCollector, (B0_2) argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 9: return ((BaseFlowSource) flow).b(new CoroutineBodies(13, flowCollector, (LandalioReceiptFragment) argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 10: return ((Kf.P_2) flow).b(new CoroutineBodies(16, flowCollector, (ReportProblemsIssuesDialogFragment) argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
            // Any kind not listed lands here, including values above 10 and negative values. It
            // uses mode 17 and a PromotionDependencies argument.
            default: return ((Kf.h_2) flow).b(new CoroutineBodies(17, flowCollector, (PromotionDependencies) argument), continuation) == he.a_2.COROUTINE_SUSPENDED ? he.a_2.COROUTINE_SUSPENDED : Unit.INSTANCE;
        }
    }

    public RegistrationStepFlow(Kf.h_2[] flows, pe.m_2 transform) {
        this.kind = 7;
        this.flow = flows;
        // The cast to ie.i_2 throws ClassCastException here if the transform is not of that type.
        this.argument = (ie.i_2) transform;
    }

    /**
     * Nothing checks that kind, flowHolder and argument agree. A mismatch only surfaces as
     * ClassCastException when b runs.
     */
    public RegistrationStepFlow(Kf.h_2 flowHolder, Object argument, int kind) {
        this.kind = kind;
        this.flow = flowHolder;
        this.argument = argument;
    }
}
