package app.quest

import com.lanvoza.model.domain.Coupon
import com.lanvoza.model.domain.FeatureQuest
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SingleResult
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import retrofit2.Response

/**
 * Maps each reward page response to its section value; a failed response or a missing body gives
 * an empty Optional, and so does a failed request (the fallbacks), so one failing section does not
 * stop the page.
 */
object RewardMainMappers {
    @JvmField
    val POINT_INFO_MAPPER = Function<Response<SingleResult<PointInfo>>, Optional<PointInfo>> { response ->
        Optional.ofNullable(if (response.isSuccessful) response.body()?.data else null)
    }

    @JvmField
    val POINT_INFO_FALLBACK = Function<Throwable, Optional<PointInfo>> { Optional.empty() }

    @JvmField
    val COUPONS_MAPPER = Function<Response<ListResult<Coupon>>, Optional<List<*>>> { response ->
        Optional.ofNullable(if (response.isSuccessful) response.body()?.data else null)
    }

    @JvmField
    val COUPONS_FALLBACK = Function<Throwable, Optional<List<*>>> { Optional.empty() }

    @JvmField
    val FEATURED_QUESTS_MAPPER = Function<Response<ListResult<FeatureQuest>>, Optional<List<*>>> { response ->
        Optional.ofNullable(if (response.isSuccessful) response.body()?.data else null)
    }

    @JvmField
    val FEATURED_QUESTS_FALLBACK = Function<Throwable, Optional<List<*>>> { Optional.empty() }

    @JvmField
    val POINT_PRODUCTS_MAPPER = Function<Response<ListResult<PointProduct>>, Optional<List<PointProduct>>> { response ->
        Optional.ofNullable(if (response.isSuccessful) response.body()?.data else null)
    }

    @JvmField
    val POINT_PRODUCTS_FALLBACK = Function<Throwable, Optional<List<PointProduct>>> { Optional.empty() }
}
