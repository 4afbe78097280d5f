/*
 * Wraps one object in `target` and uses the integer `kind` to decide what it holds and how it is
 * used. The constructor taking a marker builds a fresh container, or a main-looper Handler, for
 * the given kind. apply serves as an RxJava mapping function. The keyboard helpers read `target`
 * as a View, and setError reads it as a RentalPlanViewModel, so each caller must pass a target
 * whose type matches the method it will call.
 */
package app.paging

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lanvoza.model.domain.EolInfo
import com.lanvoza.model.domain.NewsRepeat
import com.lanvoza.model.domain.PopupNews
import com.lanvoza.model.domain.SwitchSetting
import app.ui3.RentalPlanViewModel
import app.ui3.TimePlanUiState
import kotlinx.coroutines.flow.MutableStateFlow
import app.core.AnnouncementPopupNews
import retrofit2.Response
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap

// Holds one captured object; `kind` selects which role that object plays.
open class DispatchHolder : io.reactivex.rxjava3.functions.Function<Any, Any> {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The marker byte only selects this overload. Kind 27 leaves target null, and any kind other
     * than 5, 24, 26 or 27 gets a Handler on the main looper.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            5 -> target = ConcurrentHashMap<Any, Any>()
            24 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            26 -> target = ArrayDeque<Any?>()
            27 -> {
            }
            else -> target = Handler(Looper.getMainLooper())
        }
    }

    /**
     * Kind 12 maps EolInfo to a popup entry; kind 13 maps a response to the held setting.
     */
    override fun apply(value: Any): Any {
        when (kind) {
            12 -> {
                val info = value as EolInfo
                val optional: Optional<AnnouncementPopupNews>
                // A popup is built only for an OS that is both not fresh and at end of support.
                // For example, fresh=false with endOfSupport=true yields priority 2, shown on
                // every app open within the announce window; any other case yields empty.
                if (!info.isOsVersionFresh && info.isOsEndOfSupport) {
                    val news = PopupNews()
                    news.webUrl = info.eolUrl
                    news.priority = 2
                    news.repeatMode = NewsRepeat.EVERY_TIME_APP_IS_OPENED
                    news.beginAt = info.announceStartTime
                    news.endAt = info.announceEndTime
                    optional = Optional.of(AnnouncementPopupNews(news, EolInfo.getLocalOSEndOfSupportPage()))
                } else {
                    optional = Optional.empty()
                }
                return optional
            }
            else -> {
                // check throws IllegalStateException on a failed response, so the stream errors
                // instead of emitting the setting.
                check((value as Response<*>).isSuccessful)
                return target as SwitchSetting
            }
        }
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun setError(error: Throwable) {
        val viewModel = target as RentalPlanViewModel
        viewModel.reportError(error)
        val state = viewModel.uiStateFlow as MutableStateFlow<TimePlanUiState>
        var value: TimePlanUiState
        // Retries until compareAndSet succeeds, so loading is cleared without discarding a
        // concurrent state update.
        do {
            value = state.value
        } while (!state.compareAndSet(
                value,
                value.copy(loading = null),
            )
        )
    }

    fun showKeyboard() {
        val anchor = target as View? ?: return
        var view: View?
        if (!anchor.isInEditMode && !anchor.onCheckIsTextEditor()) {
            view = anchor.rootView.findFocus()
        } else {
            anchor.requestFocus()
            view = anchor
        }
        if (view == null) {
            view = anchor.rootView.findViewById<View>(android.R.id.content)
        }
        // Posting defers showSoftInput to the view's queue, and it only runs while the window has
        // focus.
        if (view != null && view.hasWindowFocus()) {
            view.post { (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0) }
        }
    }
}
