package app.mvp

import android.os.Bundle
import app.di.HostContract
import com.lanvoza.utils.DeepLinkHelper.DeepLink

/** A screen driven by a presenter that may also be handed a deep link while it is shown. */
interface MvpView : HostContract {
    /** Opens what [deepLink] points at; screens without deep links ignore it. */
    fun handleDeepLink(deepLink: DeepLink?, extras: Bundle?) {}
}
