package app.point.detail

import com.lanvoza.R
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.entity.SingleResult
import logging.Logger
import retrofit2.Response

/**
 * Callbacks of the point shop requests of [presenter]: 0 the catalog request failed (message),
 * 1 the points request failed (logged), any other kind the points response (shown in the toolbar;
 * a failed response hides the count).
 */
class PresenterCallback(private val presenter: PointPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val fragment = presenter.view as PointListFragment?
        when (kind) {
            0 -> {
                Logger.error(value as Throwable?, "loadPointProducts")
                fragment?.showMessage(R.string.common_load_error)
            }
            1 -> Logger.error(value as Throwable?, "fetchPointInfo")
            else -> {
                val response = value as Response<*>
                val pointInfo = if (response.isSuccessful) (response.body() as SingleResult<*>?)?.data as PointInfo? else null
                fragment?.showPointInfo(pointInfo)
            }
        }
    }
}

/** The same callbacks under the name the product list uses when it refreshes the points. */
typealias PointsUpdateHandler = PresenterCallback
