package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of the QR code scanner (layout qr_code_scanner_activity); the screen finds its views by id. */
public final class QrCodeScannerActivityBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public QrCodeScannerActivityBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
