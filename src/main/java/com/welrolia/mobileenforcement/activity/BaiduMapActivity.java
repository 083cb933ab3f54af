/*
 * Shows a Baidu map screen. Once the views are looked up, the map view is configured. A fixed
 * point then serves as the camera centre at zoom 12, as a marker and as the anchor of a text info
 * window. The activity forwards onResume, onPause and onDestroy to the MapView, because that is
 * how the map view follows the host's lifecycle. Clicks on the two overlay icons are handled in
 * onClick and then passed on to the base class.
 */
package com.welrolia.mobileenforcement.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;

public class BaiduMapActivity extends BaseActivity {
    /**
     * 百度地图
     */
    private MapView mMapView;
    Bundle others;
    private ImageView dwei, tuceng;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    private InfoWindow mInfoWindow;
    private final static String TAG = "BaiduMapActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_baidu_map);
        super.onCreate(savedInstanceState);
        backWithTitle("地图");
        setStatusBar();
    }

    /**
     * On 5.0 and later the layout extends under the status bar, and the bar's colour is
     * theme_color or transparent depending on useThemestatusBarColorr. On 4.4 up to 5.0 the
     * translucent-status flag is added to the window attributes instead. Below 4.4 only a toast is
     * shown.
     */
    private void setStatusBar() {
        //5.0版本以上可以使用该功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局延伸到状态栏下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
             /*
            设置状态栏颜色（5.0以上才可以直接设置状态栏颜色）：true则使用主题色，false则设置为透明
             */
            if (useThemestatusBarColorr) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // The OR keeps every flag the window already has and adds translucent status on
                // top.
                lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                Toast.makeText(this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }

            //安卓6.0以上改变状态栏字体颜色，目前只实现了白底黑字
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                if (useStatusBarColor)
                    //设置状态栏字体为黑色
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    @Override
    public void initViewAfterOnCreate() {
        // The lifecycle overrides below dereference mMapView with no null check, so this lookup
        // has to have run before any of them is called.
        mMapView = $(R.id.map_host_baidu);
        //设置logo位置
        mMapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
        //隐藏缩放比例尺
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启交通图,开启实时路况
        mBaiduMap.setTrafficEnabled(true);
        //设置地图内边距
        mBaiduMap.setViewPadding(10, 0, 0, 10);

        // mUiSettings is fetched from the same map controller, so the gesture setting applies to
        // this map only.
        mUiSettings = mBaiduMap.getUiSettings();
        //禁用旋转手势
        mUiSettings.setRotateGesturesEnabled(false);

        dwei = $(R.id.activity_dingwei);
        tuceng = $(R.id.activity_tuceng);
        // Both icons report to this activity's onClick, which tells them apart by view id.
        registerOnClickListener(this, dwei, tuceng);
    }


    @Override
    public void initDataAfterOnCreate() {

        baiDu();
    }

    @Override
    public void onClick(View v) {
        // In the shown code, dingwei only shows a toast and tuceng only writes a debug log;
        // neither touches the map. Every click, matched or not, then goes on to the base class.
        switch (v.getId()) {
            case R.id.activity_dingwei:
                showToast("刷新当前定位");
                break;
            case R.id.activity_tuceng:
                Log.d(TAG, "图层选项");
                break;
            default:
        }
        super.onClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
    }


    private void baiDu() {
        Float lat = 39.615967f;
        Float lng = 118.196594f;

        LatLng this_dingwei = new LatLng(lat, lng);
        double newLat = 39.637085;
        double newlng = 118.18905;
        // ll is used below as the camera target, the marker position and the info-window anchor,
        // so all three land on one point.
        LatLng ll = new LatLng(newLat, newlng);
        //地图状态更新
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll)
                .zoom(12)//缩放级别12
                .build());
        //更新地图
        mBaiduMap.setMapStatus(mapStatusUpdate);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.weizhi_bj);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .animateType(MarkerOptions.MarkerAnimateType.jump)//动画效果
                .alpha(0.7f)//设置图标透明度(从 0 到 1)
                .perspective(true)//设置 Marker 覆盖物是否根据地图缩放比例沂远大近小的效果
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);


        // The info window's content is a plain Button with the same weizhi_bj image as the marker
        // behind black text, so no layout file is needed for it.
        Button button = new Button(getApplicationContext());
        button.setBackgroundResource(R.mipmap.weizhi_bj);

        button.setTextColor(getResources().getColor(R.color.black));
        int paddingBottom = button.getPaddingBottom();
        button.setText("低排区报警");

        // The y offset of -100 shifts the window 100 pixels up from ll, off the anchor point.
        // showInfoWindow then displays this one window on the map.
        mInfoWindow = new InfoWindow(button, ll, -100);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }
}
