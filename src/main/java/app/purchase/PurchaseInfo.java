package app.purchase;

public final class PurchaseInfo {
    public final String orderId;
    public final String productId;
    public final String purchaseToken;
    /**
     * Price and quantity are boxed, so either may be null.
     */
    public final Double price;
    public final Integer quantity;

    public PurchaseInfo(String str, String str2, String str3, Double price, Integer quantity) {
        this.orderId = str;
        this.productId = str2;
        this.purchaseToken = str3;
        this.price = price;
        this.quantity = quantity;
    }
}
