package app.clicks

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.home2.HomeFragment
import app.home3.HomeItemAdapter
import app.point.detail.PointExchangeResultHandler
import app.point.detail.PointListFragment
import app.point.detail.PointProductListFragment
import app.rent.voucher.RebateVoucherAdapter
import com.lanvoza.feedbacks.PhotoPreviewerActivity
import com.lanvoza.imagepreview.ImagePreviewActivity
import com.lanvoza.model.domain.Issue
import com.lanvoza.model.domain.LandalioReservation
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.model.domain.RebateVoucher
import com.lanvoza.receipt.CarReceiptInfo
import com.lanvoza.receipt.LandalioReceiptActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import report.problems.ui.IssueItemAdapter
import report.problems.ui.PhotoAdapter

// Row and button click listeners, one per screen: the app branches of the merged ClickDispatcher.

/** A car reservation row of the history list opens its receipt (only the reservation id is known here). */
class LandalioReservationClick(
    private val host: Any?,
    private val reservation: LandalioReservation
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // host is the list adapter's host, the history tab fragment.
        val fragment = host as Fragment
        val info = CarReceiptInfo(reservation.id, null, null, null)
        val intent = Intent(fragment.requireContext(), LandalioReceiptActivity::class.java)
        intent.putExtra("extra_car_receipt_info", info)
        fragment.requireActivity().startActivity(intent)
    }
}

/** Picking a rebate voucher: it becomes the selection, the listener hears of it and every row rebinds its check mark. */
class RebateVoucherClick(
    private val adapter: RebateVoucherAdapter,
    private val voucher: RebateVoucher
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectedVoucher = voucher
        adapter.onItemClick?.invoke(voucher)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, Any())
    }
}

/**
 * A product of the point shop list: logs the click (with the shown category), shows the home screen's
 * loading state and loads the product detail; PointExchangeResultHandler opens it.
 */
class PointProductClick(
    private val fragment: PointProductListFragment,
    private val product: PointProduct
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter
        val category = presenter.category
        if (category != null) {
            val bundle = Bundle()
            bundle.putString("view", "shop_page")
            bundle.putString("description", TrackingEvent.SHOP_PAGE_PRODUCT_CLICK.description)
            bundle.putString("action", InteractionType.CLICK.rawValue)
            bundle.putString("product_id", product.id)
            bundle.putString("type", category.title)
            bundle.putString("product", product.title)
            presenter.tracker.logEvent("wemo_points", bundle)
        }
        ((fragment.parentFragment as? PointListFragment)?.parentFragment as? HomeFragment)?.setMainChromeVisible(true, null)
        val onError = PointExchangeResultHandler(presenter, 0)
        val onResult = PointExchangeResultHandler(presenter, 1)
        presenter.addSubscription(
            presenter.repository.api.getPointProductDetail(product.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResult(it) }, { onError(it) })
        )
    }
}

/**
 * A suggested product on the reward tab: [host] is the adapter's click handler, the reward page's
 * (PointProduct) -> Unit that loads the product's detail (QuestListModelFactory.getPointProduct).
 */
class SuggestedProductClick(
    private val host: Any?,
    private val product: PointProduct
) : View.OnClickListener {
    override fun onClick(v: View?) {
        @Suppress("UNCHECKED_CAST")
        (host as? (PointProduct) -> Unit)?.invoke(product)
    }
}

/** A cover image of a parking lot opens full screen. */
class CoverImageClick(
    private val adapter: HomeItemAdapter,
    private val imageUrl: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = v?.context ?: return
        val intent = Intent(context, ImagePreviewActivity::class.java)
        intent.putExtra("key-image-url", imageUrl)
        context.startActivity(intent)
    }
}

/** The delete mark of a report photo: the photo leaves the list (a new list, so ListAdapter sees it), then the file goes. */
class PhotoRemoveClick(
    private val adapter: PhotoAdapter,
    private val photo: File
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val photos = adapter.currentList.toMutableList()
        photos.remove(photo)
        adapter.submitList(photos)
        photo.delete()
    }
}

/** A report photo opens in the previewer as a local file. */
class PhotoPreviewClick(
    private val photo: File
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = v?.context ?: return
        val intent = Intent(context, PhotoPreviewerActivity::class.java)
        intent.putExtra("key_photo_path", photo.absolutePath)
        intent.putExtra("key-is-from-local", true)
        context.startActivity(intent)
    }
}

/** The close mark of a chosen issue chip removes that issue. */
class IssueRemoveClick(
    private val adapter: IssueItemAdapter,
    private val item: Issue.Item
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.closeCallback?.invoke(item)
    }
}

/** A choice in a small dialog: the dialog closes, then the choice runs. */
class DialogChoiceClick(
    private val dialog: Dialog,
    private val action: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        action()
    }
}
