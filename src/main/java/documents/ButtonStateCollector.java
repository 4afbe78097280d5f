package documents;

import ce.o_2;

import com.lanvoza.registration.documents.DocumentsFragment;

import coroutine.Continuation2;
import coroutine.core.CoroutineState;

import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import we.x_2;

/**
 * Applies each UiState to the photo checklist and the submit button of the fragment.
 */
public final class ButtonStateCollector extends i_2 implements Function2 {
    public final DocumentsFragment fragment;
    public Object state;

    public ButtonStateCollector(DocumentsFragment documentsFragment, Continuation2 completion) {
        super(2, completion);
        this.fragment = documentsFragment;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        ButtonStateCollector buttonStateCollector = new ButtonStateCollector(this.fragment, completion);
        buttonStateCollector.state = value;
        return buttonStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Any value that is not a UiState fails this cast.
        return ((ButtonStateCollector) create((UiState) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        o_2.b(result);
        UiState uiState = (UiState) this.state;
        x_2[] properties = DocumentsFragment.delegatedProperties;
        DocumentsFragment documentsFragment = this.fragment;
        documentsFragment.getBinding3().idCardPhotoItem.setIsChecked(uiState.hasIdCardPhotos);
        documentsFragment.getBinding3().selfiePhotoItem.setIsChecked(uiState.hasSelfiePhotos);
        // Submit is enabled only when both ID card and selfie photos are present; isLoading plays
        // no part here.
        documentsFragment.getBinding3().submitButton.setEnabled(uiState.hasIdCardPhotos && uiState.hasSelfiePhotos);
        return Unit.INSTANCE;
    }
}
