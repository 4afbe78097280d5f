/*
 * Holds the views of a camera screen under a relative-layout root: a preview view, an image view,
 * a toolbar and two image buttons. The constructor only assigns fields, and getRoot returns the
 * root so a host can attach the whole tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

public final class CameraBinding implements ViewBinding {
    public final AppCompatImageButton buttonOne;
    public final AppCompatImageButton buttonTwo;
    public final ImageView imageView;
    public final PreviewView previewView;
    public final RelativeLayout rootView;
    public final Toolbar toolbar;

    /**
     * The second RelativeLayout argument is accepted but not stored. The two image buttons share a
     * type, so only their position tells them apart, and a swap still compiles.
     */
    public CameraBinding(RelativeLayout relativeLayout, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, PreviewView previewView, RelativeLayout relativeLayout2, ImageView imageView, Toolbar toolbar) {
        this.rootView = relativeLayout;
        this.buttonOne = appCompatImageButton;
        this.buttonTwo = appCompatImageButton2;
        this.previewView = previewView;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
