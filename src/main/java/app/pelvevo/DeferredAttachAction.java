package app.pelvevo;

import android.net.Uri;
import android.view.View;

import com.lanvoza.model.domain.VehicleType;

import history.VehicleType2;

/**
 * One-shot deferred setter for LandalioVehicleView. Rank 0 carries a VehicleType and any other rank
 * carries a signature URI string. The payload type must match the rank or the cast fails.
 */
public final class DeferredAttachAction implements View.OnAttachStateChangeListener {
    public final Object payload;
    public final int rank;
    public final LandalioVehicleView view;
    public final LandalioVehicleView host;

    public DeferredAttachAction(LandalioVehicleView landalioVehicleView, LandalioVehicleView landalioVehicleView2, Object object, int n) {
        this.rank = n;
        this.view = landalioVehicleView;
        this.host = landalioVehicleView2;
        this.payload = object;
    }

    private final void ignoreAttach(View view) {
    }

    private final void ignoreDetach(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.rank) {
            case 0: {
                // The action removes itself first, so it runs on the first attach only.
                this.view.removeOnAttachStateChangeListener(this);
                LandalioVehicleView host = this.host;
                LandalioViewModel2 landalioViewModel2 = LandalioVehicleView.viewModelOf(host);
                VehicleType vehicleType = (VehicleType) this.payload;
                landalioViewModel2.setVehicleType(vehicleType);
                // Same rule as setLandalioVehicleInfo: a car license type also clears the dialog.
                if (vehicleType.getLicenseType() == VehicleType2.CAR) {
                    LandalioVehicleView.viewModelOf(host).setDialog(null);
                }
                return;
            }
            default:
                this.view.removeOnAttachStateChangeListener(this);
                LandalioVehicleView.viewModelOf(this.host).setSignatureUri(Uri.parse((String) this.payload));
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Detach does nothing for any rank.
        int rank = this.rank;
    }
}
