/*
 * Inflates fragment_history_main, looks up its app bar, toolbar, tab strip and pager, and wraps
 * the first two in a Header. inflate is the only way to build one; it checks all four lookups
 * before calling the private constructor, so every field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanvoza.R;

/**
 * Binding of fragment_history_main: the header (mainPage: firstChild = app bar, secondChild =
 * its toolbar), the tabs and the pager of the history pages.
 */
public final class HistoryMainBinding implements ViewBinding {
    /** The app bar and the toolbar inside it. */
    public static final class Header {
        /**
         * Both children are typed as View, so callers cast to the app bar or toolbar type they
         * need.
         */
        public final View firstChild;
        public final View secondChild;

        public Header(View firstChild, View secondChild) {
            this.firstChild = firstChild;
            this.secondChild = secondChild;
        }
    }

    public final LinearLayout rootView;
    public final Header mainPage;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private HistoryMainBinding(LinearLayout rootView, Header mainPage, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.mainPage = mainPage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HistoryMainBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root stays detached and gets no layout params from a
        // container; the caller attaches getRoot.
        View root = inflater.inflate(R.layout.fragment_history_main, null, false);
        View appBar = root.findViewById(R.id.history_main_app_bar);
        View toolbar = root.findViewById(R.id.history_main_toolbar);
        TabLayout tabs = root.findViewById(R.id.history_main_tabs);
        ViewPager2 pager = root.findViewById(R.id.history_main_pager);
        if (appBar == null || toolbar == null || tabs == null || pager == null) {
            throw new NullPointerException("Missing required view in fragment_history_main");
        }
        // The root cast needs a LinearLayout at the top of the layout, else ClassCastException;
        // the Header keeps the app bar first and the toolbar second.
        return new HistoryMainBinding((LinearLayout) root, new Header(appBar, toolbar), tabs, pager);
    }
}
