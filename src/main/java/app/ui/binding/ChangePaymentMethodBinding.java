/*
 * Inflates the payment method screen and finds each of its views once, keeping them in final
 * fields. The screen then reads and updates its radio buttons, titles, logos, memos and separators
 * directly. inflate is the only way to build one: it inflates the layout detached and passes the
 * root to the private constructor. That constructor resolves every id before the binding exists,
 * so a built binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

/** View binding of the payment method screen (layout change_payment_method; ChangePaymentMethodFragment). */
public final class ChangePaymentMethodBinding implements ViewBinding {

    /** The wallet memo row: its container and its text. */
    public static final class MemoBinding {
        /**
         * Outer view of the memo row, taken from walletMemoContainer by the enclosing constructor.
         */
        public final LinearLayout memoContainer;
        /**
         * Text view of the row, taken from walletMemoText by the enclosing constructor.
         */
        public final TextView secondChild;

        /**
         * Package-private, so only code in this package can create one; here the outer constructor
         * does, and it passes the two views without checks.
         */
        MemoBinding(LinearLayout memoContainer, TextView secondChild) {
            this.memoContainer = memoContainer;
            this.secondChild = secondChild;
        }
    }

    public final ScrollView rootView;
    public final AppCompatImageButton btnPaymentMethodInfo;
    public final MaterialRadioButton creditCardRadioButton;
    public final AppCompatImageView creditCardImage;
    public final MaterialTextView creditCardInfoTextView;
    public final MaterialTextView creditCardTitleTextView;
    public final MaterialTextView tvAddCreditCard;
    public final View viewCreditCardSeparator;
    /**
     * Typed as plain View, so only View members such as visibility are usable without a cast.
     */
    public final View walletGroup;
    public final MaterialRadioButton walletRadioButton;
    public final MaterialTextView walletMemoTextView;
    public final MaterialTextView tvWalletBalanceTitle;
    public final MaterialTextView tvWalletBalanceSubtitle;
    public final MaterialTextView walletTitleTextView;
    public final AppCompatImageView walletLogoImageView;
    public final MaterialRadioButton linePayRadioButton;
    public final MaterialTextView linePayTitleTextView;
    public final AppCompatImageView linePayLogoImageView;
    public final View viewLinePaySeparator;
    public final MaterialRadioButton plusPayRadioButton;
    public final MaterialTextView plusPayTitleTextView;
    public final AppCompatImageView plusPayLogoImageView;
    public final View viewPlusPaySeparator;
    public final MaterialRadioButton applePayRadioButton;
    public final MaterialTextView applePayTitleTextView;
    public final AppCompatImageView applePayLogoImageView;
    public final MaterialTextView applePayMemoTextView;
    public final View viewApplePaySeparator;
    public final TextView timePlanPaymentMemo;
    /**
     * Memo row built from the wallet memo container and text ids, separate from the
     * timePlanPaymentMemo view above.
     */
    public final MemoBinding timePlanPaymentMemoBinding;

    /**
     * Private, so instances come only from inflate. Each requireViewById searches root and its
     * descendants and throws IllegalArgumentException when no view has the id. A layout missing
     * any of these ids therefore fails here instead of leaving a field null.
     */
    private ChangePaymentMethodBinding(View root) {
        // Throws ClassCastException if the layout's top element is not a ScrollView.
        this.rootView = (ScrollView) root;
        // requireViewById is generic, so each result is cast to its field's type. A view of
        // another class carrying the right id throws ClassCastException at the assignment.
        this.btnPaymentMethodInfo = root.requireViewById(R.id.btnPaymentMethodInfo);
        this.creditCardRadioButton = root.requireViewById(R.id.creditCardRadioButton);
        this.creditCardImage = root.requireViewById(R.id.creditCardImage);
        this.creditCardInfoTextView = root.requireViewById(R.id.creditCardInfoTextView);
        this.creditCardTitleTextView = root.requireViewById(R.id.creditCardTitleTextView);
        this.tvAddCreditCard = root.requireViewById(R.id.tvAddCreditCard);
        this.viewCreditCardSeparator = root.requireViewById(R.id.viewCreditCardSeparator);
        this.walletGroup = root.requireViewById(R.id.walletGroup);
        this.walletRadioButton = root.requireViewById(R.id.walletRadioButton);
        this.walletMemoTextView = root.requireViewById(R.id.walletMemoTextView);
        this.tvWalletBalanceTitle = root.requireViewById(R.id.tvWalletBalanceTitle);
        this.tvWalletBalanceSubtitle = root.requireViewById(R.id.tvWalletBalanceSubtitle);
        this.walletTitleTextView = root.requireViewById(R.id.walletTitleTextView);
        this.walletLogoImageView = root.requireViewById(R.id.walletLogoImageView);
        this.linePayRadioButton = root.requireViewById(R.id.linePayRadioButton);
        this.linePayTitleTextView = root.requireViewById(R.id.linePayTitleTextView);
        this.linePayLogoImageView = root.requireViewById(R.id.linePayLogoImageView);
        this.viewLinePaySeparator = root.requireViewById(R.id.viewLinePaySeparator);
        this.plusPayRadioButton = root.requireViewById(R.id.plusPayRadioButton);
        this.plusPayTitleTextView = root.requireViewById(R.id.plusPayTitleTextView);
        this.plusPayLogoImageView = root.requireViewById(R.id.plusPayLogoImageView);
        this.viewPlusPaySeparator = root.requireViewById(R.id.viewPlusPaySeparator);
        this.applePayRadioButton = root.requireViewById(R.id.applePayRadioButton);
        this.applePayTitleTextView = root.requireViewById(R.id.applePayTitleTextView);
        this.applePayLogoImageView = root.requireViewById(R.id.applePayLogoImageView);
        this.applePayMemoTextView = root.requireViewById(R.id.applePayMemoTextView);
        this.viewApplePaySeparator = root.requireViewById(R.id.viewApplePaySeparator);
        this.timePlanPaymentMemo = root.requireViewById(R.id.timePlanPaymentMemo);
        // Both memo views come from the same root as the fields above; walletMemoText is reachable
        // only through this nested binding.
        this.timePlanPaymentMemoBinding = new MemoBinding(
                root.requireViewById(R.id.walletMemoContainer), root.requireViewById(R.id.walletMemoText));
    }

    /**
     * With a null parent and attachToRoot false, nothing is attached and the root's layout_
     * attributes from the XML are not applied; the caller places getRoot in its hierarchy.
     */
    public static ChangePaymentMethodBinding inflate(LayoutInflater inflater) {
        return new ChangePaymentMethodBinding(inflater.inflate(R.layout.change_payment_method, null, false));
    }

    /**
     * Returns the ScrollView cast in the constructor, the same object on every call.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
