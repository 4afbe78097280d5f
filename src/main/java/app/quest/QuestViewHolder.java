/*
 * Holds the six views of one quest row, taken from the header binding inside LinearHolderBinding
 * and cast to their widget types.
 */
package app.quest;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.ui.binding.LinearHolderBinding;
import app.ui.binding.ProfileBinding;

public final class QuestViewHolder extends RecyclerView.ViewHolder {

  public final AppCompatImageView icon;
  public final MaterialTextView titleView;
  public final MaterialTextView descriptionView;
  public final MaterialTextView pointsView;
  public final MaterialTextView dateView;
  public final MaterialTextView statusView;

  public QuestViewHolder(LinearHolderBinding binding) {
    // The root of the row binding becomes itemView, which RecyclerView recycles along with the
    // fields below.
    super(binding.root);

    ProfileBinding header = binding.header;
    // The header's view fields are matched by position, for example fifthView becomes the icon and
    // caption becomes the date; each cast fails if the layout uses another widget type there.
    icon = (AppCompatImageView) header.fifthView;
    titleView = (MaterialTextView) header.firstView;
    descriptionView = (MaterialTextView) header.secondView;
    pointsView = (MaterialTextView) header.thirdView;
    dateView = (MaterialTextView) header.caption;
    statusView = (MaterialTextView) header.fourthView;
  }
}
