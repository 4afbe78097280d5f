/*
 * A single class that acts as an Rx Function, Predicate or BiFunction, with the constructor's kind
 * choosing what apply and test do. Most kinds unwrap a Retrofit Response or a SingleResult into
 * one domain value. Kind 9 turns a failure into an erroring Observable of DataAccessException, and
 * kinds 19 and 20 decide whether an error ends in a delay timer or a final error, with a
 * one-second or five-second delay. The companion holds shared instances so callers reuse one
 * object per kind.
 */
package app.core

import app.util.parseApiErrorBody
import app.exceptions.NoParkingLotAroundException
import app.exceptions.RequestException
import app.failures.UnsuccessfulResponseException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import retrofit2.Response
import com.lanvoza.model.domain.AppConfig
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.ParkingInfo
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.PopupNews
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.model.domain.RentState
import com.lanvoza.model.domain.SwitchSetting
import com.lanvoza.model.domain.UserPaymentStatus
import com.lanvoza.model.domain.UserProfile
import com.lanvoza.model.domain.UserRentInfo
import com.lanvoza.model.domain.UserRidePlans
import com.lanvoza.model.domain.UserStatus
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.exceptions.DataAccessException
import com.lanvoza.model.network.ApiException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.util.Optional
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

/**
 * Shared Rx mapping, filtering and combining functions; [kind] selects the behaviour.
 */
class ResponseMapper(val kind: Int) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {
    /**
     * Kinds without a branch here, including 1, 7 and 17, fall to the last branch. That branch
     * expects an Observable and retries with kind 20 delays.
     */
    override fun apply(value: Any): Any {
        // RxJava takes no nulls: a null result fails here rather than inside the stream.
        return checkNotNull(when (kind) {
            // A success emits the body, and a null body throws at the !! operator. A failure emits
            // ApiException built from the parsed error body, and a missing error body or a null
            // parse result throws NullPointerException instead.
            0 -> {
                val response = value as Response<*>
                if (response.isSuccessful) {
                    Observable.just(response.body()!!)
                } else {
                    val errorSource = response.errorBody()
                    val err = if (errorSource != null) parseApiErrorBody(errorSource) else null
                    Observable.error(ApiException(err!!))
                }
            }
            // An empty Optional makes get() throw NoSuchElementException.
            2 -> {
                (value as Optional<*>).get() as AppConfig
            }
            3 -> {
                val response = value as Response<*>
                val body = requireNotNull(response.body())
                AnnouncementPopupNews(
                    (body as SingleResult<*>).data as PopupNews,
                    null
                )
            }
            // The cast allows null, but the outer checkNotNull turns null data into
            // IllegalStateException; the same applies to kinds 5, 8 and 12.
            4 -> {
                (value as SingleResult<*>).data as UserStatus?
            }
            5 -> {
                val response = value as Response<*>
                val body = requireNotNull(response.body())
                (body as SingleResult<*>).data as UserPaymentStatus?
            }
            6 -> {
                ((value as SingleResult<*>).data as UserRidePlans)
                    .currentPlans as Iterable<*>?
            }
            8 -> {
                val response = value as Response<*>
                val body = requireNotNull(response.body())
                (body as SingleResult<*>).data as PaymentInfo?
            }
            // Returns an erroring Observable rather than throwing. SocketTimeoutException is
            // tested before HttpException, and every other error falls through to the generic
            // error.
            9 -> {
                val err = value as Throwable
                when (err) {
                    is SocketTimeoutException -> {
                        Observable.error<Any>(DataAccessException(Error.buildSocketTimeOutError(), err))
                    }
                    is HttpException -> {
                        val apiError = parseApiErrorBody(err.response()?.errorBody())
                        Observable.error<Any>(DataAccessException(apiError, err))
                    }
                    else -> {
                        Observable.error<Any>(DataAccessException(Error.buildGenericError(), err))
                    }
                }
            }
            // requireNotNull throws IllegalArgumentException when data is null; kinds 11 and 13
            // behave the same way.
            10 -> {
                val response = value as SingleResult<*>
                requireNotNull(response.data) as RentState
            }
            11 -> {
                val response = value as SingleResult<*>
                requireNotNull(response.data) as UserRentInfo
            }
            12 -> {
                (value as SingleResult<*>).data as UserProfile?
            }
            13 -> {
                val response = value as ListResult<*>
                requireNotNull(response.data)
            }
            14 -> {
                value as Optional<*>
            }
            15 -> {
                val response = value as Response<*>
                // An unsuccessful response throws IllegalStateException, and a null body or null
                // data throws IllegalArgumentException.
                check(response.isSuccessful)
                requireNotNull((response.body() as SingleResult<*>?)?.data as SwitchSetting?)
            }
            // Kind 18 has no companion constant. A success yields three outcomes: null data
            // becomes a NullPointerException error, a result with no parking lot nearby becomes
            // NoParkingLotAroundException, and any other result emits the ParkingInfo.
            18 -> {
                val response = value as Response<*>
                if (response.isSuccessful) {
                    val body = response.body() as SingleResult<*>?
                    val parkingInfo = body?.data as ParkingInfo?
                    if (parkingInfo == null) {
                        Observable.error(NullPointerException())
                    } else if (parkingInfo.isNoParkingLotAround) {
                        Observable.error(NoParkingLotAroundException(parkingInfo))
                    } else {
                        Observable.just(parkingInfo)
                    }
                } else {
                    parseApiErrorBody(response.errorBody())
                    // Whatever the error body holds, the error emitted is
                    // UnsuccessfulResponseException.
                    Observable.error(UnsuccessfulResponseException())
                }
            }
            // Branch order matters, because SocketTimeoutException is an InterruptedIOException,
            // which is an IOException. A timeout therefore waits one second, other interrupted I/O
            // ends with the error, and another IOException, such as ConnectException, waits one
            // second. A timer result stands for a delay before the next try.
            19 -> {
                val err = value as Throwable
                when (err) {
                    is SocketTimeoutException -> {
                        Observable.timer(1, TimeUnit.SECONDS)
                    }
                    is InterruptedIOException -> {
                        Observable.error(err)
                    }
                    is RequestException -> {
                        Observable.error(err)
                    }
                    is IOException -> {
                        Observable.timer(1, TimeUnit.SECONDS)
                    }
                    else -> {
                        Observable.error(err)
                    }
                }
            }
            // Works like kind 19 but waits five seconds, and it has no RequestException branch.
            20 -> {
                val err = value as Throwable
                when (err) {
                    is SocketTimeoutException -> {
                        Observable.timer(5, TimeUnit.SECONDS)
                    }
                    is InterruptedIOException -> {
                        Observable.error(err)
                    }
                    is IOException -> {
                        Observable.timer(5, TimeUnit.SECONDS)
                    }
                    else -> {
                        Observable.error(err)
                    }
                }
            }
            else -> {
                (value as Observable<Any>).flatMap { ResponseMapper(20).apply(it) as Observable<*> }
            }
        })
    }

