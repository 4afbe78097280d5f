/*
 * Empty interface that declares no methods of its own.
 */
package history;

public interface PromotionPaymentViewModel {
}
