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

/**
 * Plain holder with no lookup. Every field is set from the constructor exactly as passed.
 */
public final class FormBinding implements ViewBinding {
    public final AppCompatEditText emailInput;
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
     * Arguments come grouped by type, and each group maps in order. The edit texts map to email,
     * password, name and phone. The image views map to iconOne through iconSix, and the relative
     * layouts map to rowOne through rowFive. The plain views map to dividerOne through
     * dividerFour, and the text views map to labelOne through labelNine. Within a group the types
     * match, so a swapped argument compiles and binds the wrong view.
     */
    public FormBinding(LinearLayout linearLayout, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, AppCompatEditText appCompatEditText4, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, View view, View view2, View view3, View view4, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialTextView materialTextView7, MaterialTextView materialTextView8, MaterialTextView materialTextView9, Toolbar toolbar, ScrollView scrollView) {
        this.rootView = linearLayout;
        this.emailInput = appCompatEditText;
        this.passwordInput = appCompatEditText2;
        this.nameInput = appCompatEditText3;
        this.phoneInput = appCompatEditText4;
        this.iconOne = appCompatImageView;
        this.iconTwo = appCompatImageView2;
        this.iconThree = appCompatImageView3;
        this.iconFour = appCompatImageView4;
        this.iconFive = appCompatImageView5;
        this.iconSix = appCompatImageView6;
        this.rowOne = relativeLayout;
        this.rowTwo = relativeLayout2;
        this.rowThree = relativeLayout3;
        this.rowFour = relativeLayout4;
        this.rowFive = relativeLayout5;
        this.dividerOne = view;
        this.dividerTwo = view2;
        this.dividerThree = view3;
        this.dividerFour = view4;
        this.labelOne = materialTextView;
        this.labelTwo = materialTextView2;
        this.labelThree = materialTextView3;
        this.labelFour = materialTextView4;
        this.labelFive = materialTextView5;
        this.labelSix = materialTextView6;
        this.labelSeven = materialTextView7;
        this.labelEight = materialTextView8;
        this.labelNine = materialTextView9;
        // toolbar and scrollView are the last two arguments, after the labels, even though the
        // fields are declared in a different order.
        this.toolbar = toolbar;
        this.scrollView = scrollView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
