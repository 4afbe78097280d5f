/*
 * Inflates the photo picker layout and binds its toolbar, done view, grid and empty view in the
 * constructor.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

/** View binding of the photo picker (layout photo_picker; PhotoPickerActivity). */
public final class PhotoPickerBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final View doneView;
    public final GridView grid;
    public final View emptyView;

    /**
     * Each requireViewById call throws IllegalArgumentException on a missing id, so no field is
     * ever null.
     */
    private PhotoPickerBinding(View root) {
        this.rootView = root;
        this.toolbar = root.requireViewById(R.id.toolbar);
        this.doneView = root.requireViewById(R.id.doneView);
        this.grid = root.requireViewById(R.id.grid);
        this.emptyView = root.requireViewById(R.id.emptyView);
    }

    /**
     * Inflates with a null parent and no attachment, so the root gets no layout params from a
     * container.
     */
    public static PhotoPickerBinding inflate(LayoutInflater inflater) {
        return new PhotoPickerBinding(inflater.inflate(R.layout.photo_picker, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
