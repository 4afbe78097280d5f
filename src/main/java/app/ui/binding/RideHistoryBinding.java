/*
 * Holds typed references to the views of the ride history layout so callers can reach them without
 * repeated lookups. The static inflate method inflates the layout and finds each required view by
 * ID in a fixed order. It then passes the views it keeps to the constructor, and getRoot hands
 * back the root ConstraintLayout for the caller to attach. If a required view is absent, inflation
 * stops at the first missing ID and throws a NullPointerException naming that resource. Some views
 * are looked up only so that their absence fails inflation, and they are not stored in fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

/**
 * Every field is final and set once by the constructor, so a binding refers to the same view
 * objects for its whole lifetime. When a binding is built by inflate, none of them is null,
 * because inflate throws before construction if any lookup fails.
 */
public final class RideHistoryBinding implements ViewBinding {
  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout places under this
   * ID.
   */
  public final View headerView;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  /**
   * When created by inflate this is the same object as rootLayout, since inflate passes the root
   * for both parameters.
   */
  public final ConstraintLayout contentLayout;

  public final MaterialTextView emptyText;

  public final MaterialTextView errorText;

  public final ScrollView scrollView;

  public final LinearLayout detailLayout;

  public final LinearLayout leftPanel;

  public final MaterialTextView labelText;

  public final LinearLayout rightPanel;

  public final MaterialTextView valueText;

  public final MaterialTextView captionText;

  public final AppCompatImageButton backButton;

  public final AppCompatImageButton menuButton;

  public final Toolbar toolbar;

  public final MaterialTextView statusText;

  public final MaterialButton actionButton;

  public final AppCompatImageView iconImage;

  public final MaterialDivider separatorDivider;

  public final MaterialTextView footerText;

  public final AppCompatImageButton closeButton;

  /**
   * Returned by getRoot; inflate fills it with the layout's top view cast to ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerList;

  public final LinearLayout footerLayout;

  public final MaterialTextView infoText;

  public final MaterialTextView hintText;

  public final ComposeView composeHeader;

  public final MaterialTextView priceText;

  public final MaterialTextView codeText;

  public final ComposeView composeFooter;

  public final MaterialTextView counterText;

  /**
   * Parameters are positional and ordered differently from the field declarations, so a caller
   * must follow this parameter list rather than the field order. Each argument is stored as given,
   * with no null check.
   */
  public RideHistoryBinding(ConstraintLayout rootLayout, View headerView,
      MaterialTextView titleText, MaterialTextView subtitleText, ConstraintLayout contentLayout,
      MaterialTextView labelText, MaterialTextView valueText, MaterialTextView captionText,
      ScrollView scrollView, LinearLayout detailLayout, MaterialTextView emptyText,
      MaterialTextView errorText, AppCompatImageButton backButton,
      AppCompatImageButton menuButton, MaterialTextView statusText, MaterialButton actionButton,
      AppCompatImageButton closeButton, MaterialTextView footerText, LinearLayout footerLayout,
      ComposeView composeHeader, ComposeView composeFooter, MaterialDivider separatorDivider,
      AppCompatImageView iconImage, LinearLayout leftPanel, LinearLayout rightPanel,
      Toolbar toolbar, RecyclerView recyclerList, MaterialTextView infoText,
      MaterialTextView hintText, MaterialTextView priceText, MaterialTextView codeText,
      MaterialTextView counterText) {
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.scrollView = scrollView;
    this.detailLayout = detailLayout;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.composeHeader = composeHeader;
    this.composeFooter = composeFooter;
    this.separatorDivider = separatorDivider;
    this.iconImage = iconImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.toolbar = toolbar;
    this.recyclerList = recyclerList;
    this.infoText = infoText;
    this.hintText = hintText;
    this.priceText = priceText;
    this.codeText = codeText;
    this.counterText = counterText;
  }

