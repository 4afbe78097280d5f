/*
 * Holds the signature screen's close button, SignaturePad drawing view, and clear and submit
 * buttons, resolved once by bind from an inflated tree. inflate builds the tree, attaches it only
 * on request and delegates to bind. bind throws NullPointerException if any of the four views is
 * absent.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

/**
 * View binding of layout/signature_pad_fragment.xml. SignaturePadFragment: close, the signing pad,
 * clear and submit.
 */
public final class SignaturePadFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton close;
    /**
     * This comes from the signaturepad library. The element under signature_pad must be that class
     * or a subclass, otherwise the typed assignment in bind throws ClassCastException.
     */
    public final SignaturePad signaturePad;
    public final MaterialButton clear;
    public final MaterialButton submitProtocol;

    private SignaturePadFragmentBinding(LinearLayout rootView, ImageButton close, SignaturePad signaturePad, MaterialButton clear, MaterialButton submitProtocol) {
        this.rootView = rootView;
        this.close = close;
        this.signaturePad = signaturePad;
        this.clear = clear;
        this.submitProtocol = submitProtocol;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SignaturePadFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.signature_pad_fragment, parent, false);
        // Attaching needs a non-null parent. With attachToParent false the parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignaturePadFragmentBinding bind(View root) {
        // findViewById searches depth-first from root. With short ids such as close and clear, the
        // first matching view under root is the one bound.
        ImageButton close = root.findViewById(R.id.close);
        SignaturePad signaturePad = root.findViewById(R.id.signature_pad);
        MaterialButton clear = root.findViewById(R.id.clear);
        MaterialButton submitProtocol = root.findViewById(R.id.submit_protocol);
        if (close == null || signaturePad == null || clear == null || submitProtocol == null) {
            throw new NullPointerException("Missing required view in layout signature_pad_fragment");
        }
        // The root must be a LinearLayout. The clear and submit buttons share a type, so swapping
        // their arguments still compiles.
        return new SignaturePadFragmentBinding((LinearLayout) root, close, signaturePad, clear, submitProtocol);
    }
}
