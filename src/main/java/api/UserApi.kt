/*
 * Retrofit suspend calls for the user's account: login, registration status and documents,
 * promotions, rebate vouchers, time plan discounts, VIP subscription, email and phone
 * verification, personal info, credit cards, orders, feedback and a support login. Apart from
 * login and feedback, every path sits under /v24/users/me, and no call takes a user id argument.
 * Several calls take an authorization header argument, and Retrofit leaves the header off when a
 * nullable one is null. Calls that return a converted type throw HttpException on a non-success
 * status.
 */
package api

import com.lanvoza.model.domain.CheckCarStatusResult
import com.lanvoza.model.domain.CloseSupportLoginResult
import com.lanvoza.model.domain.CreditCardRegistrationResult
import com.lanvoza.model.domain.ExchangeAccessTokenResult
import com.lanvoza.model.domain.InvitationInfo
import com.lanvoza.model.domain.LoginResult
import com.lanvoza.model.domain.PaymentOrder
import com.lanvoza.model.domain.PersonalInfo
import com.lanvoza.model.domain.Promotion
import com.lanvoza.model.domain.PromotionCheck
import com.lanvoza.model.domain.PromotionType
import com.lanvoza.model.domain.RebateVoucher
import com.lanvoza.model.domain.TimePlanDiscount
import com.lanvoza.model.domain.TimePlanEstimate
import com.lanvoza.model.domain.UserProfile
import com.lanvoza.model.domain.UserStatus
import com.lanvoza.model.domain.UserStatusUpdate
import com.lanvoza.model.domain.VerifyEmailResult
import com.lanvoza.model.domain.VerifyPhoneNumberResult
import com.lanvoza.model.domain.VipStatus
import com.lanvoza.model.domain.VipUpdateResult
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.AgreeTermsRequestBody
import com.lanvoza.model.entity.requestbody.ApplySupportLoginRequestBody
import com.lanvoza.model.entity.requestbody.LoginRequestBody
import com.lanvoza.model.entity.requestbody.RedeemCodeRequestBody
import com.lanvoza.model.entity.requestbody.RegisterCreditCardRequestBody
import com.lanvoza.model.entity.requestbody.SubmitQuickLoginCodeRequestBody
import com.lanvoza.model.entity.requestbody.SubmitVerifyCodeRequestBody
import com.lanvoza.model.entity.requestbody.UpdateInvitationCodeRequestBody
import com.lanvoza.model.entity.requestbody.UpdatePersonalInfoRequestBody
import com.lanvoza.model.entity.requestbody.UpdateUserSubscriptionRequestBody
import com.lanvoza.model.entity.requestbody.VerifyEmailRequestBody
import com.lanvoza.model.entity.requestbody.VerifyPhoneNumberRequestBody
import retrofit2.http.PATCH
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface UserApi {
    /**
     * The reCAPTCHA token goes in its own header, apart from the login body. It is non-null, so
     * callers need a token before calling.
     */
    @POST("/v24/users/login")
    suspend fun login(
        @Header("X-Recaptcha-Token") recaptchaToken: String,
        @Body requestBody: LoginRequestBody,
    ): SingleResult<LoginResult>

    @GET("/v24/users/me/status")
    suspend fun getUserStatus(): SingleResult<UserStatus>

    /**
     * Served from the registerInfo path even though it returns a UserProfile.
     */
    @GET("/v24/users/me/registerInfo")
    suspend fun getUserProfile(): SingleResult<UserProfile>

    @GET("/v24/users/me/invitation")
    suspend fun getInvitationInfo(): SingleResult<InvitationInfo>

    /**
     * Both filters are required. promotionType is turned into query text by Retrofit's string
     * converter, which by default uses toString.
     */
    @GET("/v24/users/me/promotions")
    suspend fun listPromotions(
        @Query("status") status: String,
        @Query("promotionType") promotionType: PromotionType,
    ): ListResult<Promotion>

    @POST("/v24/users/me/promotions/check")
    suspend fun checkPromotion(
        @Body requestBody: RedeemCodeRequestBody,
    ): SingleResult<PromotionCheck>

    /**
     * Takes the same RedeemCodeRequestBody as checkPromotion but posts it to the collection path,
     * and it returns only a success result instead of a PromotionCheck.
     */
    @POST("/v24/users/me/promotions")
    suspend fun redeemPromotionCode(
        @Body requestBody: RedeemCodeRequestBody,
    ): SimpleRequestResult

    /**
     * status is a path segment, not a query key. limit and offset are always sent as query
     * parameters.
     */
    @GET("/v24/users/me/rebateVouchers/{status}")
    suspend fun listRebateVouchers(
        @Path("status") status: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): ListResult<RebateVoucher>

    /**
     * Paged like listRebateVouchers. A null timePlanId is dropped from the query, so the discounts
     * are not filtered by plan.
     */
    @GET("/v24/users/me/userTimePlanDiscounts/{status}")
    suspend fun listTimePlanDiscounts(
        @Path("status") status: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("timePlanId") timePlanId: String?,
    ): ListResult<TimePlanDiscount>

    /**
     * timePlanId is always sent, while a null userTimePlanDiscountId is left out of the query.
     */
    @GET("/v24/users/me/timePlans/estimate")
    suspend fun estimateTimePlan(
        @Query("timePlanId") timePlanId: String,
        @Query("userTimePlanDiscountId") userTimePlanDiscountId: String?,
    ): SingleResult<TimePlanEstimate>

    @GET("/v24/users/me/vip/status")
    suspend fun getVipStatus(): SingleResult<VipStatus>

    /**
     * A PATCH whose body is serialized by the configured converter; it returns a VipUpdateResult,
     * not just a success result.
     */
    @PATCH("/v24/users/me/vip/subscriptions")
    suspend fun updateVipSubscription(
        @Body requestBody: UpdateUserSubscriptionRequestBody,
    ): SingleResult<VipUpdateResult>

    /**
     * Both status calls below are POSTs with no body. finishRegister returns a UserStatusUpdate,
     * while resubmitDoc returns only a success result.
     */
    @POST("/v24/users/me/status/resubmitDoc")
    suspend fun resubmitDoc(): SimpleRequestResult

    @POST("/v24/users/me/status/finishRegister")
    suspend fun finishRegister(): SingleResult<UserStatusUpdate>

    @POST("/v24/users/me/terms/agree")
    suspend fun agreeTerms(
        @Body requestBody: AgreeTermsRequestBody,
    ): SimpleRequestResult

    @POST("/v24/users/me/checkCarStatus")
    suspend fun checkCarStatus(): SingleResult<CheckCarStatusResult>

    /**
     * A multipart PATCH where each part carries its own name. An empty images list leaves the form
     * with no parts, and OkHttp refuses to build such a multipart body, so the call fails before
     * sending.
     */
    @Multipart
    @PATCH("/v24/users/me/images")
    suspend fun uploadImages(
        @Part images: List<MultipartBody.Part>,
    ): SimpleRequestResult

    /**
     * The authorization header is left off when sentryToken is null. The same header rule applies
     * to the other three email and phone calls.
     */
    @POST("/v24/users/me/email")
    suspend fun verifyEmail(
        @Header("authorization") sentryToken: String?,
        @Body requestBody: VerifyEmailRequestBody,
    ): SingleResult<VerifyEmailResult>

    /**
     * Shares SubmitVerifyCodeRequestBody with verifyPhoneCode; only the path differs.
     */
    @POST("/v24/users/me/email/verify")
    suspend fun verifyEmailCode(
        @Header("authorization") sentryToken: String?,
        @Body requestBody: SubmitVerifyCodeRequestBody,
    ): SimpleRequestResult

    /**
     * Same header handling as verifyEmail, but it returns a VerifyPhoneNumberResult.
     */
    @POST("/v24/users/me/phone")
    suspend fun verifyPhoneNumber(
        @Header("authorization") sentryToken: String?,
        @Body requestBody: VerifyPhoneNumberRequestBody,
    ): SingleResult<VerifyPhoneNumberResult>

    @POST("/v24/users/me/phone/verify")
    suspend fun verifyPhoneCode(
        @Header("authorization") sentryToken: String?,
        @Body requestBody: SubmitVerifyCodeRequestBody,
    ): SimpleRequestResult

    @GET("/v24/users/me/personalInfo")
    suspend fun getPersonalInfo(): SingleResult<PersonalInfo>

    /**
     * The same path as getPersonalInfo, but as a PATCH with a body.
     */
    @PATCH("/v24/users/me/personalInfo")
    suspend fun updatePersonalInfo(
        @Body requestBody: UpdatePersonalInfoRequestBody,
    ): SimpleRequestResult

    @POST("/v24/users/me/status/invitationCode")
    suspend fun updateInvitationCode(
        @Body requestBody: UpdateInvitationCodeRequestBody,
    ): SimpleRequestResult

    @POST("/v24/users/me/creditCards")
    suspend fun registerCreditCard(
        @Body requestBody: RegisterCreditCardRequestBody,
    ): SingleResult<CreditCardRegistrationResult>

    /**
     * statusIn and typesIn are single strings, so any list of values has to be joined by the
     * caller. A null select is dropped from the query.
     */
    @GET("/v24/users/me/orders")
    suspend fun listOrders(
        @Query("statusIn") status: String,
        @Query("typesIn") types: String,
        @Query("select") select: String?,
    ): ListResult<PaymentOrder>

    /**
     * Logout is sent as a GET with no arguments.
     */
    @GET("/v24/users/me/logout")
    suspend fun logout(): SimpleRequestResult

    /**
     * content is always present, so the form has at least one part even when images is empty.
     */
    @Multipart
    @POST("/v24/feedbacks")
    suspend fun submitFeedback(
        @Part("content") content: RequestBody,
        @Part images: List<MultipartBody.Part>,
    ): SimpleRequestResult

    /**
     * Unlike the email and phone calls, the four support and exchange calls need a non-null
     * authorization header.
     */
    @POST("/v24/users/me/support")
    suspend fun applySupportLogin(
        @Header("authorization") sentryToken: String,
        @Body requestBody: ApplySupportLoginRequestBody,
    ): SimpleRequestResult

    /**
     * No body; the header is the only input.
     */
    @POST("/v24/users/me/support/close")
    suspend fun closeSupportLogin(
        @Header("authorization") sentryToken: String,
    ): SingleResult<CloseSupportLoginResult>

    /**
     * Takes the same header as applySupportLogin plus the submitted code in the body.
     */
    @POST("/v24/users/me/support/verify")
    suspend fun verifySupportLoginCode(
        @Header("authorization") sentryToken: String,
        @Body requestBody: SubmitQuickLoginCodeRequestBody,
    ): SimpleRequestResult

    /**
     * No body; the header alone is sent to get an ExchangeAccessTokenResult.
     */
    @POST("/v24/users/me/exchange")
    suspend fun exchangeAccessToken(
        @Header("authorization") sentryToken: String,
    ): SingleResult<ExchangeAccessTokenResult>
}
