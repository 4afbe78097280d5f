/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor fixes a task
 * number, an owner (the screen, adapter or callback that reacts) and an item (the clicked data or
 * a second callback), and onClick branches on task. Each branch casts owner and item to the types
 * that task expects, then logs analytics, opens an activity, changes an adapter's selection, shows
 * a dialog or starts a network load. The dispatcher keeps no state of its own: all effects land on
 * owner, item or objects reached through them.
 */
package app.clicks

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.databinding.RentalDateTimePickerBinding
import app.datetime.formatDateTime
import app.dialog3.StatusDialog
import app.dialog.StatusDialogBuilder
import app.dialog3.StatusType
import report.problems.ui.IssueItemAdapter
import report.problems.ui.PhotoAdapter
import report.problems.ui.PhotoViewHolder
import history.HistoryAdapter
import app.paging.LandalioHistoryController
import app.map.MapFragment
import app.map.RentalDateTimePickerFragment
import app.subscription.PaymentTypeFragment
import app.subscription.PlanViewHolder
import app.subscription.TimePlanAdapter
import app.planlist.PlanListAdapter
import app.point.detail.PointProductListFragment
import app.points.PointShopFragment
import app.reminder.ReminderTimer
import app.history.RentType
import app.quest.RewardMainFragment
import app.rewards.RewardsFragment
import app.suggestion.SuggestedProductsAdapter
import app.util.createBundle
import app.util.putTracking
import app.rent.voucher.RebateVoucherAdapter
import app.plans.WemoPassPaymentOptionAdapter
import com.google.android.material.textfield.TextInputEditText
import com.lanvoza.feedbacks.PhotoPreviewerActivity
import com.lanvoza.historydetail.RentHistoryActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.ButtonSetting
import com.lanvoza.model.domain.Issue
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.model.domain.RebateVoucher
import com.lanvoza.model.domain.RentHistory
import com.lanvoza.model.domain.LandalioReservation
import com.lanvoza.model.domain.ShareLink
import com.lanvoza.model.domain.SpecialPlanHistory
import com.lanvoza.model.domain.TermsAndConditions
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VipPlan
import com.lanvoza.notificationcenter.details.NotificationDetailsActivity
import com.lanvoza.receipt.CarReceiptInfo
import com.lanvoza.receipt.LandalioReceiptActivity
import com.lanvoza.registration.initialpayment.InitialPaymentFragment
import com.lanvoza.termconditions.TermsAndConditionsFragment
import com.lanvoza.webview.mkt.MktWebViewActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File
import java.time.ZoneId
import kotlinx.coroutines.launch

