/*
 * Shows a list of reservation orders in a RecyclerView. Each row is inflated from
 * item_receipt_order_content and held in a ToolbarCoordinatorBinding, which is built with the root
 * layout, a nested RecyclerView and two text views. Binding fills the nested list with the order's
 * charging details, styles the payment-method line with its colour, text and icon, and writes a
 * title containing the order amount. Rows are diffed by the ItemCallback passed to the
 * constructor.
 */
package app.receipt;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.DiffUtil;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;
import com.lanvoza.model.domain.LandalioReservationDetail;
import com.lanvoza.model.domain.LandalioReservationDetailExtKt;

import com.google.android.material.divider.MaterialDividerItemDecoration;
import app.ui.binding.ToolbarCoordinatorBinding;
import app.util.DensityUtils;
import app.util.ViewFinder;

public final class ReceiptOrderAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null item is skipped, so the recycled row keeps whatever it showed before.
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        LandalioReservationDetail.Order order = (LandalioReservationDetail.Order) getItem(position);
        if (order != null) {
            ToolbarCoordinatorBinding toolbarCoordinatorBinding = orderViewHolder.binding;
            RecyclerView recyclerView = (RecyclerView) toolbarCoordinatorBinding.toolbar;
            ConstraintLayout constraintLayout = (ConstraintLayout) toolbarCoordinatorBinding.container;
            recyclerView.setLayoutManager(new LinearLayoutManager(constraintLayout.getContext()));
            // Orientation 1 is vertical, and colour 0 is fully transparent, so the decoration acts
            // only as an 8 dp gap between charging-detail rows.
            MaterialDividerItemDecoration decoration = new MaterialDividerItemDecoration(constraintLayout.getContext(), 1);
            decoration.setDividerColor(0);
            decoration.setDividerThickness((int) DensityUtils.dpToPx(constraintLayout.getContext(), 8.0f));
            // Holders are rebound many times. Without this check, each bind would add another gap,
            // so the third bind would give triple spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(decoration);
            }
            // A fresh adapter is created on every bind, so the nested list keeps no state from the
            // previous order.
            recyclerView.setAdapter(new ChargingDetailAdapter(ChargingDetailDiffCallback.INSTANCE));
            // The adapter is read back and type-checked before submitting, so submitList runs only
            // when it is a ChargingDetailAdapter.
            RecyclerView.Adapter adapter = ((RecyclerView) toolbarCoordinatorBinding.toolbar).getAdapter();
            ChargingDetailAdapter chargingDetailAdapter = null;
            if (adapter instanceof ChargingDetailAdapter) {
                chargingDetailAdapter = (ChargingDetailAdapter) adapter;
            }
            if (chargingDetailAdapter != null) {
                chargingDetailAdapter.submitList(order.getChargingDetails());
            }
            int paymentMethodTextColor = LandalioReservationDetailExtKt.getPaymentMethodTextColor(order, constraintLayout.getContext());
            MaterialTextView materialTextView = (MaterialTextView) toolbarCoordinatorBinding.appBar;
            materialTextView.setTextColor(paymentMethodTextColor);
            materialTextView.setText(LandalioReservationDetailExtKt.getPaymentMethodText(order, constraintLayout.getContext()));
            materialTextView.setCompoundDrawablesWithIntrinsicBounds(LandalioReservationDetailExtKt.getPaymentMethodDrawable(order), 0, 0, 0);
            // The same colour is computed again and applied to the title, so both text views share
            // the payment method's colour.
            int paymentMethodTextColor2 = LandalioReservationDetailExtKt.getPaymentMethodTextColor(order, constraintLayout.getContext());
            MaterialTextView materialTextView2 = (MaterialTextView) toolbarCoordinatorBinding.titleText;
            materialTextView2.setTextColor(paymentMethodTextColor2);
            // The order amount is inserted as an integer into the format string resource.
            materialTextView2.setText(constraintLayout.getContext().getString(R.string.landalio_receipt_payment_order_format, Integer.valueOf(order.getAmount())));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_receipt_order_content, viewGroup, false);
        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent. For example, if dotDivider exists but rvChargingDetails does not, the
        // message names rvChargingDetails. dotDivider is only checked for presence and is not
        // kept.
        int missingId = R.id.dotDivider;
        if (((MaterialDivider) ViewFinder.findChildViewById(view, R.id.dotDivider)) != null) {
            missingId = R.id.rvChargingDetails;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rvChargingDetails);
            if (recyclerView != null) {
                missingId = R.id.tvPaymentMethod;
                MaterialTextView paymentMethodView = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.tvPaymentMethod);
                if (paymentMethodView != null) {
                    missingId = R.id.tvReceiptTitle;
                    MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.tvReceiptTitle);
                    if (titleView != null) {
                        return new OrderViewHolder(new ToolbarCoordinatorBinding((ConstraintLayout) view, recyclerView, paymentMethodView, titleView, 2));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public ReceiptOrderAdapter(DiffUtil.ItemCallback diffConfig) {
        super(diffConfig);
    }
}
