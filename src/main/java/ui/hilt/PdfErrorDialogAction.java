/*
 * Deferred action that shows an error dialog with a stored message over the activity of a PDF
 * reader fragment. The variant chooses the title: 0 gives the loading-failed title, and any other
 * value, such as 1 or 7, gives the bitmap-conversion-failed title. Invoking it always returns
 * Unit.
 */
package ui.hilt;

import androidx.fragment.app.Fragment;

import com.lanvoza.R;
import com.lanvoza.pdfreader.PdfReaderActivity;

import app.facade.ServiceDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util.DialogUtils;

public final class PdfErrorDialogAction implements Function0 {

    public final int variant;

    public final PdfReaderFragment fragment;

    public final String message;

    public PdfErrorDialogAction(PdfReaderFragment pdfReaderFragment, String message, int variant) {
        this.variant = variant;
        this.fragment = pdfReaderFragment;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        String message = this.message;
        Fragment fragment = this.fragment;
        switch (this.variant) {
            case 0: {
                ServiceDispatcher dispatcher = PdfReaderFragment.DISPATCHER;
                int classInit = PdfReaderActivity.CLASS_INIT;
                // requireActivity throws when the fragment is not attached, so invoke this only
                // while the fragment is attached.
                DialogUtils.showDialog(fragment.requireActivity(), fragment.getString(R.string.dialog_pdf_loading_failed_title), message);
                return Unit.INSTANCE;
            }
            default: {
                ServiceDispatcher dispatcher = PdfReaderFragment.DISPATCHER;
                int classInit = PdfReaderActivity.CLASS_INIT;
                DialogUtils.showDialog(fragment.requireActivity(), fragment.getString(R.string.dialog_pdf_to_bitmap_failed_title), message);
                return Unit.INSTANCE;
            }
        }
    }
}