  /**
   * Returns rootLayout rather than contentLayout; with inflate both are the same view, but a
   * binding built directly through the constructor may hold two different ones.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflating with a null parent and attachToRoot false leaves the returned root detached, so the
   * caller must add getRoot() to a container or window itself. Without a parent, the root's
   * layout_* attributes from the XML are not turned into layout parameters. Every lookup below
   * searches under rootView with ViewBindings.findChildViewById.
   */
  public static RideHistoryBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.ride_history, null, false);
    // Views that are only checked for presence are looked up with their type to verify it.
    int id;
    // Each step assigns id before searching, so when a check fails and breaks out of this block,
    // id still holds the ID that was not found. For example, if every view up to the menu button
    // exists but the menu button does not, the break leaves id equal to
    // R.id.ride_history_menu_button and that name is reported. Only the first missing view is
    // reported, even when several are absent.
    missingId: {
      id = R.id.ride_history_header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // headerLayout and the header label, value and caption texts that follow are never stored;
      // their lookups only make inflation fail when the layout lacks them.
      id = R.id.ride_history_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ride_history_header_label_text;
      MaterialTextView headerLabelText = ViewBindings.findChildViewById(rootView, id);
      if (headerLabelText == null) {
        break missingId;
      }

      id = R.id.ride_history_header_value_text;
      MaterialTextView headerValueText = ViewBindings.findChildViewById(rootView, id);
      if (headerValueText == null) {
        break missingId;
      }

      id = R.id.ride_history_header_caption_text;
      MaterialTextView headerCaptionText = ViewBindings.findChildViewById(rootView, id);
      if (headerCaptionText == null) {
        break missingId;
      }

      id = R.id.ride_history_title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ride_history_subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast runs only after seven lookups have succeeded. A root of another type throws
      // ClassCastException here instead of the NullPointerException used for missing views, and
      // this point is never reached if an earlier view is absent.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ride_history_label_text;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.ride_history_value_text;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.ride_history_caption_text;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.ride_history_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ride_history_detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.ride_history_empty_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ride_history_error_text;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The barrier is checked for presence only and is not passed to the constructor.
      id = R.id.ride_history_error_text_barrier;
      Barrier errorTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (errorTextBarrier == null) {
        break missingId;
      }

      id = R.id.ride_history_back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ride_history_menu_button;
      AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.ride_history_status_text;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.ride_history_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ride_history_close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ride_history_footer_text;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Unlike the rest, this ID and the next one do not carry the ride_history prefix; the layout
      // is stored as footerLayout, while its label is only checked.
      id = R.id.main_page_linear_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.main_page_material_text_view3;
      MaterialTextView footerLabelText = ViewBindings.findChildViewById(rootView, id);
      if (footerLabelText == null) {
        break missingId;
      }

      // composeBanner is only checked, whereas composeHeader and composeFooter below are stored.
      id = R.id.ride_history_compose_banner;
      ComposeView composeBanner = ViewBindings.findChildViewById(rootView, id);
      if (composeBanner == null) {
        break missingId;
      }

      id = R.id.ride_history_compose_header;
      ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      id = R.id.ride_history_compose_footer;
      ComposeView composeFooter = ViewBindings.findChildViewById(rootView, id);
      if (composeFooter == null) {
        break missingId;
      }

      // footerDivider is only checked; separatorDivider below is the divider kept in a field.
      id = R.id.ride_history_footer_divider;
      MaterialDivider footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.ride_history_separator_divider;
      MaterialDivider separatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (separatorDivider == null) {
        break missingId;
      }

      // The status area, the wait area and the wait group are all checked for presence only.
      id = R.id.ride_history_status_area_layout;
      FrameLayout statusAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAreaLayout == null) {
        break missingId;
      }

      id = R.id.ride_history_wait_area_layout;
      FrameLayout waitAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitAreaLayout == null) {
        break missingId;
      }

      id = R.id.ride_history_wait_group;
      Group waitGroup = ViewBindings.findChildViewById(rootView, id);
      if (waitGroup == null) {
        break missingId;
      }

      id = R.id.ride_history_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // labelLayout and mainLayout are only checked, while the left and right panels around them
      // are stored.
      id = R.id.ride_history_label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.ride_history_left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.ride_history_main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.ride_history_right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // appBarLayout and toolbarTitleText below are only checked; toolbar is the one stored.
      id = R.id.ride_history_app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ride_history_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ride_history_toolbar_title_text;
      MaterialTextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.ride_history_recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.ride_history_info_text;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.ride_history_hint_text;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.ride_history_price_text;
      MaterialTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ride_history_code_text;
      MaterialTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.ride_history_counter_text;
      MaterialTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // noteText is the last check, and it is for presence only; once it passes, every required
      // view exists and the binding is built.
      id = R.id.ride_history_note_text;
      MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root layout also serves as the content layout.
      return new RideHistoryBinding(rootLayout, headerView, titleText, subtitleText,
          rootLayout, labelText, valueText, captionText, scrollView, detailLayout, emptyText,
          errorText, backButton, menuButton, statusText, actionButton, closeButton, footerText,
          footerLayout, composeHeader, composeFooter, separatorDivider, iconImage, leftPanel,
          rightPanel, toolbar, recyclerList, infoText, hintText, priceText, codeText,
          counterText);
    }
    // Reached only through a break. getResourceName turns the integer ID into a name of the form
    // package:type/entry, which makes the message readable.
    String resourceName = rootView.getResources().getResourceName(id);
    // Throwing here means inflate either returns a binding with every field set or returns
    // nothing; a partially built binding is never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
