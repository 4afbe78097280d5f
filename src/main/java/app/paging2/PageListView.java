/*
 * Callbacks a paginated screen implements: PageResultConsumer appends each page's items to it,
 * asks it for the next page source, and reports errors or the finished state.
 */
package app.paging2;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Contract for views that render paginated content.
 */
public interface PageListView {
    void appendItems(List items);

    void onLoadFinished(boolean isEmpty);

    Observable createPageSource(LoadCondition condition, int page, int pageSize);

    void showFailure(Throwable throwable);

    void showError(com.lanvoza.model.domain.Error error);

    void showLoading();
}
