/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds each request from a
 * method's annotations, and the caller gets an RxJava Observable that runs the call when
 * subscribed. Most methods wrap the parsed reply in Response, which leaves the status code and
 * headers to the caller. A few return the parsed body alone, so a non-2xx reply arrives as an
 * error instead. Request bodies are prebuilt okhttp RequestBody objects sent unchanged, typed
 * request classes serialized by the configured converter, or ready-made multipart parts. Every
 * path starts with a slash, so each resolves against the host of the base URL and drops any path
 * the base URL carries.
 */
package com.lanvoza.model

import androidx.annotation.Keep

import retrofit2.Response

import com.lanvoza.model.domain.CompletedQuest
import com.lanvoza.model.domain.Coupon
import com.lanvoza.model.domain.Credit
import com.lanvoza.model.domain.CreditCardRegistrationResult
import com.lanvoza.model.domain.FeatureQuest
import com.lanvoza.model.domain.Game
import com.lanvoza.model.domain.GuestInfo
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.InformationPostCategory
import com.lanvoza.model.domain.Insurance
import com.lanvoza.model.domain.Invoice
import com.lanvoza.model.domain.MapInfo
import com.lanvoza.model.domain.MissionQuest
import com.lanvoza.model.domain.News
import com.lanvoza.model.domain.NotificationSwitch
import com.lanvoza.model.domain.OrderPreparation
import com.lanvoza.model.domain.OrderPriceOptions
import com.lanvoza.model.domain.ParkingInfo
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.PathPolyline
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.model.domain.PointProductCategory
import com.lanvoza.model.domain.PointRecord
import com.lanvoza.model.domain.PopupNews
import com.lanvoza.model.domain.PurchasableTimePlans
import com.lanvoza.model.domain.RecommendedPlanStatus
import com.lanvoza.model.domain.ReferralInfoCheck
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.domain.RentState
import com.lanvoza.model.domain.ReturnScooterCheck
import com.lanvoza.model.domain.ReturnTourResult
import com.lanvoza.model.domain.RideSafetyNotification
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.ScooterStyles
import com.lanvoza.model.domain.SwitchSetting
import com.lanvoza.model.domain.TermsAndConditions
import com.lanvoza.model.domain.TimePlanOrder
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.UnreadCategories
import com.lanvoza.model.domain.UserActivity
import com.lanvoza.model.domain.UserCategory
import com.lanvoza.model.domain.UserDriverLicenseValidationResult
import com.lanvoza.model.domain.UserPaymentStatus
import com.lanvoza.model.domain.UserProfile
import com.lanvoza.model.domain.UserRejectReason
import com.lanvoza.model.domain.UserRentInfo
import com.lanvoza.model.domain.UserRidePlans
import com.lanvoza.model.domain.UserStatus
import com.lanvoza.model.domain.UserStatusUpdate
import com.lanvoza.model.domain.WalletOrder
import com.lanvoza.model.entity.History
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.NotificationSwitchRequestBody
import com.lanvoza.model.entity.requestbody.PlanRequestBody
import com.lanvoza.model.entity.requestbody.ReadInformationPost
import com.lanvoza.model.entity.requestbody.ReferralInfoRequest
import com.lanvoza.model.entity.requestbody.RentScooterRequestBody
import com.lanvoza.model.entity.requestbody.ReturnTourRequest
import com.lanvoza.model.entity.requestbody.ScooterControlRequestBody
import com.lanvoza.model.entity.requestbody.SubscribeRequest
import com.lanvoza.model.entity.requestbody.TimePlansTransRequestBody
import com.lanvoza.model.entity.requestbody.UserTransRequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Methods hold no state, and Retrofit.create supplies the implementation. Each returned Observable
 * is cold and issues a new request on every subscription, so subscribing twice sends the call
 * twice.
 */
interface WeMoService {

    /**
     * Takes no arguments. Because the reply sits inside Response, an HTTP error status is emitted
     * as a value with an error code rather than as an Observable error.
     */
    @GET("/v24/guests")
    fun getGuestInfo(
    ): Observable<Response<SingleResult<GuestInfo>>>

