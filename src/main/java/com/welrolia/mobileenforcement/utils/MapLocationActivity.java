/*
 * Shows a Baidu map screen with a location title and a refresh icon, and forwards the activity's
 * lifecycle to the map view. Tapping the icon shows a toast, a location client is built when the
 * views are bound, and onDestroy turns off the my-location layer and stops that client.
 */
package com.welrolia.mobileenforcement.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;

/**
 * 定位页面
 */


public class MapLocationActivity extends BaseActivity {
    private MapView mMapView;
    private InfoWindow mInfoWindow;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    private ImageView dwei;
    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map_location);
        super.onCreate(savedInstanceState);
        backWithTitle("位置信息");
    }


    @Override
    public void initViewAfterOnCreate() {


        mMapView = $(R.id.map_location_baidu);
        mBaiduMap = mMapView.getMap();
        // The client is given the application context, so it does not hold a reference to this
        // activity.
        mLocationClient = new LocationClient(getApplicationContext());
        dwei = $(R.id.location_dingwei);
        // Routes taps on the icon to onClick below.
        registerOnClickListener(this, dwei);
    }

    @Override
    public void initDataAfterOnCreate() {

    }

    @Override
    public void onClick(View v) {
        // Only the refresh icon is matched here; every click, matched or not, still reaches
        // super.onClick afterwards.
        switch (v.getId()) {
            case R.id.location_dingwei:
                showToast("刷新当前定位");
                break;

        }
        super.onClick(v);
    }



    @Override
    protected void onResume() {
        // MapView needs the activity's resume, pause and destroy calls; the three overrides
        // forward them.
        super.onResume();
        //重新启动地图绘制
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止地图绘制
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁地图
        mMapView.onDestroy();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        //停止定位
        mLocationClient.stop();

    }
}
