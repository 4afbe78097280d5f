/*
 * STAND-IN for the maps SDK's bitmap-descriptor factory (normally loaded from Google Play
 * services): a descriptor just carries what it was made from, so the stand-in map can tell pins
 * apart (a hue Float, a resource id Integer, a Bitmap, a file name String).
 */
package maps.standin;

import android.graphics.Bitmap;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.model.PinConfig;

public final class StandInBitmapDescriptors implements zzk {
    /** The default (red) pin. */
    public static final Float DEFAULT_HUE = 0f;

    @Override public IObjectWrapper zzd() { return ObjectWrapper.wrap(DEFAULT_HUE); }
    @Override public IObjectWrapper zze(float hue) { return ObjectWrapper.wrap(hue); }
    @Override public IObjectWrapper zzf(String asset) { return ObjectWrapper.wrap(asset); }
    @Override public IObjectWrapper zzg(Bitmap bitmap) { return ObjectWrapper.wrap(bitmap); }
    @Override public IObjectWrapper zzh(String file) { return ObjectWrapper.wrap(file); }
    @Override public IObjectWrapper zzi(String path) { return ObjectWrapper.wrap(path); }
    @Override public IObjectWrapper zzj(PinConfig config) { return ObjectWrapper.wrap(config); }
    @Override public IObjectWrapper zzk(int resourceId) { return ObjectWrapper.wrap(resourceId); }
    @Override public IBinder asBinder() { return null; }
}
