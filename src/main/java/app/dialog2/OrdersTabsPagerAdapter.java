/*
 * Supplies the two tabs of a pager for either the wallet orders screen or the credit details
 * screen; the constructor that runs decides which, and records it in mode. Each getItem call
 * builds a new list fragment whose arguments carry the tab position and a list filter, then
 * appends it to fragments, so that list grows with every call. Titles come from string resources
 * of the host activity, which is cast back from the shared activity field according to mode.
 */
package app.dialog2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o0_2;

import app.credit.CreditListFragment;
import app.credit.CreditListType;
import app.di.BaseActivity;

import com.lanvoza.usercredit.WemoCreditDetailsActivity;
import com.lanvoza.walletorders.WalletOrdersActivity;

import java.util.ArrayList;

public final class OrdersTabsPagerAdapter extends o0_2 {

    public final int mode;
    public final BaseActivity activity;
    public final ArrayList fragments;

    public OrdersTabsPagerAdapter(WalletOrdersActivity activity, FragmentManager fragmentManager) {
        // Mode 0 passes 1 to the superclass constructor and mode 1 passes 0; that value is the
        // only other difference between the two constructors.
        super(fragmentManager, 1);
        this.mode = 0;
        this.activity = activity;
        this.fragments = new ArrayList();
    }

    public OrdersTabsPagerAdapter(WemoCreditDetailsActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, 0);
        this.mode = 1;
        this.activity = activity;
        this.fragments = new ArrayList();
    }

    @Override
    public final int getCount() {
        switch (mode) {
            case 1:
            case 0:
            // Both modes have exactly two tabs, which matches positions 0 and 1, the only ones
            // getPageTitle and getItem handle specially.
            default: return 2;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (mode) {
            case 0: {
                WalletOrdersActivity wa = (WalletOrdersActivity) activity;
                switch (position) {
                    case 0: return wa.getString(2131953840);
                    case 1: return wa.getString(2131953835);
                    // Positions beyond 1 get no title.
                    default: return null;
                }
            }
            case 1: {
                WemoCreditDetailsActivity wa = (WemoCreditDetailsActivity) activity;
                switch (position) {
                    case 0: return wa.getString(2131953869);
                    case 1: return wa.getString(2131953859);
                    default: return null;
                }
            }
            default: return null;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (mode) {
            case 1: {
                // Position 0 lists active credits and position 1 inactive ones; any other position
                // falls back to active.
                CreditListType listType = position == 0 ? CreditListType.ACTIVE :
                        (position == 1 ? CreditListType.INACTIVE : CreditListType.ACTIVE);
                Bundle args = new Bundle();
                args.putSerializable("key-list-type", listType);
                args.putInt("tab_position", position);
                Fragment fragment = new CreditListFragment();
                fragment.setArguments(args);
                fragments.add(fragment);
                return fragment;
            }
            default: {
                // Position 0 shows unpaid orders and position 1 paid ones, and any other position
                // defaults to unpaid; the state is stored under key_payment_state.
                PaymentState paymentState = position == 0 ? PaymentState.UNPAID :
                        (position == 1 ? PaymentState.PAID : PaymentState.UNPAID);
                Bundle args = new Bundle();
                args.putInt("tab_position", position);
                args.putSerializable("key_payment_state", paymentState);
                WalletOrdersFragment fragment = new WalletOrdersFragment();
                fragment.setArguments(args);
                WalletOrdersActivity wa = (WalletOrdersActivity) activity;
                // DialogActionListener kind 0 reaches the presenter through this injector; if it
                // is left null, that listener only dismisses the dialog.
                fragment.fragmentInjector = wa;
                fragments.add(fragment);
                return fragment;
            }
        }
    }
}
