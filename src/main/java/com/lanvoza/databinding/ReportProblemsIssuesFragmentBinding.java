/*
 * Wraps a view the caller has already inflated and exposes its toolbar and category list, both
 * found once in bind and kept in final fields.
 */
package com.lanvoza.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvoza.R;

/** Binding of report_problems_issues_fragment: a toolbar over the list of problem categories. */
public final class ReportProblemsIssuesFragmentBinding implements ViewBinding {
    /**
     * Kept as a plain View, so bind accepts any root type without a cast.
     */
    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView list;

    private ReportProblemsIssuesFragmentBinding(View rootView, Toolbar toolbar, RecyclerView list) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ReportProblemsIssuesFragmentBinding bind(View root) {
        Toolbar toolbar = root.findViewById(R.id.report_issues_toolbar);
        RecyclerView list = root.findViewById(R.id.report_issues_list);
        // Either lookup returning null throws NullPointerException before construction, so both
        // fields are non-null afterwards.
        if (toolbar == null || list == null) {
            throw new NullPointerException("Missing required view in report_problems_issues_fragment");
        }
        return new ReportProblemsIssuesFragmentBinding(root, toolbar, list);
    }
}
