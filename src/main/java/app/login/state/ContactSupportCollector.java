/*
 * Coroutine body, invoked with a Unit value, that shows the customer-support dialog for
 * SubmitEmailCodeFragment. It logs the display event and builds a message that ends in a tappable
 * tel: number. It then makes the view model check for a support code when the dialog is dismissed
 * and shows the dialog. Finally it sets showInfoDialog to null in the view model's uiState while
 * keeping every other field.
 */
package app.login.state;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.URLSpan;

import com.lanvoza.authentication.email.SubmitEmailCodeFragment;

import app.data.Dispatcher;
import app.dialog3.MessageDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.lanvoza.R;

public final class ContactSupportCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmitEmailCodeFragment $fragment;

    public ContactSupportCollector(SubmitEmailCodeFragment submitEmailCodeFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = submitEmailCodeFragment;
    }

    public final Continuation create(Object value, Continuation continuation) {
        return new ContactSupportCollector(this.$fragment, continuation);
    }

    public final Object invoke(Object value, Object continuation) {
        // The Unit argument carries no data, and a fresh instance is made on each call, so no
        // state carries over between invocations.
        return ((ContactSupportCollector) create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, following Kotlin's coroutine convention.
        ResultKt.throwOnFailure(result);
        Dispatcher.logEventDefault(this.$fragment.getUserEventTracker().tracker, "email_verification_display_cs_call", null, 6);
        MessageDialog messageDialog = new MessageDialog(this.$fragment.requireContext());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(this.$fragment.getString(R.string.auth_support_call_message));
        // A URLSpan with a tel: URI makes a tap on the number launch a view intent for that URI.
        URLSpan phoneSpan = new URLSpan("tel:0123456789");
        // The start offset is taken before appending, so the span covers exactly the digits and
        // not the message before them.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append("0123-456-789");
        spannableStringBuilder.setSpan(phoneSpan, start, spannableStringBuilder.length(), 17);
        // The built text and its spans are frozen into an immutable SpannedString before the
        // dialog receives them.
        messageDialog.addMessages(new SpannedString(spannableStringBuilder));
        // Once the user has called customer service, the app asks whether a support code is ready.
        EmailVerifyViewModel viewModel = this.$fragment.getViewModel();
        messageDialog.setDismissListener(dialog -> viewModel.checkSupportCode());
        messageDialog.showDialog();
        MutableStateFlow mutableStateFlow = this.$fragment.getViewModel().uiState;
        Object value;
        // Compare-and-set loop: it re-reads the state and retries whenever another writer changed
        // it in between. Only showInfoDialog becomes null, and concurrent updates to the other
        // fields are kept.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, ((UiState) value).copy(((UiState) value).isLoading, ((UiState) value).maskedEmail, ((UiState) value).hasSupportCode, ((UiState) value).isEmailVerifySuccess, null)));
        return Unit.INSTANCE;
    }
}
