/*
 * Coroutine body that shows or hides a loading dialog on the documents fragment, driven by a
 * Boolean. The dialog is kept in the fragment's controller field, which is shared state that lets
 * a later false value find and dismiss the dialog a true value opened. invoke unboxes the value,
 * builds a fresh copy through create, and runs invokeSuspend once without suspending.
 */
package documents;

import app.dialog3.LoadingDialog;

import kotlin.ResultKt;

import com.lanvoza.registration.documents.DocumentsFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentsFragment fragment;
    public boolean visible;

    public ProgressVisibilityCollector(DocumentsFragment documentsFragment, Continuation completion) {
        super(2, completion);
        this.fragment = documentsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ProgressVisibilityCollector progressVisibilityCollector = new ProgressVisibilityCollector(this.fragment, completion);
        // Unboxing means a null or non-Boolean value fails here.
        progressVisibilityCollector.visible = ((Boolean) value).booleanValue();
        return progressVisibilityCollector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        boolean visible = ((Boolean) value).booleanValue();
        return ((ProgressVisibilityCollector) create(Boolean.valueOf(visible), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean visible = this.visible;
        DocumentsFragment documentsFragment = this.fragment;
        // On true, a new dialog is built from the fragment's context and shown. It is stored
        // first, so that the matching false can reach it.
        if (visible) {
            documentsFragment.controller = new LoadingDialog(documentsFragment.requireContext(), 0);
            documentsFragment.controller.showLoading(null);
        } else {
            LoadingDialog loadingDialog = documentsFragment.controller;
            // The null check covers a false that arrives before any true, or one that arrives
            // twice.
            if (loadingDialog != null) {
                loadingDialog.cancelAndDismiss();
            }
            // Cleared so that a repeated false does nothing.
            documentsFragment.controller = null;
        }
        return Unit.INSTANCE;
    }
}
