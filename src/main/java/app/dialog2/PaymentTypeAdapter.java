/*
 * Feeds a spinner with the allowed wallet payment types, shows each as a localized label, and adds
 * an extra prompt entry at the end when more than one type is allowed. The adapter's own list
 * holds raw value strings, which set the entry count, while items holds the type objects used for
 * labels and tags. Any position past the end of items is the prompt. The closed spinner shows
 * prompt text at that position, and the drop-down hides it so it cannot be picked.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvoza.model.domain.WalletPaymentType;

import kotlin.collections.CollectionsKt;

import colors.ColorResolver;

import java.util.ArrayList;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import com.lanvoza.R;

public final class PaymentTypeAdapter extends ArrayAdapter {

    public final ArrayList items;
    public final String placeholderText;
    public final int layoutResId;

    /**
     * Maps each type to its label resource. A null type throws NullPointerException at the switch,
     * and a constant other than ATM, JKO or CVS throws NoWhenBranchMatchedException.
     */
    public static String getPaymentTypeLabel(Context context, WalletPaymentType type) {
        int resId;
        switch (type) {
            case ATM: resId = R.string.payment_type_atm; break;
            case JKO: resId = R.string.payment_type_jko; break;
            case CVS: resId = R.string.payment_type_cvs; break;
            default: throw new NoWhenBranchMatchedException();
        }
        return context.getString(resId);
    }

    public PaymentTypeAdapter(Context context, Set allowedTypes) {
        super(context, R.layout.item_payment_type_spinner);
        this.layoutResId = R.layout.item_payment_type_spinner;
        this.placeholderText = "place-holder";
        this.items = new ArrayList();
        // An empty set leaves the adapter with no entries at all, not even the prompt.
        if (!allowedTypes.isEmpty()) {
            // The set's iteration order decides the order of the spinner entries.
            items.addAll(allowedTypes);
            // collectionSizeOrDefault only sizes the new list from items; the 10 is a fallback for
            // inputs that are not collections.
            ArrayList rawValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (Object item : items) {
                rawValues.add(((WalletPaymentType) item).getRawValue());
            }
            addAll(rawValues);
            // an extra last entry that shows the selection prompt
            if (allowedTypes.size() > 1) {
                // With the types ATM and JKO the adapter holds three entries: positions 0 and 1
                // map to items, and position 2 is the prompt.
                add(placeholderText);
            }
        }
    }

    @Override
    public final View getDropDownView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        }
        TextView textView = convertView.findViewById(R.id.payment_type_spinner_text);

        // The prompt position, like any index past the end of items, goes to the else branch.
        if (pos < items.size()) {
            textView.setText(getPaymentTypeLabel(getContext(), (WalletPaymentType) items.get(pos)));
            textView.setTextColor(ColorResolver.getColor(getContext(), android.R.color.black));
            convertView.setTag(items.get(pos));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            textView.setTextColor(ColorResolver.getColor(getContext(), R.color.payment_type_prompt_text));
            // Hiding the text leaves the prompt row blank in the open drop-down list.
            textView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        }

        TextView textView = convertView.findViewById(R.id.payment_type_spinner_text);

        if (pos < items.size()) {
            textView.setText(getPaymentTypeLabel(getContext(), (WalletPaymentType) items.get(pos)));
            textView.setTextColor(ColorResolver.getColor(getContext(), android.R.color.black));
            convertView.setTag(items.get(pos));
        } else {
            // The closed spinner shows the prompt text while the prompt position is selected.
            textView.setText(getContext().getString(R.string.payment_type_prompt));
            textView.setTextColor(ColorResolver.getColor(getContext(), R.color.payment_type_prompt_text));
        }
        return convertView;
    }
}
