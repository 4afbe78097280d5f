/*
 * Marks the wallet orders host view; presenters cast their view to this type before treating it as
 * the activity.
 */
package app.dialog2;

import app.di.HostContract;

public interface WalletOrdersView extends HostContract {
}
