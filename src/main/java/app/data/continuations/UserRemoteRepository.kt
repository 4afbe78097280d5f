/*
 * Wraps each user-account call of UserApi in runCatching so that every public method returns a
 * Result, and passes the failure through mapResultError before returning it. Login stores the
 * returned sentry token in the preferences, and the verification and support-login methods later
 * read preferenceStore.sentryToken and send it with a fixed prefix. The support-login and
 * token-exchange methods need that token, so they can only succeed after it has been stored.
 * Registration completion also asks for the car status and merges the car into the allowed
 * vehicles. Transforms applied with map run outside runCatching, so whatever they throw reaches
 * the caller directly.
 */
package app.data.continuations

import android.net.Uri
import androidx.core.content.edit
import api.UserApi
import app.core.PreferenceStore
import app.core.UploadPartFactory
import app.di.RecaptchaHelper
import app.promotion.PromotionStatus
import app.util.mapResultError
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.messaging.FirebaseMessaging
import com.lanvoza.model.domain.OrderStatus
import com.lanvoza.model.domain.OrderTypes
import com.lanvoza.model.domain.PromotionType
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.Vehicle
import com.lanvoza.model.domain.VehicleStatus
import com.lanvoza.model.entity.requestbody.AgreeTermsRequestBody
import com.lanvoza.model.entity.requestbody.ApplySupportLoginRequestBody
import com.lanvoza.model.entity.requestbody.LoginRequestBody
import com.lanvoza.model.entity.requestbody.RedeemCodeRequestBody
import com.lanvoza.model.entity.requestbody.RegisterCreditCardRequestBody
import com.lanvoza.model.entity.requestbody.SubmitQuickLoginCodeRequestBody
import com.lanvoza.model.entity.requestbody.SubmitVerifyCodeRequestBody
import com.lanvoza.model.entity.requestbody.SupportLocation
import com.lanvoza.model.entity.requestbody.UpdateInvitationCodeRequestBody
import com.lanvoza.model.entity.requestbody.UpdatePersonalInfoRequestBody
import com.lanvoza.model.entity.requestbody.UpdateUserSubscriptionRequestBody
import com.lanvoza.model.entity.requestbody.VerifyEmailRequestBody
import com.lanvoza.model.entity.requestbody.VerifyPhoneNumberRequestBody
import kotlinx.coroutines.tasks.asDeferred

/**
 * Holds no state of its own; the shared state lives in preferenceStore, which login and agreeTerms
 * write to.
 */
