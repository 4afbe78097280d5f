/*
 * Looks up every view of the report problems layout by id when constructed and keeps them as final
 * fields. bind is the only entry point and does no inflating, so the caller must already hold a
 * view of that layout. Each lookup goes through require, which stops with a NullPointerException
 * naming the missing id. Several fields are second references to views already held, so the
 * binding has fewer distinct views than fields.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;
import com.lanvoza.view.widget.RoundedRectangleImageButton;

/**
 * Binding of report_problems_fragment: the problem pages with their three tab buttons (which also
 * show how many problems are chosen on each page), the chosen problems, the photos, the
 * description and the submit button. The tab buttons are also named primary/secondary/tertiary
 * counter, the chosen-problem list photoList (its placeholder photoPlaceholder), and the photo list
 * selectedItemList (its placeholder itemPlaceholder, its "n/4" text itemCountText), the names the
 * list callbacks use.
 */
public final class ReportProblemsFragmentBinding implements ViewBinding {
    /**
     * Kept as a plain View: unlike the other bindings, nothing checks or casts the root's type.
     */
    public final View rootView;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;
    public final RoundedRectangleImageButton defaultTabButton;
    public final RoundedRectangleImageButton frontTabButton;
    public final RoundedRectangleImageButton rearTabButton;
    public final RoundedRectangleImageButton primaryCounter;
    public final RoundedRectangleImageButton secondaryCounter;
    public final RoundedRectangleImageButton tertiaryCounter;
    public final View firstExtraButton;
    public final View secondExtraButton;
    public final RecyclerView tagsRecyclerView;
    public final RecyclerView photoList;
    public final View photoPlaceholder;
    public final RecyclerView photosRecyclerView;
    public final RecyclerView selectedItemList;
    public final View itemPlaceholder;
    public final TextView itemCountText;
    public final EditText descriptionInput;
    public final MaterialButton submitButton;

    private ReportProblemsFragmentBinding(View root) {
        this.rootView = root;
        this.toolbar = require(root, R.id.report_problems_toolbar);
        this.viewPager = require(root, R.id.report_problems_pager);
        this.defaultTabButton = require(root, R.id.report_problems_tab_default);
        this.frontTabButton = require(root, R.id.report_problems_tab_front);
        this.rearTabButton = require(root, R.id.report_problems_tab_rear);
        // These lines read the tab-button fields assigned just above, so they must stay after
        // those lookups. Each counter and its tab button are one object, so a change made through
        // either name shows on both.
        this.primaryCounter = defaultTabButton;
        this.secondaryCounter = frontTabButton;
        this.tertiaryCounter = rearTabButton;
        this.firstExtraButton = require(root, R.id.report_problems_add_tag);
        this.secondExtraButton = require(root, R.id.report_problems_add_photo);
        this.tagsRecyclerView = require(root, R.id.report_problems_tags);
        // photoList and selectedItemList are likewise the tags and photos RecyclerViews
        // themselves, so setting an adapter through one name replaces it under the other.
        this.photoList = tagsRecyclerView;
        this.photoPlaceholder = require(root, R.id.report_problems_tags_placeholder);
        this.photosRecyclerView = require(root, R.id.report_problems_photos);
        this.selectedItemList = photosRecyclerView;
        this.itemPlaceholder = require(root, R.id.report_problems_photos_placeholder);
        this.itemCountText = require(root, R.id.report_problems_photo_count);
        this.descriptionInput = require(root, R.id.report_problems_description);
        this.submitButton = require(root, R.id.report_problems_submit);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message. It throws Resources.NotFoundException if the id is not a resource at all.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ReportProblemsFragmentBinding bind(View root) {
        return new ReportProblemsFragmentBinding(root);
    }
}
