/*
 * Shows a Baidu map inside a fragment: onCreateView inflates the layout, finds the TextureMapView
 * and configures it in initMap, then baiDu centres the camera on one fixed coordinate and drops a
 * car marker on another. initMap must run first, because it fills mBaiduMap, which baiDu
 * dereferences. A Handler keyed on the message codes below receives the TIMER message posted by
 * setTimer's task, so timed work is handed back to the thread that built the handler.
 */
package com.welrolia.mobileenforcement.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.utils.MyTimeTask;

import java.util.TimerTask;

public class BaiduMapFragment extends Fragment {
    private static final int SUCCESS=1001;
    private static final int ERROR=1002;
    private static final int TIMER=999;

    /**
     * Stays null until onCreateView finds the view, so initMap and baiDu can only run after that
     * lookup.
     */
    private TextureMapView mMapView = null;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    private View view;
    private InfoWindow mInfoWindow;

    private MyTimeTask task;

    public static Fragment newInstance() {
        return new BaiduMapFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root layout attributes are not resolved against a parent;
        // the view is returned unattached and the fragment framework adds it to the container.
        view = inflater.inflate(R.layout.fragment_baidu_map, null);
        mMapView = view.findViewById(R.id.map_fragment_baidu);
        // Order matters: initMap assigns mBaiduMap, and baiDu calls setMapStatus and addOverlay on
        // it.
        initMap();
        baiDu();

        return view;
    }

    private void baiDu() {
        // These Float values unbox and widen to double for LatLng, so the marker carries float
        // rounding (about seven significant digits), not exactly the decimals written here.
        Float data_lat=39.615967f;
        Float data_lon=118.196594f;
        // The camera centre is a different point from the marker, so the marker need not appear in
        // the middle of the screen.
        LatLng cenpt = new LatLng(39.637085,118.18905);
        LatLng llA = new LatLng(data_lat, data_lon);

        // Zoom 12 is applied by setMapStatus at once, with no animation, replacing whatever status
        // the map had.
        MapStatus ms = new MapStatus.Builder().target(cenpt).zoom(12).build();
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
        mBaiduMap.setMapStatus(u);

        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.weizhi_car);
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA);
        mBaiduMap.addOverlay(ooA);
    }

    /**
     * Created as a field with the no-argument constructor, so it binds to the looper of the thread
     * that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:

                    break;
                case TIMER:
                    break;
                default:
                    break;
            }

        }
    };

    private void setTimer() {
        // The 25000 value and the task are handed to MyTimeTask; keeping the result in task keeps
        // the object reachable after this method returns.
        task = new MyTimeTask(25000, new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread, so it only posts TIMER and leaves any view or map
                // work to handleMessage.
                handler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }

    private void initMap() {

        //百度地图LOGO放到右下角
        mMapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
        //去除百度地图比例尺
        mMapView.showScaleControl(false);

        //获取地图控制器
        mBaiduMap = mMapView.getMap();

        //设置地图类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        //允许显示实时交通
        mBaiduMap.setTrafficEnabled(true);

        // Arguments are left, top, right, bottom: a 10 inset on the left and bottom edges, with
        // the bottom being where the logo was just placed.
        mBaiduMap.setViewPadding(10, 0, 0, 10);

        mUiSettings = mBaiduMap.getUiSettings();
        // With rotation gestures off, a two-finger twist no longer turns the map, so its
        // orientation stays as set by the map status.
        mUiSettings.setRotateGesturesEnabled(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initId(View view) {
    }

}
