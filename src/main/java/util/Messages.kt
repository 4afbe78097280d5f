package util

import android.content.Context
import androidx.annotation.StringRes
import app.support2.UiUtils

/** Shows the string [messageRes] as a toast. */
fun showMessage(context: Context, @StringRes messageRes: Int) = UiUtils.showToast(context, context.getString(messageRes))

/** Shows [text] as a toast. */
fun showToast(context: Context, text: String) = UiUtils.showToast(context, text)
