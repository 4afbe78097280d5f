/*
 * Inflates the photo previewer layout and binds four views: a toolbar, a title, a BigImageView and
 * a progress bar.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.github.piasy.biv.view.BigImageView;
import com.lanvoza.R;

/** View binding of the photo previewer (layout photo_previewer; PhotoPreviewerActivity). */
public final class PhotoPreviewerBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final TextView titleTextView;
    public final BigImageView imagePreview;
    public final ProgressBar progressBar;

    /**
     * Uses requireViewById, which throws IllegalArgumentException instead of returning null, so
     * construction fails on the first missing view.
     */
    private PhotoPreviewerBinding(View root) {
        this.rootView = root;
        this.toolbar = root.requireViewById(R.id.toolbar);
        this.titleTextView = root.requireViewById(R.id.titleTextView);
        this.imagePreview = root.requireViewById(R.id.imagePreview);
        this.progressBar = root.requireViewById(R.id.progressBar);
    }

    /**
     * The only factory. It uses a null parent without attaching, so any container the root is
     * later added to supplies its layout params.
     */
    public static PhotoPreviewerBinding inflate(LayoutInflater inflater) {
        return new PhotoPreviewerBinding(inflater.inflate(R.layout.photo_previewer, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
