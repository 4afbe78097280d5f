/*
 * Holds references to a form screen's views under a linear-layout root: four text inputs, six
 * icons, five row containers, four dividers, nine text labels, a toolbar and a scroll view. The
 * constructor stores each argument in the field of the same name and does no lookup or checks.
 * getRoot returns rootView so the host can attach the whole form.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class FormBinding implements ViewBinding {
    public final AppCompatEditText emailInput;
    /**
     * The four dividers are typed only as View, so any view passed in their slots is accepted.
     */
    public final View dividerFour;
    public final View dividerOne;
    public final View dividerThree;
    public final View dividerTwo;
    public final AppCompatImageView iconFive;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconSix;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconTwo;
    /**
     * The labels run from One to Nine, and the number matches their position within the label
     * group of constructor arguments, not the field declaration order.
     */
    public final MaterialTextView labelEight;
    public final MaterialTextView labelFive;
    public final MaterialTextView labelFour;
    public final MaterialTextView labelNine;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelSeven;
    public final MaterialTextView labelSix;
    public final MaterialTextView labelThree;
    public final MaterialTextView labelTwo;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText passwordInput;
    public final AppCompatEditText phoneInput;
    public final RelativeLayout rowFive;
    public final RelativeLayout rowFour;
    public final RelativeLayout rowOne;
    public final RelativeLayout rowThree;
    public final RelativeLayout rowTwo;
    public final ScrollView scrollView;
    public final LinearLayout rootView;
    public final Toolbar toolbar;

    /**
     * Arguments are grouped by kind (inputs, icons, rows, dividers, labels) rather than in field
     * declaration order. Within each group they follow the numbering, and the inputs go email,
     * password, name, phone. Each group shares one type, so swapping two arguments in a group
     * still compiles and quietly binds the wrong view.
     */
    public FormBinding(LinearLayout rootView, AppCompatEditText emailInput, AppCompatEditText passwordInput, AppCompatEditText nameInput, AppCompatEditText phoneInput, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive, AppCompatImageView iconSix, RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree, RelativeLayout rowFour, RelativeLayout rowFive, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, MaterialTextView labelOne, MaterialTextView labelTwo, MaterialTextView labelThree, MaterialTextView labelFour, MaterialTextView labelFive, MaterialTextView labelSix, MaterialTextView labelSeven, MaterialTextView labelEight, MaterialTextView labelNine, Toolbar toolbar, ScrollView scrollView) {
        // rootView is the only argument of its type, so it cannot be confused with the others, and
        // it is what getRoot returns.
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
