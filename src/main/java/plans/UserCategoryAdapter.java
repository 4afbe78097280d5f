/*
 * Binds a list of UserCategory items to plan-category rows in a RecyclerView. onCreateViewHolder
 * inflates cell_plan_category into a CategoryViewHolder. onBindViewHolder fills that holder from
 * the category's plan: name, default badge, inactive status, expiry text, verification detail, and
 * colours that depend on whether the plan is active. The categories list is the only data source
 * for both the item count and binding. It is public and final, so its contents are changed in
 * place, not replaced.
 */
package plans;


import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.lanvoza.R;
import com.lanvoza.model.domain.UserCategory;
import com.lanvoza.model.entity._Plan;

import java.time.ZonedDateTime;

import app.util.ReservationScreens;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class UserCategoryAdapter extends RecyclerView.Adapter {
  public final ArrayList categories = new ArrayList();
  public Object callback;
  /**
   * When true, the tag view shows on the first row only.
   */
  public boolean showHeader;

  @Override
  public final int getItemCount() {
    return this.categories.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
    String formatted;
    // The adapter position, not the position argument, indexes categories. -1 is
    // RecyclerView.NO_POSITION, which means the holder has no row, so nothing is bound.
    int adapterPosition = holder.getAdapterPosition();
    if (adapterPosition == -1) {
      return;
    }
    if (position == 0 && this.showHeader) {
      holder.tagView.setVisibility(View.VISIBLE);
    } else {
      holder.tagView.setVisibility(View.GONE);
    }
    UserCategory category = (UserCategory) this.categories.get(adapterPosition);
    // Click kind 0 is the more button and kind 1 is the whole row; both listeners capture this
    // row's category.
    holder.moreButton.setOnClickListener(new UserCategoryClickListener(this, category, 0));
    holder.itemView.setOnClickListener(new UserCategoryClickListener(this, category, 1));
    String name = category.getName();
    holder.nameView.setText(name);
    _Plan plan = category.getPlan();
    // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a non-default plan hides the badge but keeps
    // its space.
    int badgeVisibility = 4;
    if (plan.isDefault()) {
      badgeVisibility = 0;
    }
    holder.defaultBadge.setVisibility(badgeVisibility);
    // The status label is VISIBLE (0) only for an inactive plan and GONE (8) otherwise.
    int statusVisibility = (!plan.isActive()) ? 0 : 8;
    holder.statusView.setVisibility(statusVisibility);
    // With an end time, the expiry text embeds the formatted date; without one, it uses the
    // no-date string.
    ZonedDateTime useEndAt = plan.getUseEndAt();
    if (useEndAt != null) {
      String datetime = ReservationScreens.INSTANCE.formatDateTime(useEndAt);
      formatted = holder.itemView.getContext().getString(R.string.user_category_time_plan_promotion_expired_after_formatted, new Object[]{datetime});
      if (null == formatted) {
        formatted = holder.itemView.getContext().getString(R.string.user_category_time_plan_promotion_expired_no_date);
      }
    } else {
      formatted = holder.itemView.getContext().getString(R.string.user_category_time_plan_promotion_expired_no_date);
    }
    holder.expiryView.setText(formatted);
    String verificationDetail = plan.getVerificationDetail();
    // A missing verification detail shows as a dash.
    if (verificationDetail == null) {
      verificationDetail = "-";
    }
    holder.verificationView.setText(verificationDetail);
    // Active plans use grey3 for name and verification and text_subtitle for expiry, while
    // inactive plans grey out all three with grey5. Both branches set every colour because holders
    // are reused across rows.
    if (plan.isActive()) {
      holder.nameView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey3));
      holder.verificationView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey3));
      holder.expiryView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_subtitle));
    } else {
      holder.nameView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey5));
      holder.verificationView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey5));
      holder.expiryView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey5));
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_plan_category, viewGroup, false));
  }
}
