/*
 * Holds the six views of the inspection image view and exposes them through its final fields. Its
 * public constructor stores whatever it receives without looking anything up or checking for null.
 * The caller that builds it therefore decides which view fills each field.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/** Binding of vehicle_inspection_image_view, as VehicleInspectionImageView builds it. */
public final class VehicleInspectionImageViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton btnRetakePhoto;
    public final ShapeableImageView ivCheckImage;
    public final AppCompatImageView ivImagePlaceholder;
    public final FrameLayout loadingView;
    public final MaterialTextView tvCheckPart;

    public VehicleInspectionImageViewBinding(ConstraintLayout rootView, MaterialButton btnRetakePhoto,
            ShapeableImageView ivCheckImage, AppCompatImageView ivImagePlaceholder, FrameLayout loadingView,
            MaterialTextView tvCheckPart) {
        this.rootView = rootView;
        this.btnRetakePhoto = btnRetakePhoto;
        this.ivCheckImage = ivCheckImage;
        this.ivImagePlaceholder = ivImagePlaceholder;
        this.loadingView = loadingView;
        this.tvCheckPart = tvCheckPart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
