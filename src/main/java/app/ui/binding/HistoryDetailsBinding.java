/*
 * Bundles the views of the history detail screen: header and plan texts, contact and retry
 * buttons, a receipt progress bar, two receipt lists with their dividers, and the price section.
 * It inflates nothing and checks nothing; the public constructor copies its twenty-three arguments
 * into final fields, so what the caller passes is exactly what every later user reads. getRoot
 * returns the RelativeLayout root as a plain View.
 */
package app.ui.binding;


import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_history_details (history detail screen); fields in the order HistoryDetailsActivity.createBinding passes them.
 */
public final class HistoryDetailsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialTextView historyTypeText;
    public final MaterialButton contactButton;
    public final MaterialButton retryFetchingButton;
    public final MaterialTextView planDateText;
    public final MaterialTextView planNameText;
    public final MaterialTextView planTitleText;
    public final MaterialTextView planPriceText;
    /**
     * The two dividers are typed as plain View, so anything beyond View methods needs a cast, and
     * any view type can fill these slots.
     */
    public final View totalPriceTitleTopDivider;
    public final View totalPriceTitleBottomDivider;
    public final ProgressBar receiptProgressBar;
    /**
     * One of two RecyclerViews, this one for price receipts and planReceiptListView at the end for
     * plan receipts; being the same type, they can be swapped at a call site without a compile
     * error.
     */
    public final RecyclerView priceReceiptListView;
    public final LinearLayout detailsContainer;
    public final LinearLayout priceSectionLayout;
    public final MaterialTextView priceValueText;
    public final MaterialTextView priceLabelText;
    public final MaterialTextView infoText;
    public final MaterialTextView totalPriceText;
    public final MaterialTextView totalReceiptPriceTitleText;
    public final MaterialTextView headerTitleText;
    public final MaterialTextView planValueText;
    public final Toolbar toolbar;
    public final RecyclerView planReceiptListView;

    /**
     * Twelve of the twenty-three parameters are MaterialTextView, with runs side by side such as
     * planDateText, planNameText, planTitleText, planPriceText; any change to the order here must
     * be matched at every call, as the compiler cannot catch a mix-up.
     */
    public HistoryDetailsBinding(RelativeLayout rootView, MaterialTextView historyTypeText, MaterialButton contactButton, MaterialButton retryFetchingButton, MaterialTextView planDateText, MaterialTextView planNameText, MaterialTextView planTitleText, MaterialTextView planPriceText, View totalPriceTitleTopDivider, View totalPriceTitleBottomDivider, ProgressBar receiptProgressBar, RecyclerView priceReceiptListView, LinearLayout detailsContainer, LinearLayout priceSectionLayout, MaterialTextView priceValueText, MaterialTextView priceLabelText, MaterialTextView infoText, MaterialTextView totalPriceText, MaterialTextView totalReceiptPriceTitleText, MaterialTextView headerTitleText, MaterialTextView planValueText, Toolbar toolbar, RecyclerView planReceiptListView) {
        this.rootView = rootView;
        this.historyTypeText = historyTypeText;
        this.contactButton = contactButton;
        this.retryFetchingButton = retryFetchingButton;
        this.planDateText = planDateText;
        this.planNameText = planNameText;
        this.planTitleText = planTitleText;
        this.planPriceText = planPriceText;
        this.totalPriceTitleTopDivider = totalPriceTitleTopDivider;
        this.totalPriceTitleBottomDivider = totalPriceTitleBottomDivider;
        this.receiptProgressBar = receiptProgressBar;
        this.priceReceiptListView = priceReceiptListView;
        this.detailsContainer = detailsContainer;
        this.priceSectionLayout = priceSectionLayout;
        this.priceValueText = priceValueText;
        this.priceLabelText = priceLabelText;
        this.infoText = infoText;
        this.totalPriceText = totalPriceText;
        this.totalReceiptPriceTitleText = totalReceiptPriceTitleText;
        this.headerTitleText = headerTitleText;
        this.planValueText = planValueText;
        this.toolbar = toolbar;
        this.planReceiptListView = planReceiptListView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
