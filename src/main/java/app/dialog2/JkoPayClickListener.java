package app.dialog2;

import android.content.DialogInterface;

import com.lanvoza.model.domain.WalletOrder;
import com.lanvoza.walletorders.WalletOrdersActivity;

/**
 * "Pay with JKO" button of an unpaid wallet order's dialog (kind 0 of the former merged
 * DialogActionListener): closes the dialog and, when the JKO app is installed, opens the order's pay
 * URL in the wallet screen's web view (otherwise the presenter offers the store page).
 */
public final class JkoPayClickListener implements DialogInterface.OnClickListener {
    public final WalletOrdersFragment fragment;
    public final WalletOrder order;

    public JkoPayClickListener(WalletOrdersFragment fragment, WalletOrder order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WalletOrdersActivity activity = (WalletOrdersActivity) fragment.getActivity();
        if (activity != null && activity.getPresenter().ensureJkoInstalled()) {
            activity.openRefillWebView(order.getPayUrl(), null);
        }
    }
}
