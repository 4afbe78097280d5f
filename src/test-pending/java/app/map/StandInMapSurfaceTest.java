package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import maps.standin.StandInMap;
import maps.standin.StandInMapSurface;

/**
 * The map surface stand-in carries the served GoogleMap API: pins, tags, camera and taps.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInMapSurfaceTest {

    @Test
    public void servedMapClassesWorkOnTheStandIn() {
        StandInMapSurface.install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        GoogleMap[] ready = new GoogleMap[1];
        MapSurfaces.getFactory().attach(new Fragment(), container, map -> ready[0] = map);
        GoogleMap map = ready[0];
        assertNotNull(map);
        assertEquals(1, container.getChildCount());

        Marker pin = map.addMarker(new MarkerOptions().position(new LatLng(25.04, 121.54)).title("a")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        pin.setTag("vehicle-1");
        List<Object> tapped = new ArrayList<>();
        map.setOnMarkerClickListener(m -> tapped.add(m.getTag()));
        List<LatLng> mapTaps = new ArrayList<>();
        map.setOnMapClickListener(mapTaps::add);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.04, 121.54), 16f));

        StandInMap standIn = StandInMapSurface.lastMap;
        assertEquals(1, standIn.markersTagged(String.class).size());
        assertEquals(BitmapDescriptorFactory.HUE_GREEN, (Float) standIn.markers.get(0).icon, 0.01f);
        assertTrue(standIn.tapMarker(standIn.markers.get(0)) || !tapped.isEmpty());
        assertEquals("vehicle-1", tapped.get(0));
        standIn.tapMap(new LatLng(25.0, 121.5));
        assertEquals(1, mapTaps.size());
        assertEquals(16f, map.getCameraPosition().zoom, 0.01f);
        pin.remove();
        assertEquals(0, standIn.markers.size());
    }
}