// Click handler shared by several screens; task selects the behaviour.
class ClickDispatcher(val task: Int, val owner: Any?, val item: Any?) :
    View.OnClickListener {
    /**
     * Callers must pair each task with matching owner and item types, because every branch casts
     * them directly and a mismatch throws ClassCastException at click time rather than at
     * construction.
     */
    override fun onClick(v: View?) {
        when (task) {
            0 -> {
                val activity = owner as NotificationDetailsActivity
                val viewModel = activity.viewModel
                val setting = item as ButtonSetting
                val text = setting.text
                // The click is logged before the browser intent starts, so the log happens even if
                // the launch then fails.
                viewModel.tracker.logButtonClick(viewModel.notification, text, setting)
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(setting.url)))
            }

            1 -> {
                val activity = owner as MktWebViewActivity
                val link = item as ShareLink
                // Share text is content, a space, then url, so content "Hi" and url "u" give "Hi
                // u"; content alone also goes in as the title extra.
                val text = "${link.content} ${link.url}"
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", text)
                intent.putExtra("android.intent.extra.TITLE", link.content)
                activity.startActivity(Intent.createChooser(intent, activity.getString(2131952357)))
                activity.viewModel.tracker.logShare(link)
            }

            // Here owner is dismissed first and only then is the item callback run; tasks 7, 8, 24
            // and 25 use the reverse order.
            2 -> {
                (owner as com.google.android.material.bottomsheet.i_2).dismiss()
                (item as Function0<*>).invoke()
            }

            // Owner may be null, in which case the click does nothing at all.
            3 -> {
                val fragment = owner as PointProductListFragment?
                if (fragment != null) {
                    val product = item as PointProduct
                    val presenter = fragment.presenter
                    val category = presenter.selectedCategory
                    // Analytics are only logged when the presenter has a selected category, since
                    // the category title fills the "type" field.
                    if (category != null) {
                        val analyticsHelper = presenter.analyticsHelper
                        val bundle = createBundle(analyticsHelper, "view", "shop_page")
                        bundle.putString("description", TrackingEvent.SHOP_PAGE_PRODUCT_CLICK.description)
                        bundle.putString("action", InteractionType.CLICK.rawValue)
                        bundle.putString("product_id", product.id)
                        bundle.putString("type", category.title)
                        bundle.putString("product", product.title)
                        analyticsHelper.logger.log("wemo_points", bundle)
                    }
                    // The loading indicator is shown on the RewardsFragment two parents up,
                    // reached through PointShopFragment; if either parent has another type, the
                    // load still starts without it.
                    val view = presenter.view as PointProductListFragment?
                    if (view != null) {
                        val shopFragment = view.parentFragment as? PointShopFragment
                        if (shopFragment != null) {
                            val rewardsFragment = shopFragment.parentFragment as? RewardsFragment
                            rewardsFragment?.setLoading(true, null)
                        }
                    }
                    val id = product.id
                    // The detail request is registered with the presenter, and its result or error
                    // is delivered on the main thread to onProductDetailLoaded or
                    // onProductDetailError.
                    presenter.addDisposable(
                        presenter.pointRepository.api.getPointProductDetail(id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { presenter.onProductDetailError(it) },
                                onNext = { presenter.onProductDetailLoaded(it) }
                            )
                    )
                }
            }

            // Tasks 4 and 5 only forward the clicked history entry to the adapter's listener, one
            // for rent history and one for special plan history.
            4 -> {
                val adapter = owner as HistoryAdapter
                adapter.listener.onRentHistoryClick(item as RentHistory)
            }

            5 -> {
                val adapter = owner as HistoryAdapter
                adapter.listener.onSpecialPlanHistoryClick(item as SpecialPlanHistory)
            }

            6 -> {
                val fragment = (owner as LandalioHistoryController).fragment
                // The receipt is identified only by the reservation id; the other three
                // CarReceiptInfo fields are left null.
                val info = CarReceiptInfo((item as LandalioReservation).id, null, null, null)
                val intent = Intent(fragment.requireContext(), LandalioReceiptActivity::class.java)
                intent.putExtra("extra_car_receipt_info", info)
                fragment.requireActivity().startActivity(intent)
            }

            // Tasks 7 and 8 run the owner callback before dismissing the item, so the callback
            // still runs while that object is showing.
            7 -> {
                (owner as Function0<*>).invoke()
                (item as j.g_2).dismiss()
            }

            8 -> {
                (owner as Function0<*>).invoke()
                (item as j.g_2).dismiss()
            }

            9 -> {
                val adapter = owner as WemoPassPaymentOptionAdapter
                val vipPlan = item as VipPlan

                // The callback runs before selectedPlan changes, so during it the adapter still
                // holds the previous selection.
                adapter.onPlanSelected?.invoke(vipPlan)
                adapter.selectedPlan = vipPlan

                // A full refresh redraws every row, so the old selected plan is unmarked along
                // with the new one being marked.
                adapter.notifyDataSetChanged()
            }

            10 -> {
                val fragment = owner as MapFragment
                // The reminder is closed before navigating, and the rent id from item opens that
                // rent's history with the entrance type for this rent type.
                fragment.closeReminder()
                val rentId = item as String

                val activity: Activity = fragment.requireActivity()
                val type = RentType.WEI_WEI.type
                val intent = Intent(activity, RentHistoryActivity::class.java)
                intent.putExtra("rent_id", rentId)
                intent.putExtra("entrance_type", type)
                activity.startActivity(intent)

                val analyticsHelper = fragment.viewModel.analyticsHelper
                val bundle = createBundle(analyticsHelper, "view", "map")
                val event = TrackingEvent.CLICK_WEIWEI_OPEN_TRUNK_REMINDER
                bundle.putString("description", event.description)
                putTracking(InteractionType.CLICK, bundle, "action", event, "object")
                analyticsHelper.logger.log("find_wemo", bundle)

                // The reminder's stored timer is cancelled and its field cleared so it can no
                // longer fire after this click; B and A are then called with null.
                val reminder = fragment.viewModel.trunkReminder
                val timer: CountDownTimer? = reminder.c as ReminderTimer?
                timer?.cancel()
                reminder.c = null
                reminder.B(null)
                reminder.A(null)
            }

            11 -> {
                val fragment = owner as RentalDateTimePickerFragment
                val dates = fragment.availableDates
                val binding = item as RentalDateTimePickerBinding
                // Each picker value is an index into the option list for the level above it: the
                // date picks the hour options, and that date at the chosen hour with minute 0
                // picks the minute options. Picker values must therefore be valid indices into
                // those lists.
                val date = dates[binding.datePicker.value]
                val hour = fragment.hourOptions(date)[binding.hourPicker.value]
                val time = date.atTime(hour, fragment.minuteOptions(date.atTime(hour, 0))[binding.minutePicker.value])
                fragment.rentalStart = time
                val input = binding.startTimeField.input as TextInputEditText
                input.setText(formatDateTime(fragment.rentalStart.atZone(ZoneId.systemDefault())))
                // The rental end is reset to one hour after the new start, so a start of 10:30
                // gives an end of 11:30.
                fragment.updateRentalEnd(binding, fragment.rentalStart.plusHours(1L))
            }

            12 -> {
                val fragment = owner as InitialPaymentFragment

                // The previously checked type is unchecked before the new one is checked, so at
                // most one view shows as checked; clicking the same type again leaves it checked.
                fragment.checkedPaymentType?.let {
                    fragment.checkPaymentView(it, false)
                }

                val paymentType = item as UserPaymentType
                fragment.checkPaymentView(paymentType, true)
                fragment.checkedPaymentType = paymentType

                // A payment type has now been chosen, so the next button is enabled; nothing in
                // this branch disables it again.
                fragment.binding.nextButton.apply {
                    isEnabled = true
                }
            }

            13 -> {
                val voucher = item as RebateVoucher
                val adapter = owner as RebateVoucherAdapter
                adapter.selectedVoucher = voucher
                adapter.onItemClick?.invoke(voucher)
                // Every row is rebound with a non-null payload, so the adapter can refresh only
                // the selection state, and the old voucher loses its mark.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, Any())
            }

            14 -> {
                val adapter = owner as PhotoAdapter
                // A new list is built because ListAdapter ignores a submitList call that passes
                // the list instance it already holds.
                val photos = adapter.currentList.toMutableList()
                val photo = item as File
                photos.remove(photo)
                adapter.submitList(photos)
                // The file is removed from the list first, then deleted from disk, so the list no
                // longer shows a file that is about to vanish.
                photo.delete()
            }

            15 -> {
                val binding = (owner as PhotoViewHolder).binding
                val intent = Intent((binding.root as ConstraintLayout).context, PhotoPreviewerActivity::class.java)
                val absolutePath = (item as File).absolutePath
                intent.putExtra("key_photo_path", absolutePath)
                // The photo is passed by absolute path with a flag marking it as a local file.
                intent.putExtra("key-is-from-local", true)
                (binding.root as ConstraintLayout).context.startActivity(intent)
            }

            16 -> {
                val adapter = owner as IssueItemAdapter
                adapter.onItemRemoved?.invoke(item as Issue.Item)
            }

            // The wrapped listener gets the same clicked view first, and only after it returns is
            // a(1) called on owner.
            17 -> {
                val bar: b8.h_2 = owner as b8.i_2
                (item as View.OnClickListener).onClick(v)
                bar.a(1)
            }

            18 -> {
                val adapter = owner as SuggestedProductsAdapter?
                if (adapter != null) {
                    val product = item as PointProduct
                    val presenter = (adapter.host as RewardMainFragment).presenter
                    val analyticsHelper = presenter.analyticsHelper
                    val bundle = createBundle(analyticsHelper, "view", "main_page")
                    // Unlike task 3, this branch logs the click whether or not a category is
                    // selected, under the "reward" event.
                    bundle.putString("description", TrackingEvent.REWARD_SUGGESTED_PRODUCT_CLICK.description)
                    bundle.putString("action", InteractionType.CLICK.rawValue)
                    bundle.putString("product_id", product.id)
                    bundle.putString("product", product.title)
                    analyticsHelper.logger.log("reward", bundle)
                    val view = presenter.view as RewardMainFragment?
                    if (view != null) {
                        // The loading indicator goes on the hosting activity, which this branch
                        // expects to be MainActivity.
                        val activity = view.activity
                        (activity as MainActivity).setLoading(true, null)
                    }
                    val id = product.id
                    presenter.addDisposable(
                        presenter.pointRepository.api.getPointProductDetail(id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { presenter.onProductDetailError(it) },
                                onNext = { presenter.onProductDetailLoaded(it) }
                            )
                    )
                }
            }

            19 -> {
                val fragment = owner as PaymentTypeFragment
                val context: Context? = fragment.context
                if (context != null) {
                    val builder = StatusDialogBuilder(context, StatusType.QUESTION)
                    builder.setTitle(fragment.getString(2131953580))
                    builder.setMessage(fragment.getString(2131953573), false)
                    builder.confirmTextRes = 2131951962
                    builder.cancelTextRes = 2131951965
                    val plan = item as PurchasedPlan
                    // Auto-renew is only turned off for the plan if the user confirms the question
                    // dialog; cancelling leaves it unchanged.
                    builder.onConfirm = { fragment.setAutoRenew(plan, false) }
                    builder.show()
                }
                // The switch is logged on every click, even when the fragment has no context and
                // no dialog is shown.
                fragment.viewModel.tracker.logSwitch("on")
            }

            20 -> {
                val adapter = owner as TimePlanAdapter
                // getOrNull turns a holder position of NO_POSITION (-1) or a stale index into
                // null, so such clicks are ignored.
                val plan = adapter.plans.getOrNull((item as PlanViewHolder).adapterPosition)
                if (plan != null) {
                    val id = plan.id
                    adapter.selectedPlanId = id
                    // The selected id is passed as the payload so rows can rebind partially, and
                    // onPlanClick runs only after the selection is updated.
                    adapter.notifyItemRangeChanged(0, adapter.plans.size, id)
                    adapter.onPlanClick.invoke(plan)
                }
            }

            21 -> {
                val balloon = item as fa.m_2
                val listener = owner as balloon.placement.F_2?
                if (listener != null) {
                    (listener as fa.w_2).a.invoke()
                }
                // After the listener's callback runs, c() is called on the item only while b.J is
                // true.
                if (balloon.b.J) {
                    balloon.c()
                }
            }

            22 -> {
                val listener = owner as balloon.placement.B_2?
                if (listener != null) {
                    (listener as fa.s_2).a.invoke(v!!)
                }
            }

            23 -> {
                val fragment = owner as TermsAndConditionsFragment
                fragment.analyticsHelper.logEvent("terms_of_service_agree_click", null)
                val viewModel = fragment.viewModel
                val id = (item as TermsAndConditions).id
                // The agreement call is launched in viewModelScope, so it outlives this click but
                // is cancelled when the view model is cleared; the analytics event is logged first
                // regardless.
                viewModel.viewModelScope.launch { viewModel.agreeTerms(id) }
            }

            // Tasks 24 and 25 run the owner callback and then dismiss the status dialog held in
            // item.
            24 -> {
                (owner as Function0<*>).invoke()
                (item as StatusDialog).dismiss()
            }

            25 -> {
                (owner as Function0<*>).invoke()
                (item as StatusDialog).dismiss()
            }

            // Tasks 26 and 27 dismiss the dialog before running the item callback, so the callback
            // runs with the dialog already closing.
            26 -> {
                (owner as Dialog).dismiss()
                (item as Function0<*>).invoke()
            }

            27 -> {
                (owner as Dialog).dismiss()
                (item as Function0<*>).invoke()
            }

            else -> (owner as PlanListAdapter).listener?.onPlanClick(item as String)
        }
    }
}
