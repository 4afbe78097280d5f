package app.core

import android.content.SharedPreferences
import app.analytics.events.MinevelEventTracker
import app.data.AppSettings
import app.identity.review.DocumentReviewCache
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.lanvoza.WemoApplication
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.domain.UserPaymentStatus
import com.lanvoza.model.domain.UserStatus
import java.util.Optional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import kotlinx.coroutines.rx3.rxCompletable
import kotlin.coroutines.EmptyCoroutineContext

class SessionManager2(
  val application: WemoApplication,
  val api: ScooterRepository,
  val configStore: Gson,
  val tokenStorage: PreferenceStore,
  val appSettings: AppSettings,
  val credentials: TokenState,
  val rentManager: RentManager,
  val routeCache: DocumentReviewCache,
  val notifier: MinevelEventTracker,
  val lifecycleHooks: BadgeStateHolder
) {

  var userId: String? = null

  var paymentStatus: UserPaymentStatus? = null

  var purchasedPlan: PurchasedPlan? = null

  val userStatusState: BehaviorSubject<Optional<UserStatus>> = BehaviorSubject.createDefault(Optional.empty<UserStatus>())

  val userStatusStream = userStatusState.filter { it.isPresent }.map { it.get() }

  val paymentInfoState: BehaviorSubject<Optional<PaymentInfo>> = BehaviorSubject.createDefault(Optional.empty<PaymentInfo>())

  init {
    EventBus.getDefault().register(this)
    if (isLoggedIn) {
      val accessToken = tokenStorage.token
      val refreshToken = tokenStorage.preferences.getString("refresh-token-key", "") ?: ""
      credentials.accessToken = accessToken
      credentials.refreshToken = refreshToken
      bindAccessToken(accessToken)
    }
  }

  val userStatus: UserStatus?
    get() = userStatusState.value?.orElse(null)

  val paymentInfo: PaymentInfo?
    get() = paymentInfoState.value?.orElse(null)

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
        val subject = AccessTokens.subject(accessToken)
        if (subject != null) {
          s = subject
        }
      }
      return "11" == s
    }

  val isLoggedIn: Boolean
    get() = !tokenStorage.token.isBlank()

  /** Whether a sign-in token is saved (StartupFragment's first check). */
  fun hasSavedToken(): Boolean = isLoggedIn

  /** Whether the last loaded user status says the account is suspended (userStatus 4, as the terms check reads it). */
  fun isSuspended(): Boolean = userStatus?.userStatus == 4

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
    FirebaseCrashlytics.getInstance().setUserId("")
    rentManager.reset()
    rentManager.pollTimer.reset()
    val clearEditor = tokenStorage.preferences.edit()
    clearEditor.clear()
    clearEditor.apply()

    // Runs the cleanup coroutine as a Completable and subscribes to it
    rxCompletable(EmptyCoroutineContext) { LogoutCleanup(this@SessionManager2).run() }.subscribe()

    routeCache.entries = null
    userStatusState.onNext(Optional.empty<UserStatus>())
    paymentInfoState.onNext(Optional.empty<PaymentInfo>())
    paymentStatus = null
    purchasedPlan = null
  }

  @Subscribe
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

  @Subscribe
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
          return status.isAllowRideScooter()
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
      return accountStatus != null && accountStatus.isAllowRideScooter()
    }

  fun bindAccessToken(token: String?) {
    if (token != null && !token.isBlank()) {
      val subject = AccessTokens.subject(token)
      userId = subject
      // Stores the user id in the crash reporter's metadata
      if (subject != null) {
        FirebaseCrashlytics.getInstance().setUserId(subject)
      }
      Timber.i("user id is: " + subject)
    }
  }

  fun loadUserStatus() =
    api.api.getUserPaymentStatus()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(ResultChecker.CHECK_STATE)
      .map(ResponseMapper.paymentStatusFromResponse)
      .doOnNext(UserStateConsumer(this, 1))

  /**
   * Keeps the default one of the current plans as purchasedPlan; with none, purchasedPlan is
   * cleared.
   */
  fun loadRidePlans(): Maybe<PurchasedPlan> =
    api.api.getUserRidePlans()
      .observeOn(AndroidSchedulers.mainThread())
      .flatMapIterable { ResponseMapper.currentPlansFromResult.apply(it) as Iterable<PurchasedPlan> }
      .filter { ResponseMapper.isDefaultPlan.test(it) }
      .firstElement()
      .doOnSuccess(UserStateConsumer(this, 2))
      .doOnComplete { purchasedPlan = null }

  fun loadPaymentInfo() =
    api.api.getPaymentInfo()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(ResultChecker.REQUIRE_STATE)
      .map(ResponseMapper.paymentInfoFromResponse)
      .doOnNext(UserStateConsumer(this, 3))

  fun loadRentingCurrentStatus() =
    api.api.getUserRentingCurrentStatus().observeOn(AndroidSchedulers.mainThread())
      .doOnNext(ResultChecker.CHECK_SINGLE)
      .map(ResponseMapper.rentStateFromResult)
      .doOnNext(UserStateConsumer(this, 4))

  fun loadRentingInfo() =
    api.api.getUserRentingInfo().observeOn(AndroidSchedulers.mainThread())
      .doOnNext(ResultChecker.REQUIRE_SINGLE)
      .map(ResponseMapper.rentInfoFromResult)
      .doOnNext(UserStateConsumer(this, 5))

  val userProfile
    get() = api.api.getUserProfile(null)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(ResultChecker.REQUIRE_SINGLE_ALT)
      .map(ResponseMapper.userProfileFromResult)
      .doOnNext(UserStateConsumer(this, 6))
      .doOnNext(UserStateConsumer(this, 7))
      .doOnNext(ZendeskIdentityUpdater.INSTANCE)

  fun fetchProfile() =
    api.api.getUserStatus()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(ResultChecker.REQUIRE_SINGLE_ALT2)
      .map(ResponseMapper.userStatusFromResult)
      .doOnNext(UserStateConsumer(this, 0))

  fun loadRejectReasons() =
    api.api.getUserRejectReasons()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(ResultChecker.REQUIRE_LIST)
      .map(ResponseMapper.listFromResult)
      .doOnNext(UserStateConsumer(this, 8))
      .doOnError(UserStateConsumer(this, 9))
}
