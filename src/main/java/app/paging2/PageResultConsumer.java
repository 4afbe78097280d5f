/*
 * Handles one page response for a paginator. On a successful response with a body it hands the
 * items to the view, advances paginator.b by their count, asks the current LoadCondition whether
 * more follows, and then either builds the next page source or finishes. Otherwise it shows a
 * parsed or generic error and passes LoadState.ERROR to t_2.g. The view is not held here but
 * recovered each time by casting paginator.e, so that field must hold a BasePresenter that also
 * implements PageListView.
 */
package app.paging2;

import androidx.recyclerview.widget.t_2;

import app.di.BasePresenter;

import app.json.ErrorMessageMapper;

import app.network.ApiResponse;

import app.rx.Consumer;

import com.lanvoza.model.domain.ErrorResponse;
import com.lanvoza.model.entity.ListResult;
import com.lanvoza.model.entity._Meta;

import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PageResultConsumer implements Consumer {
    /**
     * Paginator whose fields this consumer both reads and updates after each response.
     */
    public final t_2 paginator;

    public PageResultConsumer(t_2 paginator) {
        this.paginator = paginator;
    }

    @Override
    public final void accept(Object o) throws Exception {
        List items;
        ApiResponse value = (ApiResponse) o;

        Response rawResp = value.rawResponse;
        boolean isSucceed = rawResp.isSuccessful();
        if (isSucceed) {
            // A successful HTTP status with a null body is still handled as a failure, in the else
            // branch further down.
            ListResult listResponse = (ListResult) value.body;
            if (listResponse != null) {
                // Merge current requested items and totals
                List currentItems = listResponse.getData();
                items = listResponse.getData();
                BasePresenter basePresenter = (BasePresenter) this.paginator.e;

                PageListView itemView = (PageListView) basePresenter;

                itemView.appendItems(items);
                // The offset grows by the number of items actually received, e.g. 40 plus a page
                // of 20 gives 60, which becomes the page argument for the next source.
                int nextOffset = paginator.b;
                paginator.b = nextOffset + currentItems.size();

                // Determine if additional pages may be available
                boolean hasMore;
                _Meta meta = listResponse.getMeta();
                int limit;

                int currentItemSize;
                LoadCondition currentCondition = (LoadCondition) paginator.d;
                currentItemSize = currentItems.size();
                // Server meta, when present, supplies the limit to compare against and, for
                // timestamp paging, the cursor; without meta the page size paginator.a, the same
                // value passed as pageSize to createPageSource, is used.
                if (meta != null) {
                    limit = meta.getLimit();
                    if (currentCondition instanceof TimestampCondition) {
                        String currentTimestamp = meta.getTimestamp();
                        TimestampCondition timeStampCondition = (TimestampCondition) currentCondition;
                        timeStampCondition.timestamp = currentTimestamp;
                    }
                } else {
                    limit = paginator.a;
                }

                // With GreaterEqualCondition and a limit of 20, a page of 20 items means more may
                // follow, while 15 items ends the list.
                hasMore = currentCondition.hasMore(currentItemSize, limit);
                paginator.c = hasMore;

                if (hasMore) {
                    // The timestamp from meta is already stored on the condition before it is
                    // handed to the new source here.
                    paginator.f = itemView.createPageSource(currentCondition, paginator.b, paginator.a);
                    t_2.g(LoadState.READY_FOR_NEXT_CALL);
                } else {
                    t_2.g(LoadState.FINISH);
                    // isEmpty follows paginator.b after this page's count was added, so it is true
                    // only when that accumulated count is zero.
                    itemView.onLoadFinished(paginator.b == 0);
                }
            } else {
                BasePresenter basePresenter = (BasePresenter) this.paginator.e;
                PageListView itemView = (PageListView) basePresenter;

                com.lanvoza.model.domain.Error errorGeneral = com.lanvoza.model.domain.Error.Companion.buildGenericError();
                itemView.showError(errorGeneral);
                t_2.g(LoadState.ERROR);
            }
        } else {
            ResponseBody errorBody = value.errorBody;
            if (errorBody != null) {
                // OkHttp's string() consumes the body, so it can be read only once; the JSON is
                // then mapped into the server's error object.
                String json = errorBody.string();
                ErrorMessageMapper mapper = new ErrorMessageMapper();
                ErrorResponse errorResponse = ErrorResponse.jsonToErrorResponse(mapper, json);
                com.lanvoza.model.domain.Error error = errorResponse.getError();

                BasePresenter basePresenter = (BasePresenter) this.paginator.e;
                PageListView itemView = (PageListView) basePresenter;
                itemView.showError(error);
            } else {
                com.lanvoza.model.domain.Error errorGeneral = com.lanvoza.model.domain.Error.Companion.buildGenericError();
                BasePresenter basePresenter = (BasePresenter) this.paginator.e;
                PageListView itemView = (PageListView) basePresenter;
                itemView.showError(errorGeneral);
            }

            // Both error-body branches end here, so ERROR is passed once per failed HTTP response.
            t_2.g(LoadState.ERROR);
        }
    }
}
