package app.paging2

import com.google.gson.Gson
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.entity.ListResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.Response

/**
 * Offset pager over a PageListView (the list screens' presenters). Each page is requested from
 * view.createPageSource(condition, offset, pageSize), where offset is the running item total; a
 * successful page is appended, the offset advances by its size, and the condition decides whether
 * another page may follow (the server's meta limit, when sent, replaces pageSize for that check).
 * A request runs only in INITIATE or READY_FOR_NEXT_CALL, so a page is never fetched twice.
 */
class Paginator @JvmOverloads constructor(
    @JvmField val condition: LoadCondition,
    @JvmField val view: PageListView,
    @JvmField val pageSize: Int = 20,
) {
    /** The list screens that pass their own disposables keep the default condition. */
    constructor(disposables: CompositeDisposable, view: PageListView) : this(GreaterEqualCondition(), view) {
        this.disposables = disposables
    }

    var disposables = CompositeDisposable()
        private set

    /** Items received so far: the offset of the next page. */
    var offset = 0
        private set

    var hasMore = true
        private set

    var state = LoadState.INITIATE
        private set

    val isLoading: Boolean get() = state == LoadState.LOADING

    private var request: Disposable? = null

    /** Requests the next page unless one is in flight, paging has finished or it was stopped. */
    fun loadNext() {
        if (state != LoadState.INITIATE && state != LoadState.READY_FOR_NEXT_CALL) return
        state = LoadState.LOADING
        if (offset == 0) view.showLoading()
        @Suppress("UNCHECKED_CAST")
        val source = view.createPageSource(condition, offset, pageSize) as Observable<Any>
        val disposable = source.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value: Any -> onPage(value) }, { error: Throwable -> onFailure(error) })
        request = disposable
        disposables.add(disposable)
    }

    /** Drops the running request and starts again from the first page. */
    fun refresh() {
        reset()
        loadNext()
    }

    /** Back to the first page without loading it. */
    fun reset() {
        request?.let { disposables.remove(it) }
        request = null
        offset = 0
        hasMore = true
        condition.reset()
        state = LoadState.INITIATE
    }

    /** Stops paging: no further page is requested until reset. */
    fun stop() {
        request?.let { disposables.remove(it) }
        request = null
        state = LoadState.STOPPED
    }

    /** After an error the same page may be asked again. */
    fun retry() {
        if (state == LoadState.ERROR) {
            state = LoadState.READY_FOR_NEXT_CALL
            loadNext()
        }
    }

    private fun onPage(value: Any?) {
        val response = value as Response<*>
        if (!response.isSuccessful) {
            val json = response.errorBody()?.string()
            val error = if (json != null) ErrorResponse.jsonToErrorResponse(Gson(), json).error else Error.buildGenericError()
            view.showError(error)
            state = LoadState.ERROR
            return
        }
        val result = response.body() as ListResult<*>?
        if (result == null) {
            // A success without a body is still an error, with the generic message.
            view.showError(Error.buildGenericError())
            state = LoadState.ERROR
            return
        }
        val items = result.data ?: emptyList<Any?>()
        view.appendItems(items)
        offset += items.size
        val meta = result.meta
        val limit = if (meta != null) meta.limit else pageSize
        if (meta != null && condition is TimestampCondition) {
            // Read by hasMore below: no timestamp ends paging.
            condition.timestamp = meta.timestamp
        }
        hasMore = condition.hasMore(items.size, limit)
        if (hasMore) {
            state = LoadState.READY_FOR_NEXT_CALL
        } else {
            state = LoadState.FINISH
            view.onLoadFinished(offset == 0)
        }
    }

    private fun onFailure(throwable: Throwable) {
        view.showFailure(throwable)
        state = LoadState.ERROR
    }
}
