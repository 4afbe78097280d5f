/*
 * Binds the user category screen. It has a toolbar, and category and time-plan lists that each
 * have a progress bar, plus an empty-state text for time plans. It also has the activity-code
 * field with its verify button, and a verification panel with title, detail and two buttons.
 * inflate creates the tree without a parent and hands the root to bind, which resolves all
 * thirteen ids and throws NullPointerException if any is missing. Callers can therefore use every
 * field without null checks.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

/**
 * View binding of layout/user_category_info_activity.xml (UserCategoryInfoActivity: categories,
 * time plans, the activity-code entry and its verification panel).
 */
public final class UserCategoryInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    /**
     * The category and time-plan sections each have their own ProgressBar, so the two can be shown
     * or hidden independently.
     */
    public final ProgressBar categoryProgress;
    public final RecyclerView categoryList;
    public final ProgressBar timePlanProgress;
    /**
     * A view separate from timePlanList. Both are bound, so the screen can switch between the list
     * and this text.
     */
    public final TextView timePlanEmpty;
    public final RecyclerView timePlanList;
    public final EditText activityCodeEditText;
    public final Button verifyButton;
    /**
     * bind only checks that each id exists somewhere under root. It does not check that the
     * verification title, detail and buttons sit inside this panel.
     */
    public final LinearLayout verificationLayout;
    public final TextView verificationTitle;
    public final TextView verificationDetail;
    public final Button verificationCloseButton;
    public final Button verificationConfirmButton;

    /**
     * Fourteen parameters, many sharing a type: three Buttons, three TextViews, two RecyclerViews,
     * two ProgressBars and two LinearLayouts. A swapped argument therefore still compiles.
     */
    private UserCategoryInfoBinding(LinearLayout rootView, Toolbar toolbar, ProgressBar categoryProgress, RecyclerView categoryList,
                                    ProgressBar timePlanProgress, TextView timePlanEmpty, RecyclerView timePlanList, EditText activityCodeEditText,
                                    Button verifyButton, LinearLayout verificationLayout, TextView verificationTitle, TextView verificationDetail,
                                    Button verificationCloseButton, Button verificationConfirmButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.categoryProgress = categoryProgress;
        this.categoryList = categoryList;
        this.timePlanProgress = timePlanProgress;
        this.timePlanEmpty = timePlanEmpty;
        this.timePlanList = timePlanList;
        this.activityCodeEditText = activityCodeEditText;
        this.verifyButton = verifyButton;
        this.verificationLayout = verificationLayout;
        this.verificationTitle = verificationTitle;
        this.verificationDetail = verificationDetail;
        this.verificationCloseButton = verificationCloseButton;
        this.verificationConfirmButton = verificationConfirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UserCategoryInfoBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no params and nothing is attached.
        // The caller places the returned root.
        return bind(inflater.inflate(R.layout.user_category_info_activity, null, false));
    }

    public static UserCategoryInfoBinding bind(View root) {
        // The ids use distinct section prefixes (user_category_, time_plan_, activity_code_,
        // activity_verification_), and each lookup matches the first view depth-first under root.
        Toolbar toolbar = root.findViewById(R.id.user_category_toolbar);
        ProgressBar categoryProgress = root.findViewById(R.id.user_category_progress);
        RecyclerView categoryList = root.findViewById(R.id.user_category_list);
        ProgressBar timePlanProgress = root.findViewById(R.id.time_plan_progress);
        TextView timePlanEmpty = root.findViewById(R.id.time_plan_empty);
        RecyclerView timePlanList = root.findViewById(R.id.time_plan_list);
        EditText activityCodeEditText = root.findViewById(R.id.activity_code_edit_text);
        Button verifyButton = root.findViewById(R.id.activity_code_verify_button);
        LinearLayout verificationLayout = root.findViewById(R.id.activity_verification_layout);
        TextView verificationTitle = root.findViewById(R.id.activity_verification_title);
        TextView verificationDetail = root.findViewById(R.id.activity_verification_detail);
        Button verificationCloseButton = root.findViewById(R.id.activity_verification_close_button);
        Button verificationConfirmButton = root.findViewById(R.id.activity_verification_confirm_button);
        // A single combined check over thirteen lookups. The exception names only the layout, not
        // the missing id.
        if (toolbar == null || categoryProgress == null || categoryList == null || timePlanProgress == null || timePlanEmpty == null
                || timePlanList == null || activityCodeEditText == null || verifyButton == null || verificationLayout == null
                || verificationTitle == null || verificationDetail == null || verificationCloseButton == null || verificationConfirmButton == null) {
            throw new NullPointerException("Missing required view in layout user_category_info_activity");
        }
        // The argument order must match the constructor exactly, and the root must be a
        // LinearLayout for the cast to succeed.
        return new UserCategoryInfoBinding((LinearLayout) root, toolbar, categoryProgress, categoryList, timePlanProgress, timePlanEmpty,
                timePlanList, activityCodeEditText, verifyButton, verificationLayout, verificationTitle, verificationDetail,
                verificationCloseButton, verificationConfirmButton);
    }
}
