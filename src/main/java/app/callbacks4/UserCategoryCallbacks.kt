package app.callbacks4

import com.lanvoza.R
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.model.domain.UserActivity
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import plans.ActionEvent
import plans.ActivityEvent
import plans.CodeEvent
import plans.UserCategoryPresenter
import retrofit2.Response

// The user-category screen's branches of the merged CallbackDispatcher (responses of its two requests).

/** The error a failed response carries, or the generic one. */
internal fun UserCategoryPresenter.errorOf(response: Response<*>): Error {
    val body = response.errorBody()
    val parsed = (if (body == null) null else ErrorResponse.jsonToErrorResponse(session, body.string()))
        ?: ErrorResponse.buildGenericErrorResponse()
    return parsed.error ?: ErrorResponse.buildGenericErrorResponse().error!!
}

/**
 * Response of an activity verification (POST user activities): the verified activity, shown with the
 * verification type the user chose, then the categories refresh; otherwise the error's own wording
 * where the app has one, else the generic message.
 */
class ActivityVerifyResult(
    private val presenter: UserCategoryPresenter,
    private val activity: UserActivity
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val response = result as Response<*>
        val view = presenter.view as UserCategoryInfoActivity?
        if (response.isSuccessful) {
            val data = (response.body() as SingleResult<*>?)?.data as UserActivity?
            if (data != null) {
                data.setVerifyType(activity.verifyType)
                view?.showVerificationResult(ActivityEvent(data))
                presenter.refreshCategories(false)
            } else {
                view?.showVerificationResult(CodeEvent(R.string.error_unknown))
            }
        } else {
            val error = presenter.errorOf(response)
            val code = if (error.shouldUseLocalResourceString()) error.stringResource else R.string.error_unknown
            view?.showVerificationResult(CodeEvent(code))
        }
        return Unit
    }
}

/**
 * Response of making a purchased plan the default (PATCH time plan): the screen confirms, the ride plans
 * refresh and the session keeps the plan; otherwise the error's wording (or the generic one) shows.
 */
class DefaultPlanResult(
    private val presenter: UserCategoryPresenter,
    private val plan: PurchasedPlan
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val response = result as Response<*>
        val view = presenter.view as UserCategoryInfoActivity?
        if (response.isSuccessful) {
            view?.subscriptionInfoShown(ActionEvent.second)
            presenter.refreshRidePlans(false)
            presenter.router.purchasedPlan = plan
        } else {
            val error = presenter.errorOf(response)
            val code = if (error.shouldUseLocalResourceString()) error.stringResource else R.string.error_unknown
            view?.subscriptionInfoShown(CodeEvent(code))
        }
        return Unit
    }
}
