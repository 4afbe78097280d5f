/*
 * An empty marker type that InjectableFragment requires its generated component to implement.
 */
package app.payment;

public interface PaymentSection {}
