/*
 * Routes the outcome of the presenter's network calls to the UserCategoryInfoActivity screen, with
 * the integer kind choosing how the incoming value is read and which render method receives it.
 * Kinds 0, 1, 3, 5, 7, 9, 11 and any unlisted kind treat the value as a Throwable, kinds 2, 6, 8,
 * 10 and 12 expect an ApiResponse, and kind 4 expects a UserRidePlans. Each branch casts
 * presenter.view to a nullable activity, so nothing is rendered when there is no view. Failed
 * responses share one parsing path: the error body becomes an ErrorResponse, falling back to the
 * generic one, and kinds 6, 8, 10 and 12 end silently on a token-expired error.
 */
package plans

import api.ApiResponse
import api.body
import api.errorBody
import api.raw
import com.lanvoza.model.domain.UserCategory
import app.core.RemoteRentRepository
import app.scheduler.SchedulerHolder
import app.support2.UiUtils
import app.util.subscribeByObservable
import com.lanvoza.R
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.UserActivity
import com.lanvoza.model.domain.UserRidePlans
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import java.net.SocketTimeoutException
import app.logging.Logger3
import retrofit2.HttpException

/**
 * Implements the function type (Any) -> Unit, so an instance can be passed wherever a one-argument
 * callback is expected. The kind must match the value the caller delivers, because each branch
 * casts with as and a mismatch throws ClassCastException inside invoke.
 */
