/*
 * Zero-argument callback that starts one of two activities from the stored context: variant 0
 * opens the tutorial screen with the whole parking lot in its extras, and any other variant opens
 * the image preview, adding the lot's map URL only when the lot has a map image. It always returns
 * Unit.INSTANCE.
 */
package app.scooter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvoza.imagepreview.ImagePreviewActivity;
import com.lanvoza.model.domain.ParkingLot;
import com.lanvoza.parkinglot.ParkingLotTutorialActivity;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParkingLotNavigation implements Function0 {
    public final int variant;
    public final Context context;
    public final ParkingLot parkingLot;

    public ParkingLotNavigation(Context context, ParkingLot parkingLot, int variant) {
        this.variant = variant;
        this.context = context;
        this.parkingLot = parkingLot;
    }

    @Override
    public final Object invoke() {
        ParkingLot parkingLot = this.parkingLot;
        Context context = this.context;
        switch (this.variant) {
            case 0: {
                Intent intent = new Intent(context, ParkingLotTutorialActivity.class);
                // The lot travels under the key "key_parking_lot", which the receiving activity
                // must read with the same string.
                intent.putExtras(BundleKt.bundleOf(new Pair("key_parking_lot", parkingLot)));
                context.startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The parking lot must be non-null here, since getImages is called on it; without
                // a map image the bundle stays empty and the preview starts with no
                // "key-image-url" extra.
                if (parkingLot.getImages().hasMapImage()) {
                    bundle.putString("key-image-url", parkingLot.getMapUrl());
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
