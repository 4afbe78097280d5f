/*
 * Shows PointProduct rows in one of two layouts, picked once for the whole adapter by viewType.
 * Mode 0 inflates the regular product row into a ProductViewHolder and binds clicks to a
 * PointProductListFragment. Any other mode uses the suggested row with a QuestViewHolder and
 * SuggestedProductClick. The product list starts empty and the adapter never adds to it itself.
 * Callers fill products and set clickHandler before rows are bound.
 */
package app.point.detail;

import app.ui.binding.LinearHolderBinding;
import app.ui.binding.ProfileBinding;


import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.model.ImageLoaderImpl;
import com.lanvoza.model.domain.PointProduct;
import com.lanvoza.model.entity._PointProduct;

import app.util.ViewFinder;
import app.clicks.PointProductClick;
import app.clicks.SuggestedProductClick;
import app.quest.QuestViewHolder;

import java.util.ArrayList;
import com.lanvoza.R;

public final class PointProductAdapter extends RecyclerView.Adapter {
    /**
     * In mode 0 this is cast to PointProductListFragment at bind time; in other modes it is passed
     * unchanged to SuggestedProductClick.
     */
    public Object clickHandler;
    public final ImageLoaderImpl imageLoader;
    public final ArrayList products;
    /**
     * Adapter-wide mode: 0 means regular rows, any other value means suggested rows.
     */
    public final int viewType;

    public PointProductAdapter(ImageLoaderImpl imageLoader, int viewType) {
        this.viewType = viewType;
        // Both branches do identical setup; the mode only affects view creation and binding.
        switch (viewType) {
            case 1:
                this.imageLoader = imageLoader;
                this.products = new ArrayList<>();
                return;
            default:
                this.imageLoader = imageLoader;
                this.products = new ArrayList<>();
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Same count in both modes, so an empty list shows no rows.
        switch (this.viewType) {
            case 0:
                return this.products.size();
            default:
                return this.products.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                ProductViewHolder viewHolder = (ProductViewHolder) holder;
                // The position indexes products directly; the list must not change without
                // notifying the adapter.
                PointProduct product = (PointProduct) this.products.get(position);
                PointProductListFragment item = (PointProductListFragment) this.clickHandler;
                Context context = viewHolder.itemView.getContext();
                this.imageLoader.displayImage(context, product.getThumbnailUrl(), viewHolder.thumbnail, R.drawable.placeholder_point_product);
                // 0 and 8 are View.VISIBLE and View.GONE, so the sold-out label shows only when
                // the product's quantity is exceeded.
                viewHolder.soldOutLabel.setVisibility(product.isQuantityExceeded() ? 0 : 8);
                viewHolder.titleView.setText(product.getTitle());
                viewHolder.brandView.setText(product.getBrand());
                Integer quantityLimit = product.getQuantityLimit();
                MaterialTextView challengeMedalView = viewHolder.quantityLimitView;
                // A null limit hides the limit text; a limit of 3 shows the
                // point_product_quantity_limit string formatted with 3.
                if (quantityLimit != null) {
                    challengeMedalView.setVisibility(View.VISIBLE);
                    challengeMedalView.setText(context.getString(R.string.point_product_quantity_limit, quantityLimit));
                } else {
                    challengeMedalView.setVisibility(View.GONE);
                }
                // Points are shown as plain digits, e.g. 1500 becomes "1500", with the small point
                // icon on the left.
                viewHolder.pointsView.setText(String.valueOf(product.getPoint()));
                viewHolder.pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_point_small, 0, 0, 0);
                // A new listener on each bind ties the click to the product now at this position,
                // so recycled rows don't keep an old product.
                viewHolder.itemView.setOnClickListener(new PointProductClick(item, product));
                return;
            default:
                // Suggested mode binds the same data in the same order into QuestViewHolder's
                // slots. The icon takes the thumbnail, titleView the sold-out flag,
                // descriptionView the title and pointsView the brand. statusView takes the limit
                // and dateView the points.
                QuestViewHolder suggestedHolder = (QuestViewHolder) holder;
                PointProduct suggestedProduct = (PointProduct) this.products.get(position);
                Object suggestedHandler = this.clickHandler;
                Context suggestedContext = suggestedHolder.itemView.getContext();
                this.imageLoader.displayImage(suggestedContext, suggestedProduct.getThumbnailUrl(), suggestedHolder.icon, R.drawable.placeholder_point_product);
                suggestedHolder.titleView.setVisibility(suggestedProduct.isQuantityExceeded() ? 0 : 8);
                suggestedHolder.descriptionView.setText(suggestedProduct.getTitle());
                suggestedHolder.pointsView.setText(suggestedProduct.getBrand());
                Integer suggestedLimit = suggestedProduct.getQuantityLimit();
                MaterialTextView suggestedLimitView = suggestedHolder.statusView;
                if (suggestedLimit != null) {
                    suggestedLimitView.setVisibility(View.VISIBLE);
                    suggestedLimitView.setText(suggestedContext.getString(R.string.point_product_quantity_limit, suggestedLimit));
                } else {
                    suggestedLimitView.setVisibility(View.GONE);
                }
                suggestedHolder.dateView.setText(String.valueOf(suggestedProduct.getPoint()));
                suggestedHolder.dateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_point_small, 0, 0, 0);
                suggestedHolder.itemView.setOnClickListener(new SuggestedProductClick(this.clickHandler, suggestedProduct));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        // The layout comes from the adapter-wide viewType; the itemViewType argument is not read.
        switch (this.viewType) {
            case 0:
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_product, parent, false);
                View card = ViewFinder.findRequiredView(row, R.id.point_product_card);
                // A missing card aborts with the resource name of the required id, the same
                // message view binding uses.
                if (card == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(row.getResources().getResourceName(R.id.point_product_card)));
                }
                ProfileBinding cardBinding = ProfileBinding.bind(card);
                return new ProductViewHolder(new LinearHolderBinding((LinearLayout) row, cardBinding, 0));
            default:
                View suggestedRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_product_suggested, parent, false);
                View suggestedCard = ViewFinder.findRequiredView(suggestedRow, R.id.point_product_card);
                if (suggestedCard == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(suggestedRow.getResources().getResourceName(R.id.point_product_card)));
                }
                ProfileBinding profileBinding = ProfileBinding.bind(suggestedCard);
                return new QuestViewHolder(new LinearHolderBinding((LinearLayout) suggestedRow, profileBinding, 1));
        }
    }
}
