/*
 * Click handler for the documents screen whose integer action chooses where to navigate: 0 and 1
 * open the camera with different flows, and any other value opens review.
 */
package documents;

import android.view.View;

import app.util.BundleFactory;

import com.lanvoza.camera.registration.IdentityCameraFlow;
import com.lanvoza.registration.documents.DocumentsFragment;

import kotlin.Pair;

import kotlin.reflect.KProperty;
import com.lanvoza.R;

public final class DocumentsClickListener implements View.OnClickListener {
    public final int action;
    public final DocumentsFragment fragment;

    public DocumentsClickListener(DocumentsFragment documentsFragment, int action) {
        this.action = action;
        this.fragment = documentsFragment;
    }

    @Override
    public final void onClick(View view) {
        DocumentsFragment documentsFragment = this.fragment;
        // The flow enum is passed under the key "identity_camera_flow" so that the camera
        // destination can read it. The review route is given a null bundle, so it carries no
        // arguments.
        switch (this.action) {
            case 0: {
                androidx.navigation.fragment.FragmentKt.findNavController(documentsFragment).navigate(R.id.action_documents_to_camera, BundleFactory.bundleOf(new Pair("identity_camera_flow", IdentityCameraFlow.ONLY_ID_CARD)));
                return;
            }
            case 1: {
                androidx.navigation.fragment.FragmentKt.findNavController(documentsFragment).navigate(R.id.action_documents_to_camera, BundleFactory.bundleOf(new Pair("identity_camera_flow", IdentityCameraFlow.ONLY_SELFIE_AND_DEFAULT_LICENSE)));
                return;
            }
            default: {
                androidx.navigation.fragment.FragmentKt.findNavController(documentsFragment).navigate(R.id.action_documents_to_review, null);
                return;
            }
        }
    }
}
