/*
 * Holds three two-argument reducers chosen by tag, each bound to a target object. Tag 0 routes a
 * PromotionStatus for a pager tab into RedeemViewModel. Tag 1 adds or removes an Issue.Item in the
 * selected issues of a ReportProblemsIssuesDialogFragment's view model. Any other tag reads a
 * fragment result Bundle for DocumentsReviewFragment, drops reject reasons of the named document
 * type from the review state and, when none remain, hands off a resubmit action. Every branch
 * returns Unit.
 */
package app.promotion;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import app.identity.review.DocumentsReviewViewModel;
import app.identity.review.ResubmitSuspendAction;
import app.identity.review.UiState;
import app.review.TypeMatchPredicate;
import app.util.PredicateAdapter;

import com.lanvoza.account.review.DocumentsReviewFragment;
import com.lanvoza.model.domain.Issue;
import com.lanvoza.model.domain.UserRejectReason;
import com.lanvoza.report.problems.category.ReportProblemsIssuesDialogFragment;
import report.problems.ui.ProblemReportState;
import report.problems.ui.ReportIssueViewModel;

import Kf.s0_2;

import j$.util.Collection$_EL;
import j$.util.Map$_EL;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ReducerLambda implements Function2 {

    public final int $tag;
    /**
     * The target is a RedeemViewModel for tag 0, a ReportProblemsIssuesDialogFragment for tag 1
     * and a DocumentsReviewFragment otherwise; the wrong kind for the tag fails with
     * ClassCastException.
     */
    public final Object target;

    public ReducerLambda(Object obj, int i) {
        this.$tag = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object target = this.target;
        switch ($tag) {
            case 0: {
                int iIntValue = (Integer) obj;
                PromotionStatus promotionStatus = (PromotionStatus) obj2;
                int ordinal = PromotionTab.VOUCHER.ordinal();
                RedeemViewModel redeemViewModel = (RedeemViewModel) target;
                // VOUCHER goes to statusState and RENTAL_PLANS to typeState; any other index is
                // ignored.
                if (iIntValue == ordinal) {
                    redeemViewModel.statusState.m(promotionStatus);
                } else if (iIntValue == PromotionTab.RENTAL_PLANS.ordinal()) {
                    redeemViewModel.typeState.m(promotionStatus);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Issue.Item item = (Issue.Item) obj;
                // True adds the item and false removes it; a null Boolean throws on unboxing.
                boolean zIsInterface = (Boolean) obj2;
                KProperty[] kPropertyArr = ReportProblemsIssuesDialogFragment.$$delegatedProperties;
                ReportProblemsIssuesDialogFragment reportProblemsIssuesDialogFragment = (ReportProblemsIssuesDialogFragment) target;
                if (zIsInterface) {
                    ReportIssueViewModel reportIssueViewModel = (ReportIssueViewModel) reportProblemsIssuesDialogFragment.viewModel$delegate.getValue();
                    // Selections are grouped per category, keyed by the category_key argument, or
                    // by an empty string when that argument is missing.
                    String string = reportProblemsIssuesDialogFragment.requireArguments().getString("category_key", "");
                    s0_2 uiState = reportIssueViewModel.uiState;
                    LinkedHashMap map = de.Q_2.n(((ProblemReportState) uiState.getValue()).selectedIssues);
                    // The set stored for this category, or de.L_2.a when the key is absent, goes
                    // through de.H_2.q0 before the item is added. The result is then put back
                    // under the same key.
                    Set set = de.H_2.q0((Iterable) Map$_EL.getOrDefault(map, string, de.L_2.a));
                    set.add(item);
                    map.put(string, set);
                    Object value;
                    // Retry until the updated state is stored atomically.
                    while (!uiState.l(value = uiState.getValue(),
                            ProblemReportState.copy((ProblemReportState) value, false, null, map, 0, 0, 0, null, 123))) {}
                } else {
                    ((ReportIssueViewModel) reportProblemsIssuesDialogFragment.viewModel$delegate.getValue()).removeItem(item);
                }
                return Unit.INSTANCE;
            }
            default: {
                BaseBundle bundle = (Bundle) obj2;
                KProperty[] kPropertyArr2 = DocumentsReviewFragment.$$delegatedProperties;
                String string2 = bundle.getString("which");
                // A missing which key leaves the state unchanged.
                if (string2 != null) {
                    UserRejectReason.RejectType rejectType;
                    // Java's string switch dispatches on hashCode, and the equals check then
                    // rejects other strings with the same hash. Any value other than selfie,
                    // license or id_card returns without change, and id_card maps to ROC_ID.
                    switch (string2.hashCode()) {
                        case -906020504:
                            if (!string2.equals("selfie")) {
                                return Unit.INSTANCE;
                            }
                            rejectType = UserRejectReason.RejectType.SELFIE;
                            break;
                        case 166757441:
                            if (!string2.equals("license")) {
                                return Unit.INSTANCE;
                            }
                            rejectType = UserRejectReason.RejectType.LICENSE;
                            break;
                        case 1652301748:
                            if (!string2.equals("id_card")) {
                                return Unit.INSTANCE;
                            }
                            rejectType = UserRejectReason.RejectType.ROC_ID;
                            break;
                        default:
                            return Unit.INSTANCE;
                    }
                    DocumentsReviewViewModel viewModel = (DocumentsReviewViewModel) ((DocumentsReviewFragment) target).viewModel$delegate.getValue();
                    s0_2 uiState2 = viewModel.uiState;
                    List list = ((UiState) uiState2.getValue()).userRejectReasons;
                    ArrayList arrayListO0;
                    // With no reason list, the new state receives null, and the resubmit step
                    // below still runs.
                    if (list != null) {
                        arrayListO0 = de.H_2.o0((Collection) list);
                        TypeMatchPredicate typeMatchPredicate = new TypeMatchPredicate(rejectType, 16);
                        // Drop the reasons of the document type that was resubmitted.
                        Collection$_EL.removeIf(arrayListO0, new PredicateAdapter(typeMatchPredicate, 2));
                    } else {
                        arrayListO0 = null;
                    }
                    Object value2;
                    // The rebuilt list, or null, is written with false through UiState.copy, in
                    // the same retry loop used above.
                    while (!uiState2.l(value2 = uiState2.getValue(), UiState.copy((UiState) value2, false, arrayListO0, 5))) {}
                    // For example, with reasons of type SELFIE and LICENSE and which set to
                    // selfie, the LICENSE reason remains and nothing more happens. With only a
                    // SELFIE reason, the list becomes empty and a ResubmitSuspendAction for this
                    // view model is passed to Hf.K_2.v with the view model's scope.
                    if (arrayListO0 == null || arrayListO0.isEmpty()) {
                        Hf.K_2.v(ViewModelKt.getViewModelScope(viewModel), null, null, new ResubmitSuspendAction(viewModel, null), 3);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
