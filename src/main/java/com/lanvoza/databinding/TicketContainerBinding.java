/*
 * Binds the ticket screen's views, from the collapsing app bar texts to the tab strip, pager and
 * invoice button. inflate creates the layout without a parent and passes the root to the private
 * constructor. The constructor resolves each of the eight ids with requireViewById, so an absent
 * id throws IllegalArgumentException and no partial binding is returned.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

/** View binding of the ticket screen (layout ticket_container; TicketContainerActivity). */
public final class TicketContainerBinding implements ViewBinding {
    public final View rootView;
    public final AppBarLayout appBar;
    /**
     * Declared as the AppCompat Toolbar although the id is materialToolbar. A MaterialToolbar in
     * the layout still fits, since it extends that class.
     */
    public final Toolbar materialToolbar;
    public final AppCompatTextView textViewTitle;
    public final TextView tvCollapsedTitle;
    public final MaterialTextView tvCollapsedDescription;
    public final TabLayout ticketTabs;
    public final ViewPager2 viewPagerTickets;
    public final MaterialButton btnCreateInvoice;

    private TicketContainerBinding(View root) {
        this.rootView = root;
        // Each typed assignment also checks the view's class. A view of the wrong type under one
        // of these ids throws ClassCastException here.
        this.appBar = root.requireViewById(R.id.appBar);
        this.materialToolbar = root.requireViewById(R.id.materialToolbar);
        this.textViewTitle = root.requireViewById(R.id.textViewTitle);
        this.tvCollapsedTitle = root.requireViewById(R.id.tvCollapsedTitle);
        this.tvCollapsedDescription = root.requireViewById(R.id.tvCollapsedDescription);
        this.ticketTabs = root.requireViewById(R.id.ticketTabs);
        this.viewPagerTickets = root.requireViewById(R.id.viewPagerTickets);
        this.btnCreateInvoice = root.requireViewById(R.id.btnCreateInvoice);
    }

    public static TicketContainerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no params and the view is not
        // attached. The caller places it itself.
        return new TicketContainerBinding(inflater.inflate(R.layout.ticket_container, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
