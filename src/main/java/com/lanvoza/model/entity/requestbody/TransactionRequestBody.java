package com.lanvoza.model.entity.requestbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.UserPaymentType;

/**
 * Request body for transaction.
 */
public class TransactionRequestBody {

    @Expose
    @SerializedName("timePlanId")
    private String timePlanId;

    @Expose
    @SerializedName("isWaiting")
    private boolean isWaiting;

    /**
     * Held as the raw int index rather than the enum, so the request carries a number.
     */
    @Expose
    @SerializedName("paymentType")
    private int paymentType;

    @Expose
    @SerializedName("redirectUrl")
    private String redirectUrl;

    @Expose
    @SerializedName("prime")
    private String prime;

    @Expose
    @SerializedName("amount")
    private int amount;

    @Expose
    @SerializedName("orderId")
    private String orderId;

    /**
     * Boxed so it can stay null when not chosen, unlike isWaiting, which always holds true or
     * false.
     */
    @Expose
    @SerializedName("enableSubscription")
    private Boolean enableSubscription;

    @Expose
    @SerializedName("recommendedDetailId")
    private String recommendedDetailId;


    /**
     * The id of subscription TimePlan.
     *
     * @param timePlanId string
     */
    public void setTimePlanId(String timePlanId) {
        this.timePlanId = timePlanId;
    }

    /**
     * The id of subscription TimePlan.
     *
     * @param timePlanId string
     * @return TransactionRequestBody
     */
    public TransactionRequestBody withTimePlanId(String timePlanId) {
        // Like the other with methods, this returns the same instance so setters can be chained.
        setTimePlanId(timePlanId);
        return this;
    }

    /**
     * id of subscription TimePlan.
     *
     * @return String
     */
    public String getTimePlanId() {
        return timePlanId;
    }

    /**
     * Wait for callback or not.
     *
     * @param waitForResult Boolean
     * @return TransactionRequestBody
     */
    public TransactionRequestBody waitForResult(boolean waitForResult) {
        // Only another name for setIsWaiting that returns this for chaining.
        setIsWaiting(waitForResult);
        return this;
    }

    /**
     * Wait for callback or not.
     *
     * @param isWaiting Boolean
     */
    public void setIsWaiting(boolean isWaiting) {
        this.isWaiting = isWaiting;
    }

    /**
     * Wait for callback or not.
     *
     * @return Boolean
     */
    public boolean isWaiting() {
        return isWaiting;
    }

    /**
     * Payment type.
     *
     * @param paymentType PaymentType
     */
    public void setPaymentType(UserPaymentType paymentType) {
        // paymentType must not be null, since getRawIndex is called on it directly.
        this.paymentType = paymentType.getRawIndex();
    }

    /**
     * Payment type.
     *
     * @param paymentType PaymentType
     * @return TransactionRequestBody
     */
    public TransactionRequestBody withPaymentType(UserPaymentType paymentType) {
        setPaymentType(paymentType);
        return this;
    }

    /**
     * Payment type.
     *
     * @return PaymentType
     */
    public UserPaymentType getPaymentType() {
        // Only raw values 1, 2, 3 and 6 map back to a type. Any other value, including the default
        // 0 when no type was ever set, reads back as UNKNOWN. A type whose raw index is outside
        // that set does not survive a set and get round trip.
        switch (paymentType) {
            case 1:
                return UserPaymentType.CREDIT_CARD;
            case 2:
                return UserPaymentType.WALLET;
            case 3:
                return UserPaymentType.LINE_PAY;
            case 6:
                return UserPaymentType.PLUS_PAY;
            default:
                return UserPaymentType.UNKNOWN;
        }
    }

    /**
     * String of redirect URL.
     *
     * @param redirectUrl String
     */
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * String of redirect URL.
     *
     * @param redirectUrl String
     * @return TransactionRequestBody
     */
    public TransactionRequestBody withRedirectUrl(String redirectUrl) {
        setRedirectUrl(redirectUrl);
        return this;
    }

    /**
     * String of redirect URL.
     *
     * @return String
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Payment prime.
     *
     * @param prime String
     */
    public void setPrime(String prime) {
        this.prime = prime;
    }

    /**
     * Payment prime.
     *
     * @param prime String
     * @return TransactionRequestBody
     */
    public TransactionRequestBody withPrime(String prime) {
        setPrime(prime);
        return this;
    }

    /**
     * Payment prime.
     *
     * @return String
     */
    public String getPrime() {
        return prime;
    }

    /**
     * Transaction amount.
     *
     * @param amount int
     */
    public void setAmount(int amount) {
        // Defaults to 0 when never set.
        this.amount = amount;
    }

    /**
     * Transaction amount.
     *
     * @param amount int
     * @return TransactionRequestBody
     */
    public TransactionRequestBody withAmount(int amount) {
        setAmount(amount);
        return this;
    }

    /**
     * Transaction amount.
     *
     * @return int
     */
    public int getAmount() {
        return amount;
    }

    /**
     * Order id.
     *
     * @param orderId String
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Order id.
     *
     * @param orderId String
     * @return TransactionRequestBody
     */
    public TransactionRequestBody withOrderId(String orderId) {
        setOrderId(orderId);
        return this;
    }

    /**
     * Order id.
     *
     * @return String
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Whether subscription is enabled in this transaction.
     *
     * @param enableSubscription Boolean
     */
    public void setEnableSubscription(Boolean enableSubscription) {
        this.enableSubscription = enableSubscription;
    }

    /**
     * Whether subscription is enabled in this transaction.
     *
     * @return Boolean
     */
    public Boolean getEnableSubscription() {
        return enableSubscription;
    }

    /**
     * Given recommended detail id.
     *
     * @param recommendedDetailId String
     */
    public void setRecommendedDetailId(String recommendedDetailId) {
        this.recommendedDetailId = recommendedDetailId;
    }

    /**
     * Given recommended detail id.
     *
     * @return String
     */
    public String getRecommendedDetailId() {
        return recommendedDetailId;
    }
}