internal class UserCategoryInfoCallback(val presenter: UserCategoryPresenter, val kind: Int) : (Any)->Unit {
    /**
     * Needed for the ApiResponse casts: generic arguments are erased at runtime, so only
     * ApiResponse itself is checked. A wrong payload type would fail later, where body or data is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any) {
        // Kind values are fixed when the callback is constructed. Anything outside 0 to 12 falls
        // to the final branch and is treated like a verification-toast failure.
        when(kind) {
            0 -> {
                // Kind 0 receives a time-plan failure. After the throwable is passed to Logger3.e,
                // the plans render as EmptyEvent for a timeout and for any other error.
                val throwable = it as Throwable
                Logger3.e(throwable)
                if (throwable is SocketTimeoutException) {
                    (presenter.view as UserCategoryInfoActivity?)?.renderTimePlans(EmptyEvent())
                } else {
                    (presenter.view as UserCategoryInfoActivity?)?.renderTimePlans(EmptyEvent())
                }
            }
            1 -> {
                // Kind 1 maps a SocketTimeoutException to the connection-timeout string and every
                // other throwable to the unexpected-error string, both sent to
                // renderVerificationState.
                val throwable = it as Throwable
                Logger3.e(throwable)
                if (throwable is SocketTimeoutException) {
                    (presenter.view as UserCategoryInfoActivity?)?.renderVerificationState(CodeEvent(R.string.verification_connection_timeout))
                } else {
                    (presenter.view as UserCategoryInfoActivity?)?.renderVerificationState(CodeEvent(R.string.verification_unexpected_error))
                }
            }
            2 -> {
                val response = it as ApiResponse<SingleResult<UserActivity>>
                // Only an HTTP success status reaches the body. A success status with a null body
                // still reports the unexpected-error string.
                if (response.raw.isSuccessful) {
                    val singleResult = response.body
                    if (singleResult != null) {
                        // On success the activity data is rendered first, then the code field is
                        // cleared.
                        val userAct = singleResult.data
                        (presenter.view as UserCategoryInfoActivity?)?.renderVerificationState(ActivityEvent(userAct))
                        (presenter.view as UserCategoryInfoActivity?)?.let { view ->
                            view.activityCodeEditText.setText("")
                        }
                    } else {
                        (presenter.view as UserCategoryInfoActivity?)?.renderVerificationState(CodeEvent(R.string.verification_unexpected_error))
                    }
                } else {
                    // The .error lookup applies to the whole if expression. An absent or
                    // unparsable body yields the generic response, and if that response carries no
                    // error, the generic error is taken instead, with !! throwing should it be
                    // null.
                    val bodyRes = response.errorBody
                    val error = if (bodyRes != null) {
                        ErrorResponse.jsonToErrorResponse(presenter.session, bodyRes.string())
                                ?: ErrorResponse.buildGenericErrorResponse()
                    } else {
                        ErrorResponse.buildGenericErrorResponse()
                    }.error ?: ErrorResponse.buildGenericErrorResponse().error!!
                    // Errors that map to a local string resource show that resource. Others show
                    // the unexpected-error string. Unlike the later response kinds, there is no
                    // token-expired check here.
                    if (error.shouldUseLocalResourceString()) {
                        (presenter.view as UserCategoryInfoActivity?)?.renderVerificationState(CodeEvent(error.stringResource))
                    } else {
                        (presenter.view as UserCategoryInfoActivity?)?.renderVerificationState(CodeEvent(R.string.verification_unexpected_error))
                    }
                }
            }
            3 -> {
                val throwable = it as Throwable
                // For an HTTP failure, the error body is read through UiUtils.parseErrorBody.
                // response() may be null, which makes errorBody null before parsing. Either way
                // the plans render as EmptyEvent.
                if (throwable is HttpException) {
                    val errorData = throwable.response()
                    val errorBody = errorData?.errorBody
                    val errorResponse = UiUtils.parseErrorBody(errorBody)
                    if (errorResponse.shouldUseLocalResourceString()) {
                        (presenter.view as UserCategoryInfoActivity?)?.renderTimePlans(EmptyEvent())
                    } else {
                        (presenter.view as UserCategoryInfoActivity?)?.renderTimePlans(EmptyEvent())
                    }
                } else {
                    // In kind 3, only non-HTTP failures are passed to Logger3.e.
                    Logger3.e(throwable)
                    if (throwable is SocketTimeoutException) {
                        (presenter.view as UserCategoryInfoActivity?)?.renderTimePlans(EmptyEvent())
                    } else {
                        (presenter.view as UserCategoryInfoActivity?)?.renderTimePlans(EmptyEvent())
                    }
                }
            }
            4 -> {
                // Kind 4 is the success path for plans: the value is wrapped unchanged in
                // RidePlansEvent.
                val userRidePlans = it as UserRidePlans
                (presenter.view as UserCategoryInfoActivity?)?.renderTimePlans(RidePlansEvent(userRidePlans))
            }
            5 -> {
                // Kind 5 uses the same timeout versus unexpected-error mapping as kind 1, but
                // reports through showVerificationResult.
                val throwable = it as Throwable
                Logger3.e(throwable)
                if (throwable is SocketTimeoutException) {
                    (presenter.view as UserCategoryInfoActivity?)?.showVerificationResult(CodeEvent(R.string.verification_connection_timeout))
                } else {
                    (presenter.view as UserCategoryInfoActivity?)?.showVerificationResult(CodeEvent(R.string.verification_unexpected_error))
                }
            }
            6 -> {
                val response = it as ApiResponse<Any>
                if (response.raw.isSuccessful) {
                    // A successful kind 6 response renders nothing directly. The presenter reloads
                    // the ride plans with the argument true.
                    presenter.refreshRidePlans(true)
                } else {
                    val res = response.errorBody
                    val errorResponse = (if (res != null) {
                        ErrorResponse.jsonToErrorResponse(presenter.session, res.string())
                    } else null)
                            ?: ErrorResponse.buildGenericErrorResponse()
                    // Same fallback as above: with no parsed error, the generic response's error
                    // is used, and !! throws if that is null too.
                    val error = errorResponse.error ?: ErrorResponse.buildGenericErrorResponse().error!!
                    val isTokenExpired = error.isTokenExpired
                    // A token-expired error returns before any rendering, so the screen keeps its
                    // current state.
                    if (isTokenExpired) return
                    if (error.shouldUseLocalResourceString()) {
                        (presenter.view as UserCategoryInfoActivity?)?.renderTimePlans(EmptyEvent())
                    } else {
                        (presenter.view as UserCategoryInfoActivity?)?.renderTimePlans(EmptyEvent())
                    }
                }
            }
            7 -> {
                // Kind 7 resets the category list with ResetEvent for a timeout and for any other
                // error.
                val throwable = it as Throwable
                Logger3.e(throwable)
                if (throwable is SocketTimeoutException) {
                    (presenter.view as UserCategoryInfoActivity?)?.renderUserCategories(ResetEvent())
                } else {
                    (presenter.view as UserCategoryInfoActivity?)?.renderUserCategories(ResetEvent())
                }
            }
            8 -> {
                val response = it as ApiResponse<ListResult<UserCategory>>
                if (response.raw.isSuccessful) {
                    val listResult = response.body
                    if (listResult != null) {
                        // subscriptions2 is presenter state. It is cleared before adding, so a
                        // repeated load replaces the entries rather than appending. For example, a
                        // response carrying three categories leaves exactly three entries, even if
                        // five were held before.
                        presenter.subscriptions2.clear()
                        presenter.subscriptions2.addAll(listResult.data)
                        (presenter.view as UserCategoryInfoActivity?)?.renderUserCategories(CategoriesEvent(presenter.subscriptions2))
                    } else {
                        (presenter.view as UserCategoryInfoActivity?)?.renderUserCategories(ResetEvent())
                    }
                } else {
                    val res = response.errorBody
                    val errorResponse = (if (res != null) {
                        ErrorResponse.jsonToErrorResponse(presenter.session, res.string())
                    } else null)
                            ?: ErrorResponse.buildGenericErrorResponse()
                    // Same fallback chain as the other response kinds: a parsed error is used when
                    // present, otherwise the generic one.
                    val error = errorResponse.error ?: ErrorResponse.buildGenericErrorResponse().error!!
                    val isTokenExpired = error.isTokenExpired
                    // As in kind 6, an expired token ends the branch without resetting the
                    // categories.
                    if (isTokenExpired) return
                    if (error.shouldUseLocalResourceString()) {
                        (presenter.view as UserCategoryInfoActivity?)?.renderUserCategories(ResetEvent())
                    } else {
                        (presenter.view as UserCategoryInfoActivity?)?.renderUserCategories(ResetEvent())
                    }
                }
            }
            9 -> {
                // Kind 9 shows the timeout or unexpected-error string through showVerifyToast.
                val throwable = it as Throwable
                Logger3.e(throwable)
                if (throwable is SocketTimeoutException) {
                    (presenter.view as UserCategoryInfoActivity?)?.showVerifyToast(CodeEvent(R.string.verification_connection_timeout))
                } else {
                    (presenter.view as UserCategoryInfoActivity?)?.showVerifyToast(CodeEvent(R.string.verification_unexpected_error))
                }
            }
            10 -> {
                val response = it as ApiResponse<Any?>
                if (response.raw.isSuccessful) {
                    (presenter.view as UserCategoryInfoActivity?)?.showVerifyToast(ActionEvent.second)

                    // The success toast is shown before the categories reload with false. The
                    // toast call is skipped when there is no view, but the reload still runs.
                    presenter.refreshCategories(false)
                } else {
                    val res = response.errorBody
                    val errorResponse = (if (res != null) {
                        ErrorResponse.jsonToErrorResponse(presenter.session, res.string())
                    } else null)
                            ?: ErrorResponse.buildGenericErrorResponse()
                    // Parsed error with generic fallback, as in the other response kinds.
                    val error = errorResponse.error ?: ErrorResponse.buildGenericErrorResponse().error!!
                    val isTokenExpired = error.isTokenExpired
                    // An expired token stops here, so no toast appears.
                    if (isTokenExpired) return
                    // Local string resources are shown as they are. Anything else becomes the
                    // unexpected-error toast.
                    if (error.shouldUseLocalResourceString()) {
                        (presenter.view as UserCategoryInfoActivity?)?.showVerifyToast(CodeEvent(error.stringResource))
                    } else {
                        (presenter.view as UserCategoryInfoActivity?)?.showVerifyToast(CodeEvent(R.string.verification_unexpected_error))
                    }
                }
            }
            11 -> {
                // Kind 11 reports the timeout or unexpected-error string through
                // handleVerificationProgress.
                val throwable = it as Throwable
                Logger3.e(throwable)
                if (throwable is SocketTimeoutException) {
                    (presenter.view as UserCategoryInfoActivity?)?.handleVerificationProgress(CodeEvent(R.string.verification_connection_timeout))
                } else {
                    (presenter.view as UserCategoryInfoActivity?)?.handleVerificationProgress(CodeEvent(R.string.verification_unexpected_error))
                }
            }
            12 -> {
                val response = it as ApiResponse<Any?>
                if (response.raw.isSuccessful) {
                    (presenter.view as UserCategoryInfoActivity?)?.handleVerificationProgress(ActionEvent.second)
                    // request the default user category
                    val obs = presenter.service.api.getDefaultUserCategory()
                    // The default-category request is subscribed with empty success and error
                    // handlers, so its result and any failure are dropped. observeOn only chooses
                    // the scheduler for that delivery. Nothing waits for it before
                    // refreshCategories runs on the next line.
                    obs.observeOn(SchedulerHolder.getScheduler()).subscribe({ }, { })
                    // Categories reload regardless of whether the default-category request has
                    // finished.
                    presenter.refreshCategories(false)
                } else {
                    val res = response.errorBody
                    val errorResponse = (if (res != null) {
                        ErrorResponse.jsonToErrorResponse(presenter.session, res.string())
                    } else null)
                            ?: ErrorResponse.buildGenericErrorResponse()
                    // Parsed error with generic fallback, as in kinds 6, 8 and 10.
                    val error = errorResponse.error ?: ErrorResponse.buildGenericErrorResponse().error!!
                    val isTokenExpired = error.isTokenExpired
                    // An expired token returns without reporting progress.
                    if (isTokenExpired) return
                    if (error.shouldUseLocalResourceString()) {
                        (presenter.view as UserCategoryInfoActivity?)?.handleVerificationProgress(CodeEvent(error.stringResource))
                    } else {
                        (presenter.view as UserCategoryInfoActivity?)?.handleVerificationProgress(CodeEvent(R.string.verification_unexpected_error))
                    }
                }
            }
            else -> {
                // The fallback branch treats the value as a Throwable, so an unlisted kind given a
                // non-Throwable value throws ClassCastException. Its output matches kind 9.
                val throwable = it as Throwable
                Logger3.e(throwable)
                if (throwable is SocketTimeoutException) {
                    (presenter.view as UserCategoryInfoActivity?)?.showVerifyToast(CodeEvent(R.string.verification_connection_timeout))
                } else {
                    (presenter.view as UserCategoryInfoActivity?)?.showVerifyToast(CodeEvent(R.string.verification_unexpected_error))
                }
            }
        }
    }
}
