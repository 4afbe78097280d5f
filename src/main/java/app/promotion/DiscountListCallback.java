/*
 * One-argument callback with two modes chosen by which. Mode 0 receives a lifecycle start/stop
 * effect scope. Unless the view model's skipInvalidate flag is set, it invalidates the active and
 * inactive paging sources held by the view model, then returns a fresh PromotionPageState. Any
 * other mode takes a string, launches SubmitInputCoroutine for it in the view model's scope and
 * returns Unit at once.
 */
package app.promotion;

import Z2.j1;

import app.data.RemotePagingSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DiscountListCallback implements Function1 {
    public final int which;
    public final DiscountListViewModel viewModel;

    public DiscountListCallback(DiscountListViewModel viewModel, int which) {
        this.which = which;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (which) {
            case 0:
                {
                    androidx.lifecycle.compose.LifecycleStartStopEffectScope extras = (androidx.lifecycle.compose.LifecycleStartStopEffectScope) obj;
                    DiscountListViewModel viewModel = this.viewModel;
                    // Invalidate the current paging sources before a new state is created
                    if (!viewModel.skipInvalidate) {
                        // Each holder is checked for null on its own, so a list whose source does
                        // not exist yet is skipped while the other one is still invalidated.
                        j1 activeSource = (RemotePagingSource) viewModel.activeHolder.source;
                        if (activeSource != null) {
                            activeSource.a();
                        }
                    }
                    if (!viewModel.skipInvalidate) {
                        j1 inactiveSource = viewModel.inactiveHolder.pagingSource;
                        if (inactiveSource != null) {
                            inactiveSource.a();
                        }
                    }
                    return new PromotionPageState();
                }
            default:
                {
                    String input = (String) obj;
                    DiscountListViewModel viewModel = this.viewModel;
                    // This is fire and forget: the coroutine starts with default start in
                    // viewModelScope, so it is cancelled along with that scope, and this call
                    // returns before the input is handled.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitInputCoroutine(viewModel, input, null));
                    return Unit.INSTANCE;
                }
        }
    }
}
