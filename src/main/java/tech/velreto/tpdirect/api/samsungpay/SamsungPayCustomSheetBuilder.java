/*
 * Collects flags and amounts through chained setters and turns them into one Samsung Pay SDK
 * CustomSheet when build() is called. The amount setters parse their strings into doubles right
 * away, and the boolean setters decide which optional controls build() adds. build() rejects a
 * missing or empty currency code. It then appends the chosen controls in a fixed order (billing
 * address, shipping address, pre-defined text, editable text, shipping method) and always ends
 * with the amount box. The sheet is created once in the constructor and is itself returned, so a
 * second build() adds another set of controls to the same sheet.
 */
package tech.velreto.tpdirect.api.samsungpay;

import androidx.annotation.NonNull;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.PlainTextControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetItemType;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetUpdatedListener;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SpinnerControl;

/**
 * Acts as its own SheetUpdatedListener, so the address and shipping-method controls it creates
 * report back to it without a separate listener object.
 */
class SamsungPayCustomSheetBuilder implements SheetUpdatedListener {

    /**
     * Each nested control class fixes its own id in its constructor, so every instance of one
     * class shares that id; the builder adds at most one of each per build() call.
     */
    public static class AmountControl extends AmountBoxControl {

        public AmountControl(String currencyCode) {
            super("amountControlId", currencyCode);
        }
    }

    public static class BillingAddressControl extends AddressControl {

        /**
         * Title and listener are set inside the constructor, so the add method only has to
         * construct the control and add it to the sheet.
         */
        public BillingAddressControl(SheetUpdatedListener listener) {
            super("billingAddressControlId", SheetItemType.BILLING_ADDRESS);
            this.setAddressTitle("Billing Address");
            this.setSheetUpdatedListener(listener);
        }
    }

    public static class EditablePlainTextControl extends PlainTextControl {

        public EditablePlainTextControl() {
            super("editablePlainTextControl");
        }
    }

    public static class PreDefinedPlainTextControl extends PlainTextControl {

        public PreDefinedPlainTextControl() {
            super("preDefinedPlainTextControl");
        }
    }

    public static class ShippingAddressControl extends AddressControl {

        public ShippingAddressControl(SheetUpdatedListener listener) {
            super("shippingAddressControlId", SheetItemType.SHIPPING_ADDRESS);
            this.setAddressTitle("Shipping Address");
            this.setSheetUpdatedListener(listener);
        }
    }

    public static class ShippingMethodSpinnerControl extends SpinnerControl {

        public ShippingMethodSpinnerControl(SheetUpdatedListener listener) {
            super("shippingMethodSpinnerControlId", "Shipping Method", SheetItemType.SHIPPING_METHOD_SPINNER);
            this.setSheetUpdatedListener(listener);
        }
    }

    /**
     * Called last by build(). Any of the four amounts whose setter was never called is 0.0, since
     * the double fields have no other start value. The total is passed on separately and is not
     * compared with the sum: items 100, shipping 10 and tax 5 with a total of 120 go through
     * unchanged.
     */
    private void addAmountControl() {
        SamsungPayCustomSheetBuilder.AmountControl amountControl = new SamsungPayCustomSheetBuilder.AmountControl(mCurrencyCode);
        amountControl.addItem("itemTotalAmountId", "Item Total Amount", mItemTotalAmount, "");
        amountControl.addItem("shippingPriceId", "Shipping Price", mShippingPrice, "");
        amountControl.addItem("taxId", "tax", mTax, "");
        amountControl.setAmountTotal(mTotalPrice, "_price_only_");
        mCustomSheet.addControl(amountControl);
    }

    @Override
    @NonNull
    public String toString() {
        return "SamsungPayCustomSheetBuilder{" +
                "mCustomSheet=" + mCustomSheet +
                ", mNeedShippingAddrCtrl=" + mNeedShippingAddrCtrl +
                ", mNeedBillingAddrCtrl=" + mNeedBillingAddrCtrl +
                ", mNeedPreDefinedPlainTextControl=" + mNeedPreDefinedPlainTextControl +
                ", mNeedEditablePlainTextControl=" + mNeedEditablePlainTextControl +
                ", mNeedShippingMethodControl=" + mNeedShippingMethodControl +
                ", mCurrencyCode='" + mCurrencyCode + '\'' +
                ", mItemTotalAmount=" + mItemTotalAmount +
                ", mShippingPrice=" + mShippingPrice +
                ", mTax=" + mTax +
                ", mTotalPrice=" + mTotalPrice +
                '}';
    }

    private final CustomSheet mCustomSheet;
    /**
     * All control flags start false, so a sheet built without calling any setNeed setter holds
     * only the amount box.
     */
    private boolean mNeedShippingAddrCtrl = false;
    private boolean mNeedBillingAddrCtrl = false;
    private boolean mNeedPreDefinedPlainTextControl = false;
    private boolean mNeedEditablePlainTextControl = false;
    private boolean mNeedShippingMethodControl = false;
    /**
     * Stays null until setCurrencyCode runs; build() refuses null or empty.
     */
    private String mCurrencyCode;
    private double mItemTotalAmount;
    private double mShippingPrice;
    private double mTax;
    private double mTotalPrice;

