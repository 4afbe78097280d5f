/*
 * Shows VipOtherBenefits items in a RecyclerView list. onCreateViewHolder inflates the item
 * layout, checks that its four expected child views exist and wraps the two text views in a
 * binding held by PlanHeaderViewHolder. onBindViewHolder then writes each item's title and
 * description into that binding.
 */
package app.plans;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;
import com.lanvoza.model.domain.VipOtherBenefits;

import app.ui.binding.ConstraintTextBinding;
import app.util.ViewFinder;

public final class VipBenefitsAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder below.
        PlanHeaderViewHolder planHeaderViewHolder = (PlanHeaderViewHolder) viewHolder;
        VipOtherBenefits benefits = (VipOtherBenefits) getItem(position);
        // A null item writes nothing, so a recycled row keeps whatever text it last showed.
        if (benefits != null) {
            ConstraintTextBinding constraintTextBinding = planHeaderViewHolder.binding;
            constraintTextBinding.subtitleText.setText(benefits.getTitle());
            constraintTextBinding.titleText.setText(benefits.getDescription());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vip_benefits_item_view, viewGroup, false);
        // i tracks the id being checked, so the exception names the first view found missing; if
        // check_icon is absent, the message names check_icon.
        int i = R.id.center_guideline;
        // The guideline and icon are only checked for presence and are not kept.
        if (((Guideline) ViewFinder.findChildViewById(view, R.id.center_guideline)) != null) {
            i = R.id.check_icon;
            if (((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.check_icon)) != null) {
                i = R.id.title_text;
                MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.title_text);
                if (materialTextView != null) {
                    i = R.id.value_text;
                    MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.value_text);
                    if (materialTextView2 != null) {
                        return new PlanHeaderViewHolder(new ConstraintTextBinding((ConstraintLayout) view, materialTextView, materialTextView2, 2));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The config supplies the item diffing that ListAdapter uses when a new list is submitted.
     */
    public VipBenefitsAdapter(androidx.recyclerview.widget.AsyncDifferConfig config) {
        super(config);
    }
}
