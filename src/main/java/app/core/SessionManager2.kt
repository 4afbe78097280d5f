package app.core

import android.content.SharedPreferences
import app.analytics.events.MinevelEventTracker
import app.callbacks.ActionRunnable
import app.data.AppSettings
import app.identity.review.DocumentReviewCache
import app.json.ErrorMessageMapper
import app.support3.CreativeStudioWebView
import com.google.firebase.messaging.FirebaseMessaging
import com.lanvoza.WemoApplication
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.domain.UserPaymentStatus
import com.lanvoza.model.domain.UserStatus
import `j$`.util.Optional
import app.util.E5_2
import app.util.W5_2
import app.util.o6_2
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

class SessionManager2(
  val application: WemoApplication,
  val api: ScooterRepository,
  val configStore: ErrorMessageMapper,
  val tokenStorage: PreferenceStore,
  val appSettings: AppSettings,
  webViewHolder: CreativeStudioWebView,
  val credentials: TokenState,
  val rentManager: RentManager,
  val routeCache: DocumentReviewCache,
  val notifier: MinevelEventTracker,
  val lifecycleHooks: ConcurrentPool
) {

  var userId: String? = null

  var paymentStatus: UserPaymentStatus? = null

  var purchasedPlan: PurchasedPlan? = null

  val userStatusState = Md.b_2.s(Optional.empty<UserStatus>())

  val userStatusStream = Ad.p_2(Ad.G_2(userStatusState, ResponseMapper.USER_STATUS_VALUE, 2), 2)

  val paymentInfoState = Md.b_2.s(Optional.empty<PaymentInfo>())

  init {
    Yf.d_2.b().i(this)
    if (isLoggedIn) {
      val accessToken = tokenStorage.accessToken
      val refreshToken = tokenStorage.preferences.getString("refresh-token-key", "") ?: ""
      credentials.accessToken = accessToken
      credentials.refreshToken = refreshToken
      bindAccessToken(accessToken)
    }
  }

  val userStatus: UserStatus?
    get() = (userStatusState.t() as Optional<*>?)?.orElse(null) as UserStatus?

  val paymentInfo: PaymentInfo?
    get() = (paymentInfoState.t() as Optional<*>?)?.orElse(null) as PaymentInfo?

  val isRenting: Boolean
    get() {
      val active =
        rentManager.isRenting || rentManager.isReserving
      return active && rentManager.scooter != null
    }

  val isAccountVerified: Boolean
    get() {
      val accessToken = credentials.accessToken
      var s = ""
      if (!accessToken.isBlank()) {
        val tokenClass = o6_2.b(accessToken)
        if (tokenClass != null) {
          val subject = tokenClass.b
          if (subject != null) {
            s = subject
          }
        }
      }
      return "11" == s
    }

  val isLoggedIn: Boolean
    get() = !tokenStorage.accessToken.isBlank()

  fun logout() {
    FirebaseMessaging.getInstance().deleteToken()
    credentials.accessToken = ""
    credentials.refreshToken = ""
    val preferences: SharedPreferences = tokenStorage.preferences
    val editor = preferences.edit()
    editor.putString("token", "")
    editor.apply()
    val refreshEditor = preferences.edit()
    refreshEditor.putString("refresh-token-key", "")
    refreshEditor.apply()
    userId = null
    C8.d_2.a()
    rentManager.reset()
    rentManager.rideSmsListener.reset()
    val clearEditor = tokenStorage.preferences.edit()
    clearEditor.clear()
    clearEditor.apply()

    // Runs the cleanup coroutine as a Completable and subscribes to it
    val cleanup = LogoutCleanup(this, null)
    val context = EmptyCoroutineContext
    val observer = od.d_2(3)
    try {
      val emitter = wd.a_2(observer)
      rd.a_2.setOnce(observer, emitter)
      try {
        val newContext = Hf.K_2.l(context, context, true)
        val dispatcher = Hf.W_2.a
        val coroutineContext =
          if (newContext !== dispatcher && newContext[ContinuationInterceptor] == null) newContext + dispatcher
          else newContext
        val coroutine = Of.i_2(coroutineContext, emitter, 0)
        rd.a_2.set(emitter, od.d_2(Of.h_2(coroutine), 1))
        Hf.I_2.DEFAULT.invoke(cleanup, coroutine, coroutine)
      } catch (e: Throwable) {
        W5_2.c(e)
        if (!emitter.a(e)) {
          E5_2.b(e)
        }
      }
    } catch (e: NullPointerException) {
      throw e
    } catch (e: Throwable) {
      W5_2.c(e)
      E5_2.b(e)
      val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
      wrapped.initCause(e)
      throw wrapped
    }

    routeCache.cachedData = null
    userStatusState.d(Optional.empty<UserStatus>())
    paymentInfoState.d(Optional.empty<PaymentInfo>())
    paymentStatus = null
    purchasedPlan = null
  }

  @Yf.j_2
  fun onTokenRefreshed(event: TokenRefreshedEvent) {
    val exchangeAccessTokenResult = event.result
    val accessToken = exchangeAccessTokenResult.accessToken
    val refreshToken = exchangeAccessTokenResult.refreshToken
    val preferences: SharedPreferences = tokenStorage.preferences
    val editor = preferences.edit()
    editor.putString("token", accessToken ?: "")
    editor.apply()
    val refreshEditor = preferences.edit()
    refreshEditor.putString("refresh-token-key", refreshToken ?: "")
    refreshEditor.apply()
    bindAccessToken(exchangeAccessTokenResult.accessToken)
  }

  @Yf.j_2
  fun onTokenRefreshFailed(e: TokenRefreshFailedEvent) {
    logout()
  }

  val isNotRenting: Boolean
    get() {
      val state = rentManager.rentState
      return state == null || state.rentStatus == RentStatus.NO_RENTING
    }

  val canRideScooter: Boolean
    get() {
      if (isNotRenting) {
        val status = userStatus
        if (status != null) {
          return status.isAllowRideScooter
        }
      }
      return false
    }

  val isVipUser: Boolean
    get() {
      val accountStatus = userStatus
      return accountStatus != null && accountStatus.isVipUser
    }

  val isAllowedToRide: Boolean
    get() {
      val accountStatus = userStatus
      return accountStatus != null && accountStatus.isAllowRideScooter
    }

  fun bindAccessToken(token: String?) {
    if (token != null && !token.isBlank()) {
      val tokenClass = o6_2.b(token)
      userId = tokenClass?.b
      val subject = tokenClass?.b
      val crashlytics = C8.d_2.a()
      // Stores the user id in the crash reporter's metadata when it changed
      run {
        if (subject != null) {
          val metadata = crashlytics.a.g.d
          val sanitized = H8.d_2.b(1024, subject)
          val reference = metadata.g as AtomicMarkableReference<String?>
          synchronized(reference) {
            if (sanitized == reference.reference) {
              return@run
            }
            reference.set(sanitized, true)
          }
          (metadata.b as com.google.firebase.messaging.t_2).y(H8.o_2(metadata, 0))
        }
      }
      kg.c_2.a.g("user id is: " + tokenClass?.b)
    }
  }

  fun loadUserStatus() =
    (api as ScooterRepositoryImpl).service.getUserPaymentStatus()
      .i(md.b_2.a())
      .c(ExecutorProvider.PAYMENT_STATUS, sd.e_2.c)
      .h(ResponseMapper.PAYMENT_STATUS)
      .c(SessionConsumer(this, 1), sd.e_2.c)

  fun loadRidePlans(): yd.b_2 {
    val plans = (api as ScooterRepositoryImpl).service.getUserRidePlans()
      .i(md.b_2.a())
    val source = Ad.q_2(Ad.l_2(Ad.p_2(plans, 1), ResponseMapper.RIDE_PLANS, 2))
    val withPlan = yd.b_2(source, SessionConsumer(this, 2), sd.e_2.b)
    return yd.b_2(withPlan, sd.e_2.c, ActionRunnable(this, 11))
  }

  fun loadPaymentInfo(): Ad.A_2 {
    val paymentInfo = (api as ScooterRepositoryImpl).service.getPaymentInfo()
      .i(md.b_2.a())
      .c(ExecutorProvider.PAYMENT_INFO, sd.e_2.c)
      .h(ResponseMapper.PAYMENT_INFO)
      .c(SessionConsumer(this, 3), sd.e_2.c)
    return Ad.A_2(paymentInfo, ResponseMapper.PAYMENT_INFO_RESULT, 1)
  }

  fun loadRentingCurrentStatus() =
    Ad.p_2((api as ScooterRepositoryImpl).service.getUserRentingCurrentStatus().i(md.b_2.a()), 4)
      .c(ExecutorProvider.CURRENT_STATUS, sd.e_2.c)
      .h(ResponseMapper.CURRENT_STATUS)
      .c(SessionConsumer(this, 4), sd.e_2.c)

  fun loadRentingInfo() =
    Ad.p_2((api as ScooterRepositoryImpl).service.getUserRentingInfo().i(md.b_2.a()), 4)
      .c(ExecutorProvider.RENTING_INFO, sd.e_2.c)
      .h(ResponseMapper.RENTING_INFO)
      .c(SessionConsumer(this, 5), sd.e_2.c)

  val userProfile
    get() = (api as ScooterRepositoryImpl).service.getUserProfile(null)
      .i(md.b_2.a())
      .c(ExecutorProvider.USER_PROFILE, sd.e_2.c)
      .h(ResponseMapper.USER_PROFILE)
      .c(SessionConsumer(this, 6), sd.e_2.c)
      .c(SessionConsumer(this, 7), sd.e_2.c)
      .c(ZendeskIdentityUpdater.INSTANCE, sd.e_2.c)

  fun fetchProfile() =
    (api as ScooterRepositoryImpl).service.getUserStatus()
      .i(md.b_2.a())
      .c(ExecutorProvider.USER_STATUS, sd.e_2.c)
      .h(ResponseMapper.USER_STATUS)
      .c(SessionConsumer(this, 0), sd.e_2.c)

  fun loadRejectReasons() =
    (api as ScooterRepositoryImpl).service.getUserRejectReasons()
      .i(md.b_2.a())
      .c(ExecutorProvider.REJECT_REASONS, sd.e_2.c)
      .h(ResponseMapper.REJECT_REASONS)
      .c(SessionConsumer(this, 8), sd.e_2.c)
      .c(sd.e_2.c, SessionConsumer(this, 9))
}
