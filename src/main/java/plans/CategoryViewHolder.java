/*
 * Caches the child views of one plan-category row, each looked up once by id when the holder is
 * created. UserCategoryAdapter.onBindViewHolder then sets text, colours, visibility and click
 * listeners without searching the row again. Every field is final, and a field is null if the
 * inflated layout lacks that id.
 */
package plans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvoza.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
  public final ImageView defaultBadge;
  public final TextView expiryView;
  public final ImageView moreButton;
  public final TextView nameView;
  public final TextView statusView;
  public final AppCompatTextView tagView;
  public final TextView verificationView;

  public CategoryViewHolder(View itemView) {
    super(itemView);

    this.defaultBadge = itemView.findViewById(R.id.default_plan);
    this.verificationView = itemView.findViewById(R.id.verification);
    this.expiryView = itemView.findViewById(R.id.expiry);
    this.moreButton = itemView.findViewById(R.id.more);
    this.nameView = itemView.findViewById(R.id.plan_name);
    this.statusView = itemView.findViewById(R.id.plan_status);
    this.tagView = itemView.findViewById(R.id.tag);
  }
}
