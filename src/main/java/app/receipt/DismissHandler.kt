/*
 * A dialog dismiss listener serves two cases chosen by kind, casting its untyped target and arg
 * per case. Kind 0 tells the receipt activity's presenter that the sheet closed from outside,
 * unless the shared flag shows its button closed it. Other kinds handle popup news: when the user
 * app service is available and the repeat mode is one of three listed, they store the show time
 * and a shown flag in shared preferences. They then clear the news state's dismiss job and
 * reference and run an optional callback.
 */
package app.receipt

import android.content.DialogInterface
import com.lanvoza.model.domain.NewsRepeat
import com.lanvoza.receipt.ReceiptInfoActivity
import app.popup.PopupNewsState
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DismissHandler(
    val kind: Int,
    val target: Any,
    val arg: Any?,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        when (kind) {
            0 -> {
                val dismissedByUserAction = target as Ref.BooleanRef
                val activity = arg as ReceiptInfoActivity
                // Only a dismissal that did not come from the sheet's own button updates the state
                if (!dismissedByUserAction.element) {
                    activity.presenter.updateState(isOutsideClickClose = true)
                }
            }
            else -> {
                val data = target as PopupNewsState
                val appService = data.userAppService
                if (appService != null && appService.isAvailable) {
                    val repeat = data.popupNews?.repeatMode
                    // A null popupNews, or any other repeat mode, leaves both preferences
                    // untouched.
                    val shouldSaveTime = repeat == NewsRepeat.ONESHOT || repeat == NewsRepeat.PER_DAY || repeat == NewsRepeat.EVERY_TIME_APP_IS_OPENED
                    if (shouldSaveTime) {
                        // Remember when the popup news was last shown
                        val now = Calendar.getInstance().timeInMillis
                        val editor = data.preferenceStore.sharedPreferences.edit()
                        editor.putLong("wemo_popup_news_last_showtime", now)
                        editor.apply()
                        // Two separate editors are each applied, so the two writes are committed
                        // independently rather than together.
                        val hasShownEditor = data.preferenceStore.sharedPreferences.edit()
                        hasShownEditor.putBoolean("popup-news-has-shown", true)
                        hasShownEditor.apply()
                    }
                }
                // These are cleared whether or not anything was saved.
                data.dismissJob = null
                data.dismissRef.clear()
                // A null arg means no callback runs.
                val callback = arg as (() -> Unit)?
                callback?.invoke()
            }
        }
    }
}
