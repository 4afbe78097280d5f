package app.authentication

import retrofit2.Response
import com.lanvoza.model.domain.UserStatus
import app.support2.UiUtils
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 0 maps a Response to whether its error type marks outdated terms. Any other kind maps a
 * UserStatus to whether its status equals 4.
 */
internal class ResultMapper(private val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    companion object {
        val termsOutdatedMapper =
            ResultMapper(0)
        val userStatusMapper =
            ResultMapper(1)
        val pairCombiner =
            ResultMapper(2)
    }

    override fun apply(apiResponse: Any): Any {
        return when (kind) {
            0 -> {
                val errorBody = UiUtils.parseErrorBody((apiResponse as Response<*>).errorBody())
                errorBody.type == "TERMS_OF_SERVICE_AGREEMENT_OUTDATED"
            }
            else -> {
                (apiResponse as UserStatus).userStatus == 4
            }
        }
    }

    /**
     * This ignores kind and returns the pair in argument order, terms first.
     */
    override fun apply(checkTerms: Any, userStatus: Any): Any {
        return Pair(checkTerms as Boolean, userStatus as Boolean)
    }
}
