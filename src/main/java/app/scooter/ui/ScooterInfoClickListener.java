/*
 * Click listener for a ScooterInfoBasicView that reads the view's scooterInfoListener on each
 * click: variant 0 calls onRetry and any other variant calls onClose. Nothing happens while that
 * listener is null.
 */
package app.scooter.ui;

import app.parkinglot.ScooterListener;

import android.view.View;

import com.lanvoza.mainpage.scooterinfo.ScooterInfoBasicView;

public final class ScooterInfoClickListener implements View.OnClickListener {
    public final ScooterInfoBasicView infoView;
    public final int variant;

    public ScooterInfoClickListener(ScooterInfoBasicView scooterInfoBasicView, int variant) {
        this.variant = variant;
        this.infoView = scooterInfoBasicView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                // The listener is looked up at click time, so one set on the view after this
                // object was built still receives the call.
                ScooterListener scooterInfoListener = this.infoView.scooterInfoListener;
                if (scooterInfoListener != null) {
                    scooterInfoListener.onRetry();
                    return;
                }
                return;
            }
            // Every variant other than 0 closes, so 1, 2 or -1 all call onClose.
            default: {
                ScooterListener scooterInfoListener = this.infoView.scooterInfoListener;
                if (scooterInfoListener != null) {
                    scooterInfoListener.onClose();
                    return;
                }
                return;
            }
        }
    }
}
