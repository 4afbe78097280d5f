/*
 * Binds the first-payment screen. This covers a toolbar, an included header bound through
 * InitialPaymentHeaderBinding, and containers and buttons for card, wallet and two further
 * options. bind checks eleven views and binds the header subtree only after that check passes. The
 * constructor then looks up two more views itself: the confirm button and the card notice
 * container. The notice container is wrapped in a small Notice holder.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

/**
 * View binding of layout/initial_payment_fragment.xml. InitialPaymentFragment: choose the first payment method
 */
public final class InitialPaymentFragmentBinding implements ViewBinding {
    /** The notice shown after a card was added (its container is shown or hidden). */
    public static final class Notice {
        public final LinearLayout container;

        /**
         * Package-private, so Notice objects come only from this binding's constructor.
         */
        Notice(LinearLayout container) {
            this.container = container;
        }
    }

    /**
     * Unlike the fields passed in, this field and creditCardNotice are found by the constructor
     * itself. They are not part of bind's missing-view check.
     */
    public final MaterialButton confirmButton;
    public final Notice creditCardNotice;
    public final LinearLayout rootView;
    public final MaterialToolbar reloadButton;
    /**
     * A nested binding whose root is the view with id header in this layout.
     */
    public final InitialPaymentHeaderBinding header;
    public final LinearLayout creditCardContainer;
    public final MaterialButton bindPaymentCreditCard;
    public final MaterialButton removePaymentCreditCard;
    public final LinearLayout walletContainer;
    public final MaterialButton paymentOptionWallet;
    public final LinearLayout lineContainer;
    public final MaterialButton lineView;
    public final LinearLayout plusContainer;
    public final MaterialButton plusView;

    private InitialPaymentFragmentBinding(LinearLayout rootView, MaterialToolbar reloadButton, InitialPaymentHeaderBinding header, LinearLayout creditCardContainer, MaterialButton bindPaymentCreditCard, MaterialButton removePaymentCreditCard, LinearLayout walletContainer, MaterialButton paymentOptionWallet, LinearLayout lineContainer, MaterialButton lineView, LinearLayout plusContainer, MaterialButton plusView) {
        this.rootView = rootView;
        this.confirmButton = (MaterialButton) rootView.findViewById(R.id.confirm_button);
        // A Notice is always created, so creditCardNotice itself is never null. Its container is
        // whatever the lookup returned.
        this.creditCardNotice = new Notice((LinearLayout) rootView.findViewById(R.id.credit_card_notice));
        this.reloadButton = reloadButton;
        this.header = header;
        this.creditCardContainer = creditCardContainer;
        this.bindPaymentCreditCard = bindPaymentCreditCard;
        this.removePaymentCreditCard = removePaymentCreditCard;
        this.walletContainer = walletContainer;
        this.paymentOptionWallet = paymentOptionWallet;
        this.lineContainer = lineContainer;
        this.lineView = lineView;
        this.plusContainer = plusContainer;
        this.plusView = plusView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InitialPaymentFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root by hand when attachToParent is true. In that
     * case parent must be non-null.
     */
    public static InitialPaymentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.initial_payment_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All eleven lookups run first, and a single combined check then throws NullPointerException
     * without saying which id failed.
     */
    public static InitialPaymentFragmentBinding bind(View root) {
        MaterialToolbar reloadButton = root.findViewById(R.id.reload_button);
        // Kept as a plain View because InitialPaymentHeaderBinding.bind takes a View and does its
        // own lookup and cast.
        View headerRoot = root.findViewById(R.id.header);
        LinearLayout creditCardContainer = root.findViewById(R.id.credit_card_container);
        MaterialButton bindPaymentCreditCard = root.findViewById(R.id.bind_payment_credit_card);
        MaterialButton removePaymentCreditCard = root.findViewById(R.id.remove_payment_credit_card);
        LinearLayout walletContainer = root.findViewById(R.id.wallet_container);
        MaterialButton paymentOptionWallet = root.findViewById(R.id.payment_option_wallet);
        LinearLayout lineContainer = root.findViewById(R.id.line_container);
        MaterialButton lineView = root.findViewById(R.id.line_view);
        LinearLayout plusContainer = root.findViewById(R.id.plus_container);
        MaterialButton plusView = root.findViewById(R.id.plus_view);
        if (reloadButton == null || headerRoot == null || creditCardContainer == null || bindPaymentCreditCard == null || removePaymentCreditCard == null || walletContainer == null || paymentOptionWallet == null || lineContainer == null || lineView == null || plusContainer == null || plusView == null) {
            throw new NullPointerException("Missing required view in layout initial_payment_fragment");
        }
        // The header is bound only after the outer check. A header root that lacks title_view
        // therefore fails with the header layout's message, not this one.
        return new InitialPaymentFragmentBinding((LinearLayout) root, reloadButton, InitialPaymentHeaderBinding.bind(headerRoot), creditCardContainer, bindPaymentCreditCard, removePaymentCreditCard, walletContainer, paymentOptionWallet, lineContainer, lineView, plusContainer, plusView);
    }
}
