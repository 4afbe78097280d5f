/*
 * Turns the results of reward-screen requests into updates on RewardMainFragment. One callback
 * class is used, and its action code decides how the incoming object is cast and handled. Each
 * call looks up the fragment through presenter.view, which may be null, so every UI step is
 * skipped when no view is attached. Action 2 renders a RewardMainState; when that state has no
 * featured quests, it starts a mission-quest request whose results come back to new instances with
 * actions 3 and 4. Actions 0 and 1 take a Throwable or a response carrying a single point product.
 */
package app.quest

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanvoza.R
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.point.PointDetailActivity
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import java.text.DecimalFormat
import launch.LaunchTags
import logging.Logger
import retrofit2.Response
import app.network.body
import app.network.errorBody
import app.network.response
import progress.ProgressHelper
import repositories.RewardRepositoryImpl
import app.scheduler.SchedulerHolder
import app.util.subscribeByObservable

class RewardMainCallback(
    private val presenter: QuestListModelFactory,
    private val action: Int
) : (Any) -> Unit {
    /**
     * The action must match the runtime type of obj, or the cast throws ClassCastException. Any
     * action other than 0 to 3 falls into the last branch and is handled as a mission-list
     * response.
     */
    override fun invoke(obj: Any) {
        when (action) {
            0 -> {
                // Action 0 logs the Throwable and shows the generic load error; showMessage also
                // dismisses the MainActivity dialog first.
                val throwable = obj as Throwable
                val view = presenter.view as RewardMainFragment?
                view?.showMessage(R.string.common_load_error)
                Logger.DEFAULT.error(throwable)
            }
            1 -> {
                val data = obj as Response<*>
                val view = presenter.view as RewardMainFragment?
                if (view != null) {
                    // ProgressHelper.dismiss runs before the status check, so it is called for
                    // failed responses as well as successful ones.
                    ProgressHelper.dismiss(view)
                }
                if (data.response.isSuccessful) {
                    // A null body or null data ends the call silently, with no screen opened and
                    // no message shown.
                    val body = (data.body as SingleResult<*>?) ?: return
                    val pointProduct: PointProduct = body.data as PointProduct? ?: return
                    view?.also { fragment ->
                        val context = fragment.requireContext()
                        val intent = Intent(context, PointDetailActivity::class.java)
                        val bundle = Bundle()
                        // The detail screen receives the product together with a launch tag naming
                        // the reward screen as its origin.
                        bundle.putString("key_launch_tag", LaunchTags.FROM_REWARD)
                        bundle.putParcelable("key_addition_item", pointProduct)
                        intent.putExtras(bundle)
                        fragment.startActivity(intent)
                    }
                } else {
                    // The raw error body is parsed into an ErrorResponse. Only type
                    // POINT_PRODUCT_EXCHANGE_EXPIRED shows a dialog, other typed errors show
                    // nothing here, and a null error item shows the generic load message.
                    val rawMessage = data.errorBody?.string()
                    val errorItem =
                        ErrorResponse.jsonToErrorResponse(presenter.sessionProvider, rawMessage).error
                    if (errorItem != null) {
                        if ("POINT_PRODUCT_EXCHANGE_EXPIRED" == errorItem.type) {
                            view?.also { fragment ->
                                val statusDialog = StatusDialog(fragment.requireContext(), StatusType.FAIL)
                                statusDialog.setTitle(fragment.getString(R.string.dialog_sold_out_title))
                                statusDialog.positiveButtonRes = R.string.common_yes
                                statusDialog.showNegativeButton = false
                                statusDialog.setMessage(fragment.getString(errorItem.stringResource), false)
                                statusDialog.show()
                            }
                        }
                    } else {
                        view?.showMessage(R.string.common_load_error)
                    }
                }
            }
            2 -> {
                val state = obj as RewardMainState
                val view = presenter.view as RewardMainFragment?
                val point: PointInfo? = state.pointInfo.orElse(null)
                view?.also { fragment ->
                    if (point == null) {
                        fragment.pointAmountText.text = "-"
                    } else {
                        fragment.pointAmountText.text = DecimalFormat("#,###").format(point.amount)
                        fragment.pointAmountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_icon_point, 0, 0, 0)
                    }
                }
                val coupons = state.coupons.orElse(null)
                view?.also { fragment ->
                    coupons?.also {
                        fragment.myCouponButton.setOnClickListener(QuestClickListener(fragment, 0))
                    }
                }
                val featureQuests = state.featureQuests.orElse(null)
                view?.also { fragment ->
                    val isNotEmpty = featureQuests?.isNotEmpty() == true
                    if (isNotEmpty) {
                        // At most four featured quests are shown: 6 items keep the first 4, and 2
                        // items keep both. The !! holds because isNotEmpty is true only for a
                        // non-null list.
                        val items: List<Any?> = if (featureQuests!!.size >= 4) {
                            featureQuests.subList(0, 4)
                        } else {
                            featureQuests.subList(0, featureQuests.size)
                        }
                        fragment.showEmptyState(false)
                        // The adapter's list is cleared and refilled in place, and the indicator
                        // is bound to the pager only after the refill.
                        fragment.adapter.items.clear()
                        fragment.adapter.items.addAll(items)
                        fragment.adapter.notifyDataSetChanged()
                        fragment.circleIndicator.setViewPager(fragment.viewPager)
                    } else {
                        // With no featured quests, a loading dialog is shown on MainActivity and
                        // mission quests are requested; their results return through actions 3 and
                        // 4. The empty state is shown at once, without waiting for that request.
                        val fragmentPresenter = fragment.presenter
                        val host = fragmentPresenter.view as RewardMainFragment?
                        if (host != null) {
                            (host.activity as MainActivity).showLoadingDialog(true)
                        }
                        fragmentPresenter.addDisposable(
                            subscribeByObservable(
                                (fragmentPresenter.rewardRepository as RewardRepositoryImpl).service
                                    .getMissionQuests()
                                    .observeOn(SchedulerHolder.scheduler()),
                                RewardMainCallback(fragmentPresenter, 3),
                                RewardMainCallback(fragmentPresenter, 4),
                                2
                            )
                        )
                        fragment.showEmptyState(true)
                    }
                }
                val pointProducts = state.pointProducts.orElse(null)
                view?.also { fragment ->
                    val isNotEmpty = pointProducts?.isNotEmpty() == true
                    if (isNotEmpty) {
                        // Products are shuffled before up to four are taken, so each delivered
                        // state can show a different selection; for example, 10 products give 4
                        // random ones.
                        val shuffledList = pointProducts!!.shuffled()
                        val items = if (shuffledList.size >= 4) {
                            shuffledList.subList(0, 4)
                        } else {
                            shuffledList.subList(0, shuffledList.size)
                        }
                        fragment.suggestedAdapter.products.clear()
                        fragment.suggestedAdapter.products.addAll(items)
                        fragment.suggestedAdapter.notifyDataSetChanged()
                        fragment.suggestedCircleIndicator.setViewPager(fragment.suggestedViewPager)
                    } else {
                        // With no products, the whole suggested section is hidden.
                        fragment.suggestedTitle.visibility = View.GONE
                        fragment.suggestedDescription.visibility = View.GONE
                        fragment.suggestedCircleIndicator.visibility = View.GONE
                        fragment.suggestedViewPager.visibility = View.GONE
                    }
                }
            }
            3 -> {
                // In the flow shown, action 3 receives the Throwable from the mission-quest
                // request started by action 2. After progress is dismissed it is only logged, and
                // no message is shown.
                val throwable = obj as Throwable
                val view = presenter.view as RewardMainFragment?
                view?.also {
                    ProgressHelper.dismiss(it)
                }
                Logger.DEFAULT.error(throwable)
            }
            else -> {
                val data = obj as Response<*>
                val view = presenter.view as RewardMainFragment?
                if (data.response.isSuccessful) {
                    // A success with non-null list data shows layoutAllMission only when the list
                    // has items. A null body or null data, or a failed response, shows the generic
                    // load error instead. Progress is dismissed on every path.
                    val listResult = data.body as ListResult<*>?
                    (listResult?.data)?.also { missions ->
                        view?.also {
                            ProgressHelper.dismiss(it)
                        }
                        view?.also { fragment ->
                            val isNotEmpty = missions.isNotEmpty()
                            fragment.layoutAllMission.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
                        }
                    } ?: run {
                        view?.also {
                            ProgressHelper.dismiss(it)
                        }
                        view?.showMessage(R.string.common_load_error)
                    }
                } else {
                    view?.also {
                        ProgressHelper.dismiss(it)
                    }
                    view?.showMessage(R.string.common_load_error)
                }
            }
        }
    }
}
