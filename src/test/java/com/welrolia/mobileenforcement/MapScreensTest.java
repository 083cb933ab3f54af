/*
 * Robolectric tests that the three map screens set up their Baidu maps as expected and get through
 * pause, stop and destroy without error. assertMap checks that a map view is visible, centred on
 * one fixed point at zoom 12 and holding exactly one overlay at a given point. The two locate
 * buttons must each show the refresh toast.
 */
package com.welrolia.mobileenforcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.welrolia.mobileenforcement.activity.BaiduMapActivity;
import com.welrolia.mobileenforcement.activity.HostYjListActivity;
import com.welrolia.mobileenforcement.utils.MapLocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MapScreensTest extends AppTestSupport {

    private static void assertAt(double latitude, double longitude, LatLng point) {
        // 1e-5 degrees is about a metre or less, enough to absorb rounding in LatLng.
        assertEquals(latitude, point.latitude, 1e-5);
        assertEquals(longitude, point.longitude, 1e-5);
    }

    /** The map is centred at zoom 12 and shows exactly one marker, at the given point. */
    private static MarkerOptions assertMap(MapView view, double latitude, double longitude) {
        assertEquals(View.VISIBLE, view.getVisibility());
        BaiduMap map = view.getMap();
        // Both map screens centre on this same point, whatever marker they show.
        assertAt(39.637085, 118.18905, map.getMapStatus().target);
        assertEquals(12f, map.getMapStatus().zoom, 0f);
        // Exactly one overlay: a second marker or any other overlay fails the check.
        assertEquals(1, map.getOverlays().size());
        MarkerOptions marker = (MarkerOptions) map.getOverlays().get(0);
        assertAt(latitude, longitude, marker.getPosition());
        return marker;
    }

    @Test
    public void mapTabShowsCarMarkerAndLeavesCleanly() {
        Intent in = new Intent(context(), HostYjListActivity.class).putExtra("data", "地图");
        ActivityController<HostYjListActivity> host = Robolectric.buildActivity(HostYjListActivity.class, in).setup();
        MapView view = host.get().findViewById(R.id.map_fragment_baidu);
        // The map tab's marker sits away from the centre point.
        assertMap(view, 39.615967, 118.196594);
        // Running the full teardown checks that the map view's lifecycle calls do not throw.
        host.pause().stop().destroy();
    }

    @Test
    public void alarmMapShowsMarkerWithInfoWindowAndLeavesCleanly() {
        ActivityController<BaiduMapActivity> screen = Robolectric.buildActivity(BaiduMapActivity.class).setup();
        MapView view = screen.get().findViewById(R.id.map_host_baidu);
        // This screen's marker is at the centre point itself.
        MarkerOptions marker = assertMap(view, 39.637085, 118.18905);
        // The marker is drawn at 70% opacity.
        assertEquals(0.7f, marker.getAlpha(), 0f);
        Button label = (Button) view.getMap().getInfoWindow().getView();
        assertEquals("低排区报警", label.getText().toString());
        // The info window's button must be attached directly to the map view.
        assertSame(view, label.getParent());
        screen.get().findViewById(R.id.activity_dingwei).performClick();
        waitForToast("刷新当前定位");
        screen.pause().stop().destroy();
    }

    @Test
    public void locationScreenOpensAnswersAndLeavesCleanly() {
        ActivityController<MapLocationActivity> screen = Robolectric.buildActivity(MapLocationActivity.class).setup();
        screen.get().findViewById(R.id.location_dingwei).performClick();
        waitForToast("刷新当前定位");
        screen.pause().stop().destroy();
    }
}
