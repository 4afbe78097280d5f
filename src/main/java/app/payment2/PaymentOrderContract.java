/*
 * Extends HostContract without adding any members.
 */
package app.payment2;

import app.di.HostContract;

public interface PaymentOrderContract extends HostContract {
}
