package app.plans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncDifferConfig;

import androidx.core.content.ContextCompat;
import app.ui.binding.CardRowBinding;
import app.util.ViewFinder;

import android.view.LayoutInflater;
import com.google.android.material.textview.MaterialTextView;

import kotlin.NoWhenBranchMatchedException;

/**
 * Binds PassTripItem rows into card rows. The config is passed to ListAdapter for list diffing.
 */
public final class PlanAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlanCardViewHolder planCardViewHolder = (PlanCardViewHolder) viewHolder;
        WemoPassTripItem passTripItem = (WemoPassTripItem) getItem(i);
        // A null item leaves the recycled holder showing its previous values.
        if (passTripItem != null) {
            CardRowBinding cardRowBinding = planCardViewHolder.binding;
            FrameLayout frameLayout = (FrameLayout) cardRowBinding.icon;
            int i2 = 0;
            // The parameter i holds the position only until getItem. After that it is scratch
            // space for visibility, drawable id, alpha percent, flag and colour ids.
            if (passTripItem.isReached()) {
                i = 0;
            } else {
                i = 8;
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            frameLayout.setVisibility(i);
            String string = ((ConstraintLayout) cardRowBinding.container).getContext().getString(2131953971, new Object[]{Integer.valueOf(passTripItem.getIndex())});
            ((MaterialTextView) cardRowBinding.label).setText(string);
            RewardType rewardType = passTripItem.getReward();
            int[] iArr = RewardTypeMapping.$SwitchMap$app$plans$RewardType;
            // A RewardType missing from the mapping table maps to 0 and ends in
            // NoWhenBranchMatchedException.
            switch (iArr[rewardType.ordinal()]) {
                case 1:
                    i = 2131231669;
                    break;
                case 2:
                    i = 2131231466;
                    break;
                case 3:
                    i = 2131231626;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            AppCompatImageView appCompatImageView = (AppCompatImageView) cardRowBinding.row;
            appCompatImageView.setImageResource(i);
            if (rewardType == RewardType.NONE) {
                i = 25;
            } else {
                i = 100;
            }
            // NONE gives 25 / 100 = 0.25 alpha. Other rewards give 100 / 100 = 1.0.
            appCompatImageView.setAlpha(((float) i) / 100.0f);
            String str = passTripItem.getRewardMessage();
            // An empty reward message hides the label as GONE, but the text is still set.
            if (str.length() > 0) {
                i = 1;
            } else {
                i = 0;
            }
            MaterialTextView materialTextView = (MaterialTextView) cardRowBinding.value;
            if (i == 0) {
                i2 = 8;
            }
            materialTextView.setVisibility(i2);
            materialTextView.setText(str);
            // NONE uses a different text colour and a transparent background tint.
            if (rewardType == RewardType.NONE) {
                i = 2131099684;
            } else {
                i = 17170443;
            }
            materialTextView.setTextColor(materialTextView.getContext().getColor(i));
            if (rewardType == RewardType.NONE) {
                i = android.R.color.transparent;
            } else {
                i = 2131099725;
            }
            materialTextView.setBackgroundTintList(ContextCompat.getColorStateList(materialTextView.getContext(), i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the row without attaching it. Each required child is then looked up by id in
        // turn.
        View z = LayoutInflater.from(viewGroup.getContext()).inflate(2131493251, viewGroup, false);
        // i tracks the id being looked up, so the exception names the first view that is missing.
        i = 2131297660;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(z, 2131297660);
        if (appCompatImageView != null) {
            i = 2131297691;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(z, 2131297691);
            if (frameLayout != null) {
                i = 2131298554;
                MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildViewById(z, 2131298554);
                if (materialTextView != null) {
                    i = 2131298575;
                    MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildViewById(z, 2131298575);
                    if (materialTextView2 != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) z;
                        return new PlanCardViewHolder(new CardRowBinding(constraintLayout, appCompatImageView, frameLayout, materialTextView, materialTextView2, 4));
                    }
                }
            }
        }
        // Reached only if one of the four child views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(z.getResources().getResourceName(i)));
    }

    public PlanAdapter(AsyncDifferConfig config) {
        super(config);
    }
}
