/*
 * A binding for the PDF reader screen. inflate builds activity_pdf_reader with no parent and looks
 * up all five views by id in one step. There is no separate bind method and no form that attaches
 * to a parent. Every lookup must succeed before the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elmemex.elmemex_pdfviewer.ElmemexPDFViewer;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanvoza.R;

/** Binding of activity_pdf_reader: toolbar, the page viewer with its page counter, and a spinner. */
public final class ActivityPdfReaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final FrameLayout pageContainer;
    public final TextView pageTextView;
    public final ElmemexPDFViewer pdfViewer;
    public final CircularProgressIndicator progressIndicator;

    private ActivityPdfReaderBinding(LinearLayout rootView, MaterialToolbar toolbar, FrameLayout pageContainer,
                                     TextView pageTextView, ElmemexPDFViewer pdfViewer,
                                     CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.pageContainer = pageContainer;
        this.pageTextView = pageTextView;
        this.pdfViewer = pdfViewer;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPdfReaderBinding inflate(LayoutInflater inflater) {
        // With a null parent the view comes back detached, and the caller adds it, for example as
        // an activity's content view.
        View root = inflater.inflate(R.layout.activity_pdf_reader, null, false);
        MaterialToolbar toolbar = root.findViewById(R.id.pdf_reader_toolbar);
        FrameLayout container = root.findViewById(R.id.pdf_reader_page_container);
        TextView pageText = root.findViewById(R.id.pdf_reader_page_text);
        ElmemexPDFViewer viewer = root.findViewById(R.id.pdf_reader_viewer);
        CircularProgressIndicator progress = root.findViewById(R.id.pdf_reader_progress);
        // If any of the five views is missing, the whole inflate fails with a NullPointerException
        // naming the layout, so no field is ever left null for later code.
        if (toolbar == null || container == null || pageText == null || viewer == null || progress == null) {
            throw new NullPointerException("Missing required view in activity_pdf_reader");
        }
        // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
        return new ActivityPdfReaderBinding((LinearLayout) root, toolbar, container, pageText, viewer, progress);
    }
}
