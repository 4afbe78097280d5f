/*
 * Gives typed access to the document step of registration: toolbar, description, two camera
 * launcher buttons, a next button and two PhotoResultListItem rows. inflate creates the root and
 * bind finds the views by ID. bind requires all seven views, and the root must be a LinearLayout.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

/**
 * View binding of layout/documents_fragment.xml. DocumentsFragment: the document photos of the registration
 */
public final class DocumentsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextView description;
    public final MaterialButton cameraLauncher;
    public final MaterialButton cameraLauncher2;
    public final MaterialButton nextButton;
    /** Rows showing whether the ID card and the selfie photos are uploaded. */
    public final com.lanvoza.view.widget.PhotoResultListItem idCardPhotoItem;
    public final com.lanvoza.view.widget.PhotoResultListItem selfiePhotoItem;

    private DocumentsFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView description, MaterialButton cameraLauncher, MaterialButton cameraLauncher2, MaterialButton nextButton, com.lanvoza.view.widget.PhotoResultListItem idCardPhotoItem, com.lanvoza.view.widget.PhotoResultListItem selfiePhotoItem) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.description = description;
        this.cameraLauncher = cameraLauncher;
        this.cameraLauncher2 = cameraLauncher2;
        this.nextButton = nextButton;
        this.idCardPhotoItem = idCardPhotoItem;
        this.selfiePhotoItem = selfiePhotoItem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DocumentsFragmentBinding inflate(LayoutInflater inflater) {
        // The returned root is not attached, and its XML layout_ attributes are dropped because no
        // parent is passed.
        return inflate(inflater, null, false);
    }

    public static DocumentsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams during inflation; attaching happens in the addView
        // call when requested.
        View root = inflater.inflate(R.layout.documents_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DocumentsFragmentBinding bind(View root) {
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        TextView description = root.findViewById(R.id.description);
        MaterialButton cameraLauncher = root.findViewById(R.id.camera_launcher);
        MaterialButton cameraLauncher2 = root.findViewById(R.id.camera_launcher2);
        MaterialButton nextButton = root.findViewById(R.id.next_button);
        // The rows are looked up by the documents_ IDs, while the fields use shorter names; a
        // renamed ID in the layout must be changed here too.
        com.lanvoza.view.widget.PhotoResultListItem idCardPhotoItem = root.findViewById(R.id.documents_id_card_item);
        com.lanvoza.view.widget.PhotoResultListItem selfiePhotoItem = root.findViewById(R.id.documents_selfie_item);
        // Seven lookups, one check: a null anywhere aborts the bind with the layout name, without
        // saying which view.
        if (toolbar == null || description == null || cameraLauncher == null || cameraLauncher2 == null || nextButton == null || idCardPhotoItem == null || selfiePhotoItem == null) {
            throw new NullPointerException("Missing required view in layout documents_fragment");
        }
        // The two rows are passed in the constructor's parameter order. Swapping arguments of the
        // same type would still compile but would mix up the rows.
        return new DocumentsFragmentBinding((LinearLayout) root, toolbar, description, cameraLauncher, cameraLauncher2, nextButton, idCardPhotoItem, selfiePhotoItem);
    }
}
