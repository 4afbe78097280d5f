/*
 * Turns each collected AuthAction into a screen change on the authentication activity. FIRST hands
 * control to the main activity and closes this one. A NaviToLoginEvent shows a toast with its
 * string and then returns to sign-in. SECOND and THIRD move the navigation graph forward from the
 * token screen.
 */
package app.authentication

import android.content.Intent
import androidx.navigation.findNavController
import app.support2.UiUtils
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.maincontainer.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class AuthActionCollector(private val activity: AuthenticationActivity) : FlowCollector<AuthAction> {
    override suspend fun emit(value: AuthAction) {
        when (value) {
            FlowEvent.FIRST -> {
                // 啟動首個 Activity
                activity.intent
                    .let {
                        // 從最近使用清單重新開啟時不沿用原本的 Intent
                        if (it.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) Intent() else it
                    }
                    .apply { this.setClass(activity, MainActivity::class.java) }
                    .let(activity::startActivity)
                // Finishing right after starting the main activity takes the authentication screen
                // out of the task, so Back does not return to it.
                activity.finish()
            }
            is NaviToLoginEvent -> {
                UiUtils.showFormattedToast(activity, value.stringRes)
                // The global action clears the back stack and opens the sign-in choice.
                activity.findNavController(R.id.fragment_container).navigate(R.id.action_passwordFragment_to_loginFragment, null)
            }
            FlowEvent.SECOND -> {
                // 跳轉下個畫面
                activity.findNavController(R.id.fragment_container).navigate(R.id.action_loginTokenFragment_to_bindingSuccessFragment, null)
            }
            // THIRD leads to the terms screen; TermsCheckLoader emits it when the server reports
            // outdated terms.
            FlowEvent.THIRD -> {
                activity.findNavController(R.id.fragment_container).navigate(R.id.action_loginTokenFragment_to_termsFragment, null)
            }
        }
    }
}
