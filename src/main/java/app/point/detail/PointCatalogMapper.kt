package app.point.detail

import com.lanvoza.model.entity.ListResult
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

/**
 * Turns the zipped (hot products, categories) responses of the point shop into
 * (has hot products, categories): the hot tab is shown when the hot request returned at least one
 * product; a failed categories request gives null categories.
 */
class PointCatalogMapper(private val presenter: PointPresenter, private val kind: Int) :
    Function<Pair<Any, Any>, Pair<Boolean, List<*>?>> {
    override fun apply(responses: Pair<Any, Any>): Pair<Boolean, List<*>?> {
        val products = responses.first as Response<*>
        val categories = responses.second as Response<*>
        val hotProducts = if (products.isSuccessful) (products.body() as ListResult<*>?)?.data else null
        val categoryList = if (categories.isSuccessful) (categories.body() as ListResult<*>?)?.data else null
        return Pair(!hotProducts.isNullOrEmpty(), categoryList)
    }
}
