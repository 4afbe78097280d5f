/*
 * Binds the selfie camera screen's views to typed, final fields in the same way as the
 * license-front binding. The path is inflate, then bind, then the private constructor. Along it,
 * bind finds nine required views and throws if any is missing. The five views of the instruction
 * and confirm sheet go into a nested Sheet held in bottomSheet. getRoot gives back the inflated
 * root.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

/**
 * View binding of layout/identity_camera_selfie_fragment.xml (IdentityCameraSelfieFragment): the camera area, the header with the close button,
 * the captured image and the instruction/confirm sheet (a bottom sheet of the coordinator root).
 */
public final class IdentityCameraSelfieFragmentBinding implements ViewBinding {
    /** The sheet: what to photograph, how, and the use-photo / retake buttons. */
    public static final class Sheet {
        public final LinearLayout sheetLayout;
        public final MaterialTextView captureInstruction;
        public final MaterialTextView instructionMessage;
        public final MaterialButton takenPreviewButton;
        public final MaterialButton retakeButton;

        /**
         * Only bind in this class calls this constructor, after the null check, so none of the
         * sheet's fields is ever null.
         */
        Sheet(LinearLayout sheetLayout, MaterialTextView captureInstruction, MaterialTextView instructionMessage, MaterialButton takenPreviewButton, MaterialButton retakeButton) {
            this.sheetLayout = sheetLayout;
            this.captureInstruction = captureInstruction;
            this.instructionMessage = instructionMessage;
            this.takenPreviewButton = takenPreviewButton;
            this.retakeButton = retakeButton;
        }
    }

    /**
     * The same object as the view given to bind, narrowed to CoordinatorLayout.
     */
    public final CoordinatorLayout rootView;
    public final FrameLayout cameraLayout;
    public final LinearLayout headerView;
    public final ImageButton closeButton;
    public final ImageView confirmImageView;
    public final Sheet bottomSheet;

    /**
     * Reachable only through bind, which guarantees all arguments are non-null.
     */
    private IdentityCameraSelfieFragmentBinding(CoordinatorLayout rootView, FrameLayout cameraLayout, LinearLayout headerView, ImageButton closeButton, ImageView confirmImageView, Sheet bottomSheet) {
        this.rootView = rootView;
        this.cameraLayout = cameraLayout;
        this.headerView = headerView;
        this.closeButton = closeButton;
        this.confirmImageView = confirmImageView;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment, so layout parameters from a container are not applied
     * to the root.
     */
    public static IdentityCameraSelfieFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; addView adds the root only when asked. A null parent
     * together with attachToParent set to true throws on addView.
     */
    public static IdentityCameraSelfieFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.identity_camera_selfie_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root that contains these ids anywhere in its subtree, for example one inflated
     * by another component.
     */
    public static IdentityCameraSelfieFragmentBinding bind(View root) {
        FrameLayout cameraLayout = root.findViewById(R.id.camera_layout);
        LinearLayout headerView = root.findViewById(R.id.header_view);
        ImageButton closeButton = root.findViewById(R.id.close_button);
        ImageView confirmImageView = root.findViewById(R.id.confirm_image_view);
        LinearLayout sheetLayout = root.findViewById(R.id.sheet_layout);
        MaterialTextView captureInstruction = root.findViewById(R.id.capture_instruction);
        MaterialTextView instructionMessage = root.findViewById(R.id.instruction_message);
        MaterialButton takenPreviewButton = root.findViewById(R.id.taken_preview_button);
        MaterialButton retakeButton = root.findViewById(R.id.retake_button);
        // Checks all nine lookups at once. The exception does not say which id was absent, only
        // the layout name.
        if (cameraLayout == null || headerView == null || closeButton == null || confirmImageView == null || sheetLayout == null
                || captureInstruction == null || instructionMessage == null || takenPreviewButton == null || retakeButton == null) {
            throw new NullPointerException("Missing required view in layout identity_camera_selfie_fragment");
        }
        // Throws ClassCastException if the root is not a CoordinatorLayout. The Sheet is created
        // here, after the check has passed.
        return new IdentityCameraSelfieFragmentBinding((CoordinatorLayout) root, cameraLayout, headerView, closeButton, confirmImageView,
                new Sheet(sheetLayout, captureInstruction, instructionMessage, takenPreviewButton, retakeButton));
    }
}
