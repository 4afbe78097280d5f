/*
 * Immutable record of one purchase: order and product ids, purchase token, price and quantity, the
 * last two boxed so they may be null.
 */
package app.purchase;

public final class PurchaseInfo {
    public final String orderId;
    public final String productId;
    public final String purchaseToken;
    public final Double price;
    public final Integer quantity;

    public PurchaseInfo(String orderId, String productId, String purchaseToken, Double price, Integer quantity) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.price = price;
        this.quantity = quantity;
    }
}
