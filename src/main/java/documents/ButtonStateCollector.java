/*
 * Coroutine body that mirrors each UiState onto the documents screen, covering the two checklist
 * items and the next button. Each invoke builds a fresh copy through create that holds the
 * incoming state, then runs invokeSuspend once. invokeSuspend returns Unit directly without
 * suspending.
 */
package documents;

import kotlin.ResultKt;

import com.lanvoza.registration.documents.DocumentsFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.reflect.KProperty;

public final class ButtonStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentsFragment fragment;
    public Object state;

    public ButtonStateCollector(DocumentsFragment documentsFragment, Continuation completion) {
        super(2, completion);
        this.fragment = documentsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ButtonStateCollector buttonStateCollector = new ButtonStateCollector(this.fragment, completion);
        // The value is kept for invokeSuspend, which reads it back as a UiState.
        buttonStateCollector.state = value;
        return buttonStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A value that is not a UiState fails the cast here, before any view is touched.
        return ((ButtonStateCollector) create((UiState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        UiState uiState = (UiState) this.state;
        DocumentsFragment documentsFragment = this.fragment;
        documentsFragment.getBinding().idCardPhotoItem.setIsChecked(uiState.hasIdCardPhotos);
        documentsFragment.getBinding().selfiePhotoItem.setIsChecked(uiState.hasSelfiePhotos);
        // Next is enabled only when both kinds of photo are present. For example, id card true and
        // selfie false leaves it disabled.
        documentsFragment.getBinding().nextButton.setEnabled(uiState.hasIdCardPhotos && uiState.hasSelfiePhotos);
        return Unit.INSTANCE;
    }
}
