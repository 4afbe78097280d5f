/*
 * Runs one of three deferred actions picked by kind, keeping their inputs in four untyped fields
 * that invoke casts differently for each kind. Kind 0 reads the home UI state and returns the
 * information card for the user's status, or null. Kind 1 sets a state value to false and passes
 * the stored photo type and URI to a callback. Any other kind launches a LaunchActionBlock in the
 * target scope. Only kind 0 returns something other than Unit.
 */
package app.home

import android.content.Context
import android.net.Uri
import app.analytics.events.ActionPayload
import app.analytics.events.PendingIssueType
import app.callback.Callback
import app.coroutines.Coroutines
import app.coroutines.scope.LaunchScope
import app.plans.LaunchActionBlock
import app.state.MutableValue
import app.ui.UiHost
import com.lanvoza.model.domain.UserStatus
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest

class ActionRunner : () -> Any? {

    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val state: Any?
    @JvmField val primary: Any?
    @JvmField val secondary: Any?

    constructor(target: Any?, state: Any?, primary: Callback?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.state = state
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Builds a kind 1 runner. The callback goes to target, the photo type to primary, the shown
     * flag to state and the URI holder to secondary, which matches the casts in invoke.
     */
    constructor(
        callback: Function2<*, *, *>?,
        photoType: UploadTourRentPhotoRequest.TAKE?,
        shownState: MutableValue?,
        photoUriState: MutableValue?
    ) {
        this.kind = 1
        this.target = callback
        this.primary = photoType
        this.state = shownState
        this.secondary = photoUriState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val uiState = state as MutableValue
                val status: UserStatus? = (uiState.value as HomeUiState).userStatus
                val c = target as Context
                // A null status falls to else and yields no card. Code 10 pairs primary with 1 and
                // code 6 pairs secondary with 0, each inside a StateActionCallback around uiState.
                // Codes 2 and 0 carry no issue type and pass 9 instead. Any other code yields
                // null.
                return when (status?.userStatus) {
                    10 -> InformationCardData(
                        PendingIssueType.SIGN_UP_INCOMPLETE,
                        c.getString(2131952262),
                        c.getString(2131952261),
                        StateActionCallback(uiState, primary as Function1<Any?, Any?>, 1)
                    )
                    2 -> InformationCardData(
                        null,
                        c.getString(2131952256),
                        c.getString(2131952255),
                        9
                    )
                    6 -> InformationCardData(
                        PendingIssueType.UNPASSED,
                        c.getString(2131952274),
                        c.getString(2131952273),
                        StateActionCallback(uiState, secondary as Function1<Any?, Any?>, 0)
                    )
                    0 -> InformationCardData(
                        null,
                        c.getString(2131952250),
                        c.getString(2131952249),
                        9
                    )
                    else -> null
                }
            }
            1 -> {
                (state as MutableValue).value = false
                // The URI must already be set. The state write above has happened by the time this
                // non-null assertion runs.
                val photoUri = ((secondary as MutableValue).value as Uri?)!!
                (target as (UploadTourRentPhotoRequest.TAKE, Uri) -> Any?).invoke(primary as UploadTourRentPhotoRequest.TAKE, photoUri)
            }
            else -> {
                val action = primary as () -> Any?
                val host = secondary as UiHost
                val payload = state as ActionPayload
                val block = LaunchActionBlock(payload, action, host, null)
                Coroutines.launchWithDefaults(target as LaunchScope, null, null, block, 3)
            }
        }
        return Unit
    }
}
