/*
 * Checks whether the JKO payment app is installed for the wallet orders screen and, if it is not,
 * shows a question dialog that offers to open the app store for it. The attached view must be a
 * WalletOrdersActivity, because the code casts it to that type and takes the package manager and
 * strings from it. The repository, Gson instance, pending-payments map and payment type are stored
 * in fields but are not used by this method.
 */
package app.dialog2;

import android.content.pm.PackageManager;

import app.core.ScooterRepository;
import app.di.BasePresenter;
import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import com.google.gson.Gson;

import com.lanvoza.model.domain.WalletPaymentType;
import com.lanvoza.walletorders.WalletOrdersActivity;

import java.util.LinkedHashMap;
import com.lanvoza.R;

public final class JkoPaymentPresenter extends BasePresenter {

    public final ScooterRepository paymentGateway;
    public final Gson tracker;
    public final LinkedHashMap pendingPayments;
    public final String jkoPackage;
    public WalletPaymentType paymentType;

    public JkoPaymentPresenter(ScooterRepository paymentGateway, Gson tracker) {
        this.paymentGateway = paymentGateway;
        this.tracker = tracker;
        this.pendingPayments = new LinkedHashMap();
        this.jkoPackage = "com.jkos.app";
    }

    /**
     * Returns true only when a view is attached and the package lookup succeeds. With no view it
     * returns false and shows no dialog, because both steps need the view.
     */
    public final boolean ensureJkoInstalled() {
        boolean installed = false;
        WalletOrdersView view = (WalletOrdersView) this.view;
        if (view != null) {
            PackageManager pm = ((WalletOrdersActivity) view).getApplicationContext().getPackageManager();
            try {
                // The lookup's result is ignored: only whether it throws NameNotFoundException
                // decides the outcome.
                pm.getPackageInfo(this.jkoPackage, 1);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        // without the JKO app, ask the user what to do instead
        WalletOrdersView currentView = (WalletOrdersView) this.view;
        if (!installed && currentView != null) {
            WalletOrdersActivity act = (WalletOrdersActivity) currentView;
            StatusDialog dialog = new StatusDialog(act, StatusType.QUESTION);
            dialog.setTitle(act.getString(R.string.jko_not_installed_title));
            dialog.setMessage(act.getString(R.string.jko_not_installed_message), false);
            dialog.positiveButtonRes = R.string.jko_install;
            dialog.negativeButtonRes = R.string.account_logout_cancel;
            // Confirming the dialog runs OpenAppStoreAction with the same package name that was
            // used in the lookup.
            dialog.confirmAction = new OpenAppStoreAction(act, this.jkoPackage);
            dialog.show();
        }
        return installed;
    }
}
