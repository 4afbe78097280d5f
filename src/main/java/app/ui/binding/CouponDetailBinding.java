/*
 * Inflates coupon_detail and fetches its cover image, texts, store and code rows and submit button
 * in the constructor. The only entry point is inflate, which always inflates without a parent, so
 * the caller attaches getRoot itself. Each field is fetched with requireViewById, so a binding is
 * either complete or never built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

/** View binding of the coupon detail (layout coupon_detail; CouponDetailFragment). */
public final class CouponDetailBinding implements ViewBinding {
    public final ScrollView rootView;
    public final AppCompatImageView coverImageView;
    public final MaterialTextView titleTextView;
    public final MaterialTextView brandTextView;
    public final MaterialTextView deadlineTextView;
    public final LinearLayout storeLayout;
    public final MaterialTextView storeTextView;
    public final MaterialTextView noteTextView;
    public final MaterialButton submitButton;
    public final MaterialTextView countDownText;
    public final LinearLayout codeLayout;
    public final MaterialTextView codeCopyText;
    public final MaterialTextView codeTextView;

    /**
     * requireViewById throws IllegalArgumentException when an id is absent, so construction stops
     * at the first missing view; the root must be a ScrollView or the first cast throws
     * ClassCastException.
     */
    private CouponDetailBinding(View root) {
        this.rootView = (ScrollView) root;
        this.coverImageView = root.requireViewById(R.id.coverImageView);
        this.titleTextView = root.requireViewById(R.id.titleTextView);
        this.brandTextView = root.requireViewById(R.id.brandTextView);
        this.deadlineTextView = root.requireViewById(R.id.deadlineTextView);
        this.storeLayout = root.requireViewById(R.id.storeLayout);
        this.storeTextView = root.requireViewById(R.id.storeTextView);
        this.noteTextView = root.requireViewById(R.id.noteTextView);
        this.submitButton = root.requireViewById(R.id.submitButton);
        this.countDownText = root.requireViewById(R.id.countDownText);
        this.codeLayout = root.requireViewById(R.id.codeLayout);
        this.codeCopyText = root.requireViewById(R.id.codeCopyText);
        this.codeTextView = root.requireViewById(R.id.codeTextView);
    }

    public static CouponDetailBinding inflate(LayoutInflater inflater) {
        // Passing null as the parent means the root gets no layout params from a container, and
        // the view comes back detached.
        return new CouponDetailBinding(inflater.inflate(R.layout.coupon_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