    public SamsungPayCustomSheetBuilder setCurrencyCode(@NonNull String mCurrencyCode) {
        this.mCurrencyCode = mCurrencyCode;
        return this;
    }

    /**
     * Parses at call time, so a bad string such as "12,5" throws NumberFormatException here rather
     * than in build(), while "12.50" becomes 12.5. The three amount setters below behave the same
     * way.
     */
    public SamsungPayCustomSheetBuilder setItemTotalAmount(@NonNull String mItemTotalAmount) {
        this.mItemTotalAmount = Double.parseDouble(mItemTotalAmount);
        return this;
    }

    public SamsungPayCustomSheetBuilder setShippingPrice(@NonNull String mShippingPrice) {
        this.mShippingPrice = Double.parseDouble(mShippingPrice);
        return this;
    }

    public SamsungPayCustomSheetBuilder setTax(@NonNull String mTax) {
        this.mTax = Double.parseDouble(mTax);
        return this;
    }

    public SamsungPayCustomSheetBuilder setTotalPrice(@NonNull String mTotalPrice) {
        this.mTotalPrice = Double.parseDouble(mTotalPrice);
        return this;
    }

    public SamsungPayCustomSheetBuilder setNeedBillingAddress(boolean mNeedBillingAddrCtrl) {
        this.mNeedBillingAddrCtrl = mNeedBillingAddrCtrl;
        return this;
    }

    public SamsungPayCustomSheetBuilder setNeedEditablePlainText(boolean mNeedEditablePlainTextControl) {
        this.mNeedEditablePlainTextControl = mNeedEditablePlainTextControl;
        return this;
    }

    public SamsungPayCustomSheetBuilder setNeedPreDefinedPlainText(boolean mNeedPreDefinedPlainTextControl) {
        this.mNeedPreDefinedPlainTextControl = mNeedPreDefinedPlainTextControl;
        return this;
    }

    public SamsungPayCustomSheetBuilder setNeedShippingAddress(boolean mNeedShippingAddrCtrl) {
        this.mNeedShippingAddrCtrl = mNeedShippingAddrCtrl;
        return this;
    }

    public SamsungPayCustomSheetBuilder setNeedShippingMethod(boolean mNeedShippingMethodControl) {
        this.mNeedShippingMethodControl = mNeedShippingMethodControl;
        return this;
    }

    public SamsungPayCustomSheetBuilder() {
        mCustomSheet = new CustomSheet();
    }

    private void addBillingAddressControl() {
        // Skipped entirely when the flag is false; the other optional add methods follow the same
        // pattern.
        if (mNeedBillingAddrCtrl) {
            SamsungPayCustomSheetBuilder.BillingAddressControl billAddrCtrl
                    = new SamsungPayCustomSheetBuilder.BillingAddressControl(this);
            mCustomSheet.addControl(billAddrCtrl);
        }
    }

    private void addShippingAddressControl() {
        if (mNeedShippingAddrCtrl) {
            SamsungPayCustomSheetBuilder.ShippingAddressControl shipAddrCtrl
                    = new SamsungPayCustomSheetBuilder.ShippingAddressControl(this);
            mCustomSheet.addControl(shipAddrCtrl);
        }
    }

    private void addPreDefinedPlainTextControl() {
        if (mNeedPreDefinedPlainTextControl) {
            SamsungPayCustomSheetBuilder.PreDefinedPlainTextControl plainTextControl
                    = new SamsungPayCustomSheetBuilder.PreDefinedPlainTextControl();
            mCustomSheet.addControl(plainTextControl);
        }
    }

    private void addEditablePlainTextControl() {
        if (mNeedEditablePlainTextControl) {
            SamsungPayCustomSheetBuilder.EditablePlainTextControl plainTextControl
                    = new SamsungPayCustomSheetBuilder.EditablePlainTextControl();
            mCustomSheet.addControl(plainTextControl);
        }
    }


    private void addShippingMethodControl() {
        if (mNeedShippingMethodControl) {
            SamsungPayCustomSheetBuilder.ShippingMethodSpinnerControl spinnerControl
                    = new SamsungPayCustomSheetBuilder.ShippingMethodSpinnerControl(this);
            mCustomSheet.addControl(spinnerControl);
        }
    }

    public CustomSheet build() {
        // An empty string fails the same check as null. The exception is thrown before any control
        // is added, so a failed build() leaves the sheet as it was.
        if (mCurrencyCode == null || mCurrencyCode.isEmpty()) {
            throw sneakyThrow(new Exception("Currency code is missing. It is a mandatory field."));
        }

        addBillingAddressControl();
        addShippingAddressControl();
        addPreDefinedPlainTextControl();
        addEditablePlainTextControl();
        addShippingMethodControl();
        addAmountControl();

        return mCustomSheet;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the throw sneakyThrow(...) call site, so the
        // compiler accepts the checked Exception without a throws clause. The cast is erased at
        // run time, so callers of build() receive a plain java.lang.Exception. The
        // RuntimeException return type lets the caller write throw in front of the call, so the
        // compiler sees that branch end.
        throw (T) thrown;
    }


    /**
     * Update events from the controls that were given this builder as their listener arrive here;
     * the handler leaves the sheet as it is.
     */
    @Override
    public void onResult(String s, CustomSheet customSheet) {

    }
}
