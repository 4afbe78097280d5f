/*
 * Routes a dialog button or list click to one of three behaviours chosen by kind, with owner and
 * payload cast to a different type in each case. Kind 0 dismisses the dialog and, when the wallet
 * orders fragment has an injector, asks the presenter to check for the JKO app before opening the
 * order's pay URL in the web view. Kind 1 writes the picked city into the profile form, and any
 * other kind passes a checkbox's state to a callback.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.lanvoza.model.domain.WalletOrder;
import com.lanvoza.registration.registrationinfo.ProfileFormFragment;
import com.lanvoza.walletorders.WalletOrdersActivity;

import we.x_2;

import app.delegate.TaggedDispatcher;
import app.map.MapCallbacks;

import prompt.CheckBoxPrompt;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Untyped so that one class serves every kind; each case casts it, so an owner that does not
     * match kind throws ClassCastException.
     */
    public final Object owner;
    public final Object payload;
    public final int kind;

    public DialogActionListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                ActivityListState injector = ((WalletOrdersFragment) owner).fragmentInjector;
                if (injector != null) {
                    String url = ((WalletOrder) payload).getPayUrl();
                    WalletOrdersActivity activity = (WalletOrdersActivity) injector;
                    JkoPaymentPresenter presenter = activity.getPresenter();
                    // When this returns false the presenter has already shown its own install
                    // prompt, so nothing more is done here.
                    if (presenter.ensureJkoInstalled()) {
                        activity.openRefillWebView(url, null);
                    }
                }
                break;
            }
            case 1: {
                x_2[] properties = ProfileFormFragment.delegatedProperties;
                String[] cities = (String[]) payload;
                // which is used directly as an array index, so it must lie within cities; for
                // example, which 2 picks cities[2].
                String city = cities[which];
                ((ProfileFormFragment) owner).getBinding().optionText.setText(city);
                break;
            }
            default: {
                TaggedDispatcher dispatcher = ((CheckBoxPrompt) owner).checkedCallback;
                if (dispatcher != null) {
                    CheckBox cb = (CheckBox) payload;
                    // A null checkbox is reported as unchecked rather than skipped.
                    Boolean checked = cb != null ? cb.isChecked() : false;
                    ((MapCallbacks) dispatcher.target).invoke(checked);
                }
                break;
            }
        }
    }
}
