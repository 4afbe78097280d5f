/*
 * Redraws a distance hint on the map. It measures the straight-line distance from the user's
 * location to the selected item and clears the previous marker and line held by the
 * AreaLayerManager. It then places a bitmap label with the distance at the centre of the bounds
 * spanning the user and the destination, and draws a dashed line between those two points. create
 * copies the five captured values into a fresh instance, and invoke runs invokeSuspend on that
 * copy. When the presenter's screen status is not active, the body only disposes the restore
 * subscription.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.map2.AreaLayerManager;
import app.map2.MarkerInfo;
import app.mapdelegate.MapDelegateWrapper;
import app.support2.UiUtils;

import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.textview.MaterialTextView;
import com.google.maps.android.ui.RotationLayout;
import com.lanvoza.R;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DistanceMarkerDrawer extends ie.i_2 implements Function2 {
    public final LatLng destination;
    public final AreaLayerManager mapItem;
    public final Location userLocation;
    public final MarkerInfo markerInfo;
    public final MapPresenter presenter;

    public DistanceMarkerDrawer(MapPresenter mapPresenter, Location location, MarkerInfo markerInfo, AreaLayerManager areaLayerManager, LatLng latLng, ge.a_2 continuation) {
        super(2, continuation);
        this.presenter = mapPresenter;
        this.userLocation = location;
        this.markerInfo = markerInfo;
        this.mapItem = areaLayerManager;
        this.destination = latLng;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new DistanceMarkerDrawer(this.presenter, this.userLocation, this.markerInfo, this.mapItem, this.destination, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DistanceMarkerDrawer) create((Unit) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        MapPresenter mapPresenter = this.presenter;
        if (!mapPresenter.mapScreen.status.isActive()) {
            mapPresenter.disposeRestoreSubscription();
            return Unit.INSTANCE;
        }
        Location location = this.userLocation;
        LatLng latLng = UiUtils.toLatLng(location);
        LatLng itemLatLng = this.markerInfo.titledItem.getLatLng();
        // The distance uses the item's own LatLng, while the bounds and the line use destination.
        // Location.distanceTo returns metres.
        Location itemLocation = new Location("");
        itemLocation.setLatitude(itemLatLng.latitude);
        itemLocation.setLongitude(itemLatLng.longitude);
        float distanceTo = itemLocation.distanceTo(location);
        // The previous drawing is cleared before any new marker or line is added.
        this.mapItem.removeOverlay();
        AreaLayerManager areaLayerManager = this.mapItem;
        r7.d_2 areaMarker = areaLayerManager.areaMarker;
        if ((areaMarker != null ? (char) 1 : (char) 0) != 0) {
            r7.d_2 areaMarker2 = areaLayerManager.areaMarker;
            if (areaMarker2 != null) {
                areaMarker2.i();
                areaMarker2.e();
            }
            areaLayerManager.areaMarker = null;
        }
        AreaLayerManager areaLayerManager2 = this.mapItem;
        // The float is truncated, not rounded: 152.9 becomes "152 m".
        String str = (int) distanceTo + " m";
        Context context = areaLayerManager2.appContext;
        View view = LayoutInflater.from(context).inflate(2131493240, null, false);
        TextView textView = (MaterialTextView) app.util.C7_2.a(view, R.id.avatar_tag_text);
        if (textView == null) {
            // A layout without avatar_tag_text fails at once, and the message names the missing
            // id.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.avatar_tag_text)));
        }
        CardView cardView = (CardView) view;
        textView.setText(str);
        K3.i_2 iconGenerator = new K3.i_2(context, 5);
        RotationLayout rotationLayout = (RotationLayout) iconGenerator.b;
        rotationLayout.removeAllViews();
        rotationLayout.addView(cardView);
        iconGenerator.d = cardView;
        View findViewById = rotationLayout.findViewById(R.id.text);
        iconGenerator.c = findViewById instanceof TextView ? (TextView) findViewById : null;
        iconGenerator.z(null);
        Bitmap bitmap = iconGenerator.w();
        r7.c_2 boundsBuilder = new r7.c_2();
        boundsBuilder.a = Double.POSITIVE_INFINITY;
        boundsBuilder.b = Double.NEGATIVE_INFINITY;
        boundsBuilder.c = Double.NaN;
        boundsBuilder.d = Double.NaN;
        // The bounds span only two points: the user's position and the destination.
        boundsBuilder.b(latLng);
        LatLng latLng2 = this.destination;
        boundsBuilder.b(latLng2);
        LatLngBounds bounds = boundsBuilder.a();
        // Center of the bounds; bounds crossing the antimeridian get 360 added to the east edge
        double east = bounds.northeast.longitude;
        double west = bounds.southwest.longitude;
        // Example: west 170 and east -170 give east 190, so the centre longitude is (190 + 170) /
        // 2 = 180. Latitudes are simply averaged.
        if (west > east) {
            east += 360.0d;
        }
        // A centre longitude above 180, such as (175 + 195) / 2 = 185, is wrapped back into range
        // by LatLng.
        LatLng centerLatLng = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2.0d, (east + west) / 2.0d);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.a = centerLatLng;
        markerOptions.d = app.util.E6_2.d(bitmap);
        // Kept in areaMarker so that the next run finds this marker and clears it.
        this.mapItem.areaMarker = ((MapDelegateWrapper) this.mapItem.mapWrapper.helper).addMarker(markerOptions);
        int color = Z1.b_2.a(context, 2131099698);
        AreaLayerManager areaLayerManager3 = this.mapItem;
        x5.a_2 clusterRenderer = areaLayerManager3.clusterRenderer;
        PolylineOptions polylineOptions = new PolylineOptions();
        LatLng[] latLngArr = {latLng, latLng2};
        List list = polylineOptions.a;
        Collections.addAll(list, latLngArr);
        polylineOptions.k = de.x_2.h(new PatternItem[]{new Gap(), new Dash()});
        polylineOptions.b = 8.0f;
        polylineOptions.c = color;
        // The line is added through clusterRenderer.b, and its handle is stored in groundOverlay.
        areaLayerManager3.groundOverlay = ((MapDelegateWrapper) clusterRenderer.b).addPolyline(polylineOptions);
        return Unit.INSTANCE;
    }
}