    /**
     * A null type omits the "type" parameter. This call returns SingleResult directly, without the
     * Response wrapper most calls here use, so the response is parsed into that bare type;
     * moving it into Response changes what the converter expects.
     */
    @GET("/v24/users/me/personalInfo")
    @Keep
    fun getUserProfile(
        @Query("type") type: String?
    ): Observable<SingleResult<UserProfile>>

    @GET("/v24/appConfig/news")
    @Keep
    fun getAppConfigNews(
    ): Observable<Response<ListResult<News>>>

    @GET("/v24/appConfig/entryAnnouncement/public")
    @Keep
    fun getAppConfigEntryAnnouncement(
    ): Observable<Response<SingleResult<PopupNews>>>

    @POST("/service.asmx/KeyPageInfo")
    fun postKeyPageInfo(
    ): Observable<ResponseBody>

    /**
     * The token arrives as a prebuilt RequestBody, which is sent byte for byte with its own
     * content type and is never passed through the converter.
     */
    @PUT("/v24/users/me/fcmToken")
    fun putFcmToken(
        @Body requestBody: RequestBody
    ): Observable<Response<SimpleRequestResult>>

    @Multipart
    @POST("/v24/users/me/rents/{rent_id}/images")
    fun postRentImage(@Path("rent_id") rentId: String,
        @Part files: MutableList<MultipartBody.Part>
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/users/me/userCategories/list")
    fun getUserCategories(
    ): Observable<Response<ListResult<UserCategory>>>

    @GET("/v24/users/me/userCategories/default")
    fun getDefaultUserCategory(
    ): Observable<Response<SingleResult<UserCategory>>>

    /**
     * The category id goes into the path, and the PlanRequestBody is serialized by the converter.
     * deleteUserCategory below takes the same pair of arguments for its DELETE.
     */
    @PATCH("/v24/users/me/userCategories/{user_category_id}/default")
    fun patchDefaultUserCategory(
        @Path("user_category_id") userCategoryId: String,
        @Body plan: PlanRequestBody
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/users/me/scooterStyles")
    fun getScooterStyles(
    ): Observable<Response<ListResult<ScooterStyles>>>

    /**
     * A null lat or lng drops that query parameter, so passing both null sends no coordinates at
     * all. The path keeps its trailing slash as written.
     */
    @GET("/v24/scooters/")
    fun getScooters(
        @Query("lat") lat: Float?,
        @Query("lng") lng: Float?
    ): Observable<Response<ListResult<Scooter>>>

    /**
     * type is a required Int and is always sent. A null latitude or longitude is left out of the
     * query. Unlike getScooters, the coordinates here are Double rather than Float.
     */
    @GET("/v24/scooters/{scooter_id}/zones/current")
    fun getCurrentScooterZone(
        @Path("scooter_id") scooterId: String,
        @Query("type") type: Int,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?
    ): Observable<Response<SingleResult<ReturnScooterCheck>>>

    @GET("/v24/scooters/{scooter_id}")
    @Keep
    fun getScooter(
        @Path("scooter_id") scooterId: String,
        @Query("lang") language: String
    ): Observable<Response<SingleResult<Scooter>>>

    @GET("/v24/users/me/payments")
    fun getPaymentInfo(
    ): Observable<Response<SingleResult<PaymentInfo>>>

    /**
     * The DELETE, POST and PATCH calls on rents each parse the affected Rent from a SingleResult.
     * Create and update share RentScooterRequestBody, and update and delete address the rent by
     * the id in the path.
     */
    @Keep
    @DELETE("/v24/users/me/rents/{rent_id}")
    fun deleteRent(
        @Path("rent_id") rentId: String
    ): Observable<Response<SingleResult<Rent>>>

    @Keep
    @POST("/v24/users/me/rents")
    fun postRent(
        @Body requestBody: RentScooterRequestBody
    ): Observable<Response<SingleResult<Rent>>>

    @Keep
    @PATCH("/v24/users/me/rents/{rent_id}")
    fun patchRent(
        @Path("rent_id") rentId: String,
        @Body requestBody: RentScooterRequestBody
    ): Observable<Response<SingleResult<Rent>>>

    /**
     * Control commands are addressed by rent id rather than scooter id. The reply is only a
     * SimpleRequestResult, so any state change has to be read back through another call.
     */
    @Keep
    @POST("/v24/users/me/rents/{rent_id}/controls")
    fun postScooterControl(
        @Path("rent_id") rentId: String,
        @Body requestBody: ScooterControlRequestBody
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/users/me/history/rents/{rent_id}")
    fun getRentDetail(
        @Path("rent_id") rentId: String
    ): Observable<Response<SingleResult<RentDetail>>>

    /**
     * A null timestamp omits the parameter. The value is a String sent as given, so its format is
     * whatever the caller builds.
     */
    @GET("/v24/users/me/history/rents")
    fun getRentHistories(
        @Query("timestamp") timeStamp: String?
    ): Observable<Response<ListResult<History>>>

    /**
     * Each element of filters becomes its own filters[] parameter; for example, listOf("a", "b")
     * gives filters[]=a&filters[]=b. encoded = true inserts the values without further
     * percent-encoding, so they must already be URL-safe. An empty list adds no filters parameter.
     */
    @GET("/v24/users/me/history")
    fun getUserHistories(
        @Query("timestamp") timeStamp: String?,
        @Query("filters[]", encoded = true) filters: List<String>
    ): Observable<Response<ListResult<History>>>

    /**
     * Both arguments are required here, and the reply is the same History type that the two list
     * calls return, wrapped singly.
     */
    @GET("/v24/users/me/history/{history_id}")
    fun getUserHistory(
        @Path("history_id") historyId: String,
        @Query("type") type: String
    ): Observable<Response<SingleResult<History>>>

    @GET("/v24/rents/{rentId}/latestNotification")
    fun getRentMaintenances(
        @Path("rentId") rentId: String
    ): Observable<Response<SingleResult<RideSafetyNotification>>>

    /**
     * lat and lng are nullable and dropped when null, while lang is always sent.
     */
    @GET("/v24/parkingLots")
    fun getParkingLots(
        @Query("lat") lat: Float?,
        @Query("lng") lng: Float?,
        @Query("lang") language: String
    ): Observable<Response<ListResult<ParkingLot>>>

    @GET("/v24/parkingLots/{parkinglot_id}")
    fun getParkingLot(
        @Path("parkinglot_id") id: String,
        @Query("lang") language: String
    ): Observable<Response<SingleResult<ParkingLot>>>

    /**
     * All three parameters are non-null, so each one always appears in the query.
     */
    @GET("/v24/parkingLots/parkingInfo")
    fun getParkingInfo(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("scooterId") scooterId: String
    ): Observable<Response<SingleResult<ParkingInfo>>>

    /**
     * The prebuilt body comes before the path id in the signature. Retrofit binds each argument by
     * its annotation, not by position, so this order does not affect the URL.
     */
    @POST("/v24/parkingLots/{parkinglot_id}/parkingSpaces")
    fun postParkingSpace(
        @Body requestBody: RequestBody,
        @Path("parkinglot_id") parkingLotId: String
    ): Observable<Response<SimpleRequestResult>>

    /**
     * The entrance and exit gate calls differ only in the last path segment. Each parses a single
     * String from a SingleResult, which the caller reads from the result.
     */
    @POST("/v24/parkingLots/{parkinglot_id}/openInGate")
    fun postParkingLotOpenEntranceGate(
        @Body requestBody: RequestBody,
        @Path("parkinglot_id") parkingLotId: String
    ): Observable<Response<SingleResult<String>>>

    @POST("/v24/parkingLots/{parkinglot_id}/openOutGate")
    fun postParkingLotOpenExitGate(
        @Body requestBody: RequestBody,
        @Path("parkinglot_id") parkingLotId: String
    ): Observable<Response<SingleResult<String>>>

    @PATCH("/v24/payments/info")
    @Keep
    fun patchPaymentInfo(
        @Body requestBody: RequestBody
    ): Observable<Response<SimpleRequestResult>>

    /**
     * Card data goes out as a prebuilt RequestBody, so no converter touches it. The reply is
     * parsed into CreditCardRegistrationResult.
     */
    @POST("/v24/users/me/creditCards")
    @Keep
    fun postUserCreditCard(
        @Body requestBody: RequestBody
    ): Observable<Response<SingleResult<CreditCardRegistrationResult>>>

    @Keep
    @POST("/v24/users/me/terms/agree")
    fun postUserAgreesTerms(
        @Body requestBody: RequestBody
    ): Observable<Response<SimpleRequestResult>>

    /**
     * This call, like the other status and plan lookups below it, returns the result type without
     * Response.
     */
    @GET("/v24/users/me/status")
    fun getUserStatus(
    ): Observable<SingleResult<UserStatus>>

    /**
     * As with getUserStatus, the bare return type means a non-2xx reply ends the Observable with
     * an HttpException and no value, so failures must be handled in onError.
     */
    @GET("/v24/users/me/rejectReasons")
    fun getUserRejectReasons(
    ): Observable<ListResult<UserRejectReason>>

    @GET("/v24/users/me/renting")
    fun getUserRentingInfo(
    ): Observable<SingleResult<UserRentInfo>>

    @GET("/v24/users/me/renting/currentStatus")
    fun getUserRentingCurrentStatus(
    ): Observable<SingleResult<RentState>>

    @GET("/v24/users/me/timePlans")
    fun getUserRidePlans(
    ): Observable<SingleResult<UserRidePlans>>

    @GET("/v24/users/me/recommendedSubscriptions")
    fun getRecommendedPlanStatus(
    ): Observable<SingleResult<RecommendedPlanStatus>>

    /**
     * This call returns to the Response wrapper even though the plan lookups just above it do not
     * use it. SubscribeRequest is serialized by the converter.
     */
    @PATCH("/v24/users/me/subscriptions")
    fun patchUserSubscriptions(
        @Body subscribe: SubscribeRequest
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/wallet/orders/options")
    fun getOrderOptions(
    ): Observable<Response<ListResult<OrderPriceOptions>>>

    /**
     * postOrder takes a prebuilt body and yields OrderPreparation, while postUserTransaction takes
     * a typed UserTransRequestBody and yields a Transaction, the same type getOrder parses.
     */
    @POST("/v24/wallet/orders")
    fun postOrder(@Body requestBody: RequestBody
    ): Observable<Response<SingleResult<OrderPreparation>>>

    @POST("/v24/users/me/trans")
    fun postUserTransaction(@Body requestBody: UserTransRequestBody
    ): Observable<Response<SingleResult<Transaction>>>

    /**
     * The order id goes in the path and the notification content in a prebuilt body, and the reply
     * carries only a SimpleRequestResult.
     */
    @POST("/v24/users/me/orders/{orderId}/paidNotify")
    fun postPaidNotify(
        @Path("orderId") orderId: String,
        @Body requestBody: RequestBody
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/users/me/orders/{orderId}")
    fun getOrder(
        @Path("orderId") orderId: String
    ): Observable<Response<SingleResult<Transaction>>>

    /**
     * The paid and unpaid lists differ only in their last path segment, and both require lang.
     */
    @GET("/v24/wallet/orders/paid")
    fun getPaidOrders(
        @Query("lang") language: String
    ): Observable<Response<ListResult<WalletOrder>>>

    @GET("/v24/wallet/orders/unpaid")
    fun getUnpaidOrders(
        @Query("lang") language: String
    ): Observable<Response<ListResult<WalletOrder>>>

    /**
     * POST and GET share one path. The GET selects a single activity by the always-sent
     * activityCode, and the POST sends a prebuilt body.
     */
    @POST("/v24/users/me/activities")
    fun postUserActivities(@Body requestBody: RequestBody
    ): Observable<Response<SingleResult<UserActivity>>>

    @GET("/v24/users/me/activities")
    fun getUserActivity(
        @Query("activityCode") activityCode: String
    ): Observable<Response<SingleResult<UserActivity>>>

    /**
     * This path is outside /v24 and resolves against the host root like every other path here. The
     * prebuilt body is sent unchanged, and the reply is parsed into PathPolyline.
     */
    @POST("/api/gme-gateway/android")
    fun postPathPolyline(@Body requestBody: RequestBody
    ): Observable<Response<SingleResult<PathPolyline>>>

    @DELETE("/v24/users/me/timePlans/{plan_id}")
    fun deletePurchasedPlan(
        @Path("plan_id") planId: String
    ): Observable<Response<SimpleRequestResult>>

    @PATCH("/v24/users/me/timePlans/{purchase_id}/isDefault")
    fun patchTimePlan(
        @Path("purchase_id") purchaseId: String
    ): Observable<Response<SimpleRequestResult>>

    /**
     * TimePlansTransRequestBody is serialized by the converter, and the reply is parsed into
     * TimePlanOrder.
     */
    @POST("/v24/users/me/timePlans")
    fun postTimePlans(
        @Body requestBody: TimePlansTransRequestBody
    ): Observable<Response<SingleResult<TimePlanOrder>>>

    @Keep
    @GET("/v24/users/me/purchasableTimePlans")
    fun getPurchasableTimePlans(
    ): Observable<Response<SingleResult<PurchasableTimePlans>>>

    /**
     * This call is outside /v24 and returns a bare SimpleRequestResult without Response.
     */
    @POST("/api/events/gps-event")
    fun postGPSEvent(
        @Body requestBody: RequestBody
    ): Observable<SimpleRequestResult>

    // DELETE with a request body, which the plain @DELETE annotation does not allow
    @HTTP(method = "DELETE", path = "/v24/users/me/userCategories/{user_category_id}", hasBody = true)
    fun deleteUserCategory(
        @Path("user_category_id") userCategoryId: String,
        @Body plan: PlanRequestBody
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/invoices")
    fun getInvoices(
    ): Observable<Response<ListResult<Invoice>>>

    @POST("/v24/invoices")
    fun postInvoices(
        @Body requestBody: RequestBody
    ): Observable<Response<SingleResult<Invoice>>>

    /**
     * The invoice id goes in the path and the changes in a prebuilt body. postInvoices instead
     * returns the created Invoice.
     */
    @PATCH("/v24/invoices/{invoice_id}")
    fun patchInvoices(
        @Path("invoice_id") invoiceId: String,
        @Body requestBody: RequestBody
    ): Observable<Response<SimpleRequestResult>>

    @POST("/v24/users/me/scooterNotify")
    fun postScooterNotify(
        @Body requestBody: RequestBody
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/users/me/switchSetting")
    fun getSwitchSetting(
    ): Observable<Response<SingleResult<SwitchSetting>>>

    /**
     * The same SwitchSetting type is read by getSwitchSetting and sent here, so a fetched object
     * can be changed and sent back whole.
     */
    @PATCH("/v24/users/me/switchSetting")
    fun patchSwitchSetting(
        @Body body: SwitchSetting
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/users/me/payments/currentStatus")
    fun getUserPaymentStatus(
    ): Observable<Response<SingleResult<UserPaymentStatus>>>

    @GET("/v24/pointProductCategories")
    fun getPointProductCategories(
    ): Observable<Response<ListResult<PointProductCategory>>>

    @GET("/v24/pointProducts/{pointProductId}")
    fun getPointProductDetail(
        @Path("pointProductId") pointProductId: String
    ): Observable<Response<SingleResult<PointProduct>>>

    /**
     * Every filter is nullable, and any null one is dropped. For example, isHot = true with the
     * rest null yields only ?isHot=true. Booleans are written as true or false.
     */
    @GET("/v24/pointProducts")
    fun getPointProducts(
        @Query("isHot") isHot: Boolean?,
        @Query("isSuggested") isSuggested: Boolean?,
        @Query("categoryKey") categoryKey: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Observable<Response<ListResult<PointProduct>>>

    @POST("/v24/pointProducts/{pointProductId}/exchange")
    fun postExchangePointProduct(
        @Path("pointProductId") pointProductId: String
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/users/me/pointInfo")
    fun getPointInfo(
    ): Observable<Response<SingleResult<PointInfo>>>

    /**
     * Unlike getPointProducts, offset and limit are non-null here, so paging values are always
     * sent.
     */
    @GET("/v24/users/me/pointRecords")
    fun getPointRecord(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<Response<ListResult<PointRecord>>>

    /**
     * category is dropped when null, while offset and limit are always sent.
     */
    @GET("/v24/informationPosts")
    fun getInformationPosts(
        @Query("category") category: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<Response<ListResult<InformationPost>>>

    @GET("/v24/informationPosts/{id}")
    fun getInformationPost(
        @Path("id") id: String
    ) : Observable<Response<SingleResult<InformationPost>>>

    @GET("/v24/informationPostCategories")
    fun getInformationPostCategories(
    ) : Observable<Response<ListResult<InformationPostCategory>>>

    /**
     * ReadInformationPost is serialized by the converter, and the reply is only a
     * SimpleRequestResult.
     */
    @POST("/v24/users/me/informationPosts/read")
    fun postUserReadInformationPosts(
        @Body readInformationPost: ReadInformationPost
    ): Observable<Response<SimpleRequestResult>>

    /**
     * The campaign key goes in the path with no body, and the reply is parsed into Game.
     */
    @POST("/v24/rewardCampaigns/{rewardCampaignKey}/collect")
    fun postGameReward(
        @Path("rewardCampaignKey") key: String
    ): Observable<Response<SingleResult<Game>>>

    @GET("/v24/users/me/informationPosts/categories/unread")
    fun getUnreadInformationPostsCategories(
    ) : Observable<Response<SingleResult<UnreadCategories>>>

    /**
     * isAvailable is a non-null Boolean, so the query always carries either true or false.
     */
    @GET("/v24/users/me/coupons")
    fun getCoupons(
        @Query("isAvailable") isAvailable: Boolean
    ): Observable<Response<ListResult<Coupon>>>

    @GET("/v24/users/me/coupons/{couponId}")
    fun getCouponDetail(
        @Path("couponId") couponId: String
    ): Observable<Response<SingleResult<Coupon>>>

    /**
     * The coupon id is the only input, and the POST body is empty.
     */
    @POST("/v24/users/me/coupons/{couponId}/redeem")
    fun postRedeemCoupon(
        @Path("couponId") couponId: String
    ): Observable<Response<SimpleRequestResult>>

    @Keep
    @GET("/v24/terms/latest")
    fun getLatestTerms(
    ): Observable<Response<SingleResult<TermsAndConditions>>>

    @Keep
    @POST("/v24/users/me/terms/checkAgreement")
    fun postUserChecksTerms(
    ): Observable<Response<SimpleRequestResult>>

    @POST("/v24/users/me/status/changeToPending")
    fun postUserStatusChangeToPending(
    ): Observable<Response<SingleResult<UserStatusUpdate>>>

    @POST("/v24/users/me/driverValidation")
    fun postUserDriverValidation(
    ): Observable<Response<SingleResult<UserDriverLicenseValidationResult>>>

    /**
     * The rent id in the path selects the rent, and the reply is a list of CompletedQuest.
     */
    @GET("/v24/rents/{rentId}/completeQuestRewards")
    fun getCompleteQuestRewards(
        @Path("rentId") rentId: String
    ): Observable<Response<ListResult<CompletedQuest>>>

    @POST("/v24/users/me/advertisers")
    fun postAdvertisers(
        @Body requestBody: RequestBody
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/users/me/quests")
    fun getMissionQuests(
    ): Observable<Response<ListResult<MissionQuest>>>

    @GET("/v24/users/me/featuredQuestPhases")
    fun getFeaturedQuestPhases(
    ): Observable<Response<ListResult<FeatureQuest>>>

    /**
     * The switches are read as a list but written through one NotificationSwitchRequestBody in the
     * PATCH that follows.
     */
    @GET("/v24/users/me/notifications/switch")
    fun getUserNotificationSwitch(
    ): Observable<Response<ListResult<NotificationSwitch>>>

    @PATCH("/v24/users/me/notifications/switch")
    fun patchUserNotificationSwitch(
        @Body body: NotificationSwitchRequestBody
    ): Observable<Response<SimpleRequestResult>>

    @GET("/v24/insurance/description")
    fun getInsuranceDescription(
    ): Observable<Response<SingleResult<Insurance>>>

    /**
     * This returns a bare SingleResult without Response.
     */
    @POST("/v24/promotions/invitationCodes/verify")
    fun postInviteCodeVerify(
        @Body referralInfo: ReferralInfoRequest
    ): Observable<SingleResult<ReferralInfoCheck>>

    @GET("/v24/users/me/maps")
    fun getMaps(
    ) : Observable<Response<ListResult<MapInfo>>>

    /**
     * status is a required String, always sent, and its value is passed as given.
     */
    @GET("/v24/users/me/credits")
    fun getUserCredits(
        @Query("status") status: String
    ) : Observable<Response<ListResult<Credit>>>

    @POST("/v24/tour/reservations/{id}/return")
    @Keep
    fun returnTour(
        @Path("id") id: String,
        @Body request: ReturnTourRequest
    ) : Observable<Response<SingleResult<ReturnTourResult>>>

}
