/*
 * Suspend lambda driven by a Boolean that controls the fragment's loading dialog. Any dialog the
 * fragment holds is cancelled first, and only for true is a new LoadingDialog shown and stored
 * back on the fragment.
 */
package report.problems.ui;

import com.lanvoza.report.problems.ReportProblemsFragment;

import app.dialog3.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressDialogAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ReportProblemsFragment fragment;

    public boolean visible;

    public ProgressDialogAction(ReportProblemsFragment reportProblemsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = reportProblemsFragment;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ProgressDialogAction) create(Boolean.valueOf(((Boolean) value).booleanValue()), (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ProgressDialogAction progressDialogAction = new ProgressDialogAction(this.fragment, continuation);
        // The flag travels in this field from create to invokeSuspend.
        progressDialogAction.visible = ((Boolean) value).booleanValue();
        return progressDialogAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        boolean show = this.visible;
        ReportProblemsFragment reportProblemsFragment = this.fragment;
        LoadingDialog loadingDialog = reportProblemsFragment.getLoadingDialog();
        // Dismiss the previous dialog only while it is still showing.
        if (loadingDialog != null) {
            loadingDialog.cancelAndDismiss();
        }
        // Example, true then false: the first call shows a dialog, and the second cancels it and
        // shows none. True then true replaces the dialog with a new one.
        if (show) {
            LoadingDialog newDialog = new LoadingDialog(reportProblemsFragment.requireContext(), 0);
            newDialog.showLoading(null);
            // Stored so the next call can find and cancel this dialog.
            reportProblemsFragment.setLoadingDialog(newDialog);
        }
        return Unit.INSTANCE;
    }
}