    /**
     * Only kind 1 tests whether an Optional holds a value; every other kind casts the value to
     * PurchasedPlan and returns isDefault.
     */
    override fun test(value: Any): Boolean {
        return if (kind != 1) {
            (value as PurchasedPlan).isDefault
        } else {
            (value as Optional<*>).isPresent
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(optional: Any, fallback: Any): Any {
        return (optional as Optional<Any?>).orElse(fallback as AnnouncementPopupNews) as AnnouncementPopupNews
    }

    /**
     * Kinds 17 to 20 have no constant here and are built directly with ResponseMapper(n).
     */
    companion object {
        @JvmField
        val responseToResult = ResponseMapper(0)
        @JvmField
        val isPresent = ResponseMapper(1)
        @JvmField
        val appConfigFromOptional = ResponseMapper(2)
        @JvmField
        val popupNewsFromResponse = ResponseMapper(3)
        @JvmField
        val userStatusFromResult = ResponseMapper(4)
        @JvmField
        val paymentStatusFromResponse = ResponseMapper(5)
        @JvmField
        val currentPlansFromResult = ResponseMapper(6)
        @JvmField
        val isDefaultPlan = ResponseMapper(7)
        @JvmField
        val paymentInfoFromResponse = ResponseMapper(8)
        @JvmField
        val errorToDataAccessException = ResponseMapper(9)
        @JvmField
        val rentStateFromResult = ResponseMapper(10)
        @JvmField
        val rentInfoFromResult = ResponseMapper(11)
        @JvmField
        val userProfileFromResult = ResponseMapper(12)
        @JvmField
        val listFromResult = ResponseMapper(13)
        @JvmField
        val optionalIdentity = ResponseMapper(14)
        @JvmField
        val switchSettingFromResponse = ResponseMapper(15)
    }
}