class UserRemoteRepository(
    private val api: UserApi,
    private val preferenceStore: PreferenceStore,
    private val multipartFactory: UploadPartFactory,
    private val messaging: FirebaseMessaging,
    private val recaptchaHelper: RecaptchaHelper,
) {

    /**
     * Both tokens are fetched before the request because the body and the call need them. If
     * reCAPTCHA fails, getOrThrow rethrows inside runCatching, so the whole call ends as a failed
     * Result and no FCM token is requested.
     */
    suspend fun login(username: String, password: String) = runCatching {
        val recaptchaToken = recaptchaHelper.execute(RecaptchaAction.LOGIN).getOrThrow()
        val fcmToken = messaging.token.asDeferred().await()
        api.login(recaptchaToken, LoginRequestBody(username, password, fcmToken)).data
    }.onSuccess { data ->
        preferenceStore.preferences.edit {
            // This runs only on success, so a failed login leaves any previously stored value as
            // it was.
            putString("sentry-token", data.wemoSentryToken)
        }
    }.mapResultError()

    suspend fun withdrawal() = runCatching {
        api.logout()
    }.mapResultError()

    suspend fun redeemCode(code: String) = runCatching {
        api.redeemPromotionCode(RedeemCodeRequestBody(code))
    }.mapResultError()

    suspend fun registerCreditCard(token: String) = runCatching {
        // A null data makes requireNotNull throw inside map, which is outside runCatching, so the
        // exception reaches the caller instead of becoming a failed Result.
        api.registerCreditCard(RegisterCreditCardRequestBody(token))
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun getPersonalInfo() = runCatching {
        api.getPersonalInfo().data
    }.mapResultError()

    suspend fun getUserProfile() = runCatching {
        api.getUserProfile().data
    }.mapResultError()

    /**
     * Only the raw status string, page and size reach the request; filter is not passed to it.
     */
    suspend fun getRebateUsage(status: PromotionStatus, page: Int, size: Int, filter: String) = runCatching {
        api.listRebateVouchers(status.status, page, size)
    }.map { requireNotNull(it.data) }.mapResultError()

    /**
     * Each list is joined into one comma-separated query value. For example, two statuses whose
     * status strings are "a" and "b" are sent as "a,b".
     */
    suspend fun getFilteredVehicles(statuses: List<OrderStatus>, types: List<OrderTypes>, sortingKey: List<String>) = runCatching {
        api.listOrders(
            status = statuses.joinToString(separator = ",", transform = { it.status }),
            types = types.joinToString(separator = ",", transform = { it.type }),
            select = sortingKey.joinToString(separator = ",", transform = { it }),
        )
    }.map { requireNotNull(it.data) }.mapResultError()

    /**
     * The status is always the fixed "inactive". A null data throws a NullPointerException from
     * map.
     */
    suspend fun getInactivePromotions(type: PromotionType) = runCatching {
        api.listPromotions(status = "inactive", promotionType = type)
    }.map { it.data!! }.mapResultError()

    suspend fun checkPromotion(code: String) = runCatching {
        api.checkPromotion(RedeemCodeRequestBody(code))
    }.map { it.data!! }.mapResultError()

    /**
     * Uses the same endpoint as getTimePlanEstimate: from is sent as the time plan id and to as
     * the discount id.
     */
    suspend fun getAvailablePlan(from: String, to: String) = runCatching {
        api.estimateTimePlan(timePlanId = from, userTimePlanDiscountId = to)
    }.map { requireNotNull(it.data) }.mapResultError()

    /** The price estimate of time plan [timePlanId], with the discount [discountId] or none. */
    suspend fun getTimePlanEstimate(timePlanId: String, discountId: String?) = runCatching {
        api.estimateTimePlan(timePlanId = timePlanId, userTimePlanDiscountId = discountId)
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun getInvitationInfo() = runCatching {
        api.getInvitationInfo()
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun fetchUserFullContext() = runCatching {
        api.getUserStatus().data
    }.mapResultError()

    suspend fun getVipSubscription() = runCatching {
        api.getVipStatus()
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun getVipUsage(status: PromotionStatus, page: Int, size: Int) = runCatching {
        api.listTimePlanDiscounts(status.status, page, size, null)
    }.map { requireNotNull(it.data) }.mapResultError()

    /**
     * A null paymentType sends a null raw index. The Result carries only the subscription part of
     * the response data.
     */
    suspend fun updateVipSubscription(autoRenew: Boolean, planCode: String, paymentType: UserPaymentType?) = runCatching {
        api.updateVipSubscription(UpdateUserSubscriptionRequestBody(autoRenew, planCode, paymentType?.rawIndex))
    }.map { it.data.subscription }.mapResultError()

    /**
     * With no stored token, the header argument is null; otherwise it is the token behind the
     * fixed prefix. For example, "abc" becomes "ExampleSentry abc".
     */
    suspend fun verifyEmail(email: String) = runCatching {
        val token = preferenceStore.sentryToken
        api.verifyEmail(
            sentryToken = if (token == null) null else "ExampleSentry $token",
            requestBody = VerifyEmailRequestBody(email),
        ).data
    }.mapResultError()

    suspend fun submitEmailVerifyCode(email: String, code: String) = runCatching {
        val token = preferenceStore.sentryToken
        api.verifyEmailCode(
            sentryToken = if (token == null) null else "ExampleSentry $token",
            requestBody = SubmitVerifyCodeRequestBody(email, code)
        )
    }.mapResultError()

    suspend fun verifyPhoneNumber(phoneNumber: String) = runCatching {
        val token = preferenceStore.sentryToken
        api.verifyPhoneNumber(
            sentryToken = if (token == null) null else "ExampleSentry $token",
            requestBody = VerifyPhoneNumberRequestBody(phoneNumber),
        ).data
    }.mapResultError()

    suspend fun submitPhoneVerifyCode(phone: String, code: String) = runCatching {
        val token = preferenceStore.sentryToken
        api.verifyPhoneCode(
            sentryToken = if (token == null) null else "ExampleSentry $token",
            requestBody = SubmitVerifyCodeRequestBody(phone, code)
        )
    }.mapResultError()

    /**
     * The !! throws inside runCatching, so a missing token gives a failed Result rather than a
     * crash. The same holds for the next three methods.
     */
    suspend fun submitQuickLoginCode(code: String) = runCatching {
        val token = preferenceStore.sentryToken!!
        api.verifySupportLoginCode(
            sentryToken = "ExampleSentry $token",
            requestBody = SubmitQuickLoginCodeRequestBody(code)
        )
    }.mapResultError()

    suspend fun applySupportLogin(location: SupportLocation) = runCatching {
        val token = preferenceStore.sentryToken!!
        api.applySupportLogin(
            sentryToken = "ExampleSentry $token",
            requestBody = ApplySupportLoginRequestBody(location)
        )
    }.mapResultError()

    suspend fun closeSupportLogin() = runCatching {
        val token = preferenceStore.sentryToken!!
        api.closeSupportLogin(sentryToken = "ExampleSentry $token")
    }.map { it.data }.mapResultError()

    suspend fun exchangeAccessToken() = runCatching {
        val token = preferenceStore.sentryToken!!
        api.exchangeAccessToken(sentryToken = "ExampleSentry $token")
    }.mapResultError()

    suspend fun checkCarStatus() = runCatching {
        api.checkCarStatus().data
    }.mapResultError()

    /** The identity photos (ID card / licence sides) under the names the camera upload helpers use. */
    suspend fun uploadIdentityImages(list: List<Pair<String, Uri>>) = uploadDocumentImages(list)

    suspend fun uploadPhotos(list: List<Pair<String, Uri>>) = uploadDocumentImages(list)

    /**
     * mapNotNull drops every pair for which the factory returns null, so fewer parts than pairs
     * may be uploaded. The first element of each pair becomes the part name.
     */
    suspend fun uploadDocumentImages(list: List<Pair<String, Uri>>) = runCatching {
        val parts = list.mapNotNull { pair ->
            multipartFactory.createFilePart(
                name = pair.first,
                uri = pair.second,
            )
        }
        api.uploadImages(parts)
    }.mapResultError()

    /**
     * When both numbers are given, idNumber wins. With idNumber null and passportNumber "P1", "P1"
     * is sent.
     */
    suspend fun updatePersonalInfo(email: String, firstName: String, lastName: String, gender: UpdatePersonalInfoRequestBody.Gender, birthday: String, idNumber: String?, passportNumber: String?, address: String?) = runCatching {
        // The body's order: contact e-mail, names, gender, birth date, ID (the passport number for
        // users without a national ID), address; no invitation code here.
        api.updatePersonalInfo(UpdatePersonalInfoRequestBody(
            email,
            firstName,
            lastName,
            gender,
            birthday,
            idNumber ?: passportNumber,
            address,
            null,
        ))
    }.mapResultError()

    /** The sign-up profile form (ProfileFormFragment): names, gender, birth date, phone and emergency phone. */
    suspend fun updateProfile(firstName: String, lastName: String, gender: UpdatePersonalInfoRequestBody.Gender, birthday: String, phone: String, emergencyPhone: String) = runCatching {
        // This overload also takes phone and emergency phone after the eight earlier fields.
        // E-mail, ID, address and invitation code are sent as null.
        api.updatePersonalInfo(UpdatePersonalInfoRequestBody(null, firstName, lastName, gender, birthday, null, null, null, phone, emergencyPhone))
    }.mapResultError()

    /** Saves only the address of the personal information (every other field of the body stays unset). */
    suspend fun updateAddress(address: String) = runCatching {
        api.updatePersonalInfo(UpdatePersonalInfoRequestBody(null, null, null, null, null, null, address, null))
    }.mapResultError()

    suspend fun submitAccountDeletion() = runCatching {
        // The deletion request is sent as feedback: a fixed text body with no images.
        val body = UploadPartFactory.createTextBody("刪除帳號申請")
        api.submitFeedback(content = body, images = emptyList())
    }.mapResultError()

    suspend fun updateInvitationCode(id: String) = runCatching {
        api.updateInvitationCode(requestBody = UpdateInvitationCodeRequestBody(id))
    }.mapResultError()

    suspend fun resendOtpEmail() = runCatching {
        api.resubmitDoc()
    }.mapResultError()

    /**
     * The registration result is the base, and the car status only ever adds to it.
     */
    suspend fun updateAllowedVehicles() = runCatching {
        api.finishRegister()
    }.map { it.data }.let { result ->
        val statusUpdate = result.getOrElse { return@let result }
        // A failed or empty car-status call is ignored, and the finishRegister result is returned
        // as it is.
        val status = runCatching { api.checkCarStatus().data }.getOrNull()
        if (status == null) {
            result
        } else {
            // The car becomes allowed once its qualification check has finished with approval.
            val newSet = buildSet<Vehicle> {
                addAll(statusUpdate.allowedVehicles)
                // Because a set is used, a car that is already allowed is not added twice. For
                // example, with [car] and FINISHED_ALLOW the result is still one car, and the
                // earlier order is kept.
                if (status.carStatus == VehicleStatus.FINISHED_ALLOW) {
                    add(Vehicle.car)
                }
            }
            // Only allowedVehicles is replaced; every other field of the status update is kept.
            Result.success(statusUpdate.copy(allowedVehicles = newSet.toList()))
        }
    }.mapResultError()

    suspend fun agreeTerms(supportAgreementAsId: String) = runCatching {
        api.agreeTerms(AgreeTermsRequestBody(supportAgreementAsId))
    }.onSuccess {
        preferenceStore.preferences.edit {
            // The pending terms id is cleared only after the server accepts the agreement, so
            // after a failure it stays stored.
            remove("pending-agreed-terms-id")
        }
    }.mapResultError()
}
