/*
 * Gathers UI helpers: RxJava click streams with a throttle, and long toasts from a Context or
 * Fragment that return quietly when the context is null. It also reads string attributes and
 * vibrates the device. Its error helpers turn Retrofit HTTP failures into ApiException carrying an
 * Error parsed with Gson from the response body. The throttled click helpers build on clicks(),
 * and mapResultError builds on parseErrorBody.
 */
package app.support2

import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.location.Location
import android.os.Build
import android.os.Vibrator
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.NotificationChannels
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.network.ApiException
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.HttpException

object UiUtils {

    // Emits an item each time the view is clicked
    fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
        setOnClickListener { emitter.onNext(Unit) }
    }

    /**
     * throttleFirst passes the first click and drops others inside the window; with 300, clicks at
     * 0, 100 and 350 ms run onClick at 0 and 350. Returns the Disposable.
     */
    fun View.onThrottledClick(debounce: kotlin.Int, onClick: () -> kotlin.Unit) =
        this.clicks().throttleFirst(debounce.toLong(), TimeUnit.MILLISECONDS)
            .subscribe { onClick() }

    /** The same throttled click for callers that pass the view as an argument. */
    @JvmName("onThrottledClickOf")
    fun onThrottledClick(view: View, debounce: kotlin.Int, onClick: () -> kotlin.Unit) = view.onThrottledClick(debounce, onClick)

    /**
     * Fixed 300 ms throttle window.
     */
    fun View.onClick(onClick: () -> kotlin.Unit) =
        onThrottledClick(300, onClick)

    fun getStringFromAttr(
        defaultResourceId: Int,
        data: Int,
        context: Context, a: TypedArray
    ): String {
        val value = TypedValue()
        a.getValue(data, value)
        // A reference attribute yields the default resource's string instead of the referenced
        // one.
        return if (value.type == TypedValue.TYPE_REFERENCE) {
            context.getString(defaultResourceId)
        } else {
            value.string.toString()
        }
    }

    fun showFormattedToast(context: Context?, resId: Int, vararg formatArgs: String) {
        context ?: return
        // Uses the Context overload of getString, which formats resId with formatArgs.
        Toast.makeText(context,
            context.getString(resId, *formatArgs),
            Toast.LENGTH_LONG)
            .show()
    }

    fun showToast(context: Context?, message: String) {
        context ?: return
        Toast.makeText(context,
            message,
            Toast.LENGTH_LONG)
            .show()
    }

    /** A fragment's message as a long toast; nothing when it is detached or the text is null. */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String?) {
        message ?: return
        showToast(fragment.context, message)
    }

    /** The string resource [resId] as a long toast from a fragment; nothing when it is detached. */
    @JvmStatic
    fun showMessage(fragment: Fragment, resId: Int) {
        val context = fragment.context ?: return
        showToast(context, context.getString(resId))
    }

    @JvmStatic
    fun showMessageRes(fragment: Fragment, resId: Int) = showMessage(fragment, resId)

    fun Fragment.showFormattedToast(resId: Int, vararg formatArgs: String) {
        context ?: return
        // Uses the Fragment's getString to format the resource.
        Toast.makeText(context,
            getString(resId, *formatArgs),
            Toast.LENGTH_LONG)
            .show()
    }

    fun Fragment.showToast(message: String) {
        context ?: return
        Toast.makeText(context,
            message,
            Toast.LENGTH_LONG)
            .show()
    }

    /**
     * A null message shows an empty toast instead of returning.
     */
    fun Context.showToastOrEmpty(message: String?) = Toast.makeText(this, message ?: "", Toast.LENGTH_LONG).show()

    /**
     * A null body, a parsed response without an error, or an IOException while reading all give
     * the generic Error; string() consumes the body, so it can be read once.
     */
    fun parseErrorBody(errorBody: ResponseBody?): Error {
        if (errorBody == null) {
            return Error.buildGenericError()
        }
        try {
            val ret = ErrorResponse.jsonToErrorResponse(Gson(),
                errorBody.string()).error
            return ret ?: Error.buildGenericError()
        } catch (ignored: IOException) { }
        return Error.buildGenericError()
    }

    fun Location.toLatLng() = LatLng(latitude, longitude)

    fun vibrate(context: ContextWrapper?, millisecond: Int) {
        context ?: return
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (vibrator != null) {
            // From API 26, vibrates with the effect built by
            // NotificationChannels.oneShotVibration; older versions use the millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(NotificationChannels.oneShotVibration(millisecond.toLong()))
            } else {
                vibrator.vibrate(millisecond.toLong())
            }
        }
    }

    /**
     * Successes pass through unchanged, and 403 and non-HTTP failures keep their exception. Any
     * other HTTP code, such as a 500, becomes an ApiException with the parsed body Error and the
     * original cause.
     */
    fun Result<Any>.mapResultError(): Result<Any> = exceptionOrNull()?.let { e ->
        if (e is HttpException) {
            if (e.code() == 403) {
                Result.failure<Any>(e)
            } else {
                Result.failure(
                    ApiException(
                        parseErrorBody(e.response()!!.errorBody()),
                        e
                    )
                )
            }
        } else {
            Result.failure<Any>(e)
        }
    } ?: this


    // Names the feature screens call for the helpers above.
    fun parseError(errorBody: ResponseBody?): Error = parseErrorBody(errorBody)

    /**
     * JvmName keeps this from clashing on the JVM with the Context.showToastOrEmpty extension,
     * which compiles to the same signature.
     */
    @JvmName("showToastOrEmptyIn")
    fun showToastOrEmpty(context: Context?, message: String?) = context?.showToastOrEmpty(message)

    /**
     * Unlike Fragment.showToast, a null message here still shows an empty toast; JvmName avoids
     * the JVM signature clash with that extension.
     */
    @JvmName("showToastIn")
    fun showToast(fragment: Fragment, message: String?) = fragment.context?.showToastOrEmpty(message)
}
