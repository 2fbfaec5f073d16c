/*
 * Lets the user pick a place on a map and returns it to the caller as a result. An incoming
 * address, parsed from a JSON extra, becomes the start selection. Typing in the search box
 * triggers a debounced keyword search, and picking a result sets the selection directly. Tapping a
 * map POI also sets it, and a reverse lookup then fills in its address text. address, marker and
 * city are shared across these callbacks. Location fixes centre the camera only while nothing is
 * selected, and they set the city used for searches. Submit returns the selection with RESULT_OK.
 */
package com.melrerel.mc.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerel.mc.R;
import com.melrerel.mc.modules.Address;
import com.melrerel.mc.ui.adapters.MapSearchResultAdapter;
import com.melrerel.module_common.permission.PermissionRobot;
import com.melrerel.module_common.view.TitleView;
import com.melrerel.module_common.view.activity.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import org.kodein.di.Kodein;
import org.kodein.di.KodeinTrigger;

import static com.melrerel.module_common.utils.ArouterConstantsKt.ROUTE_MAP_ACTIVITY;

@Route(path = ROUTE_MAP_ACTIVITY)
public class MapActivity extends BaseActivity implements TencentLocationListener, MapSearchResultAdapter.ItemClick {
    MapView mapView ;
    TencentMap tencentMap;
    TencentLocationManager locationManager;
    /**
     * At most one marker is kept, because showInfo removes the previous one before adding the
     * next.
     */
    Marker marker ;
    private TitleView title_view ;
    private LinearLayout ll_container ;
    private RelativeLayout rl_search ;
    private TextView tv_submit ;
    private EditText et_search ;
    private ImageView iv_delete ;
    private RecyclerView rc_search_result ;
    private TextView tv_result_cover ;
    private TextView tv_result ;
    Address address ;//地图返回时直接分发的对象
    private Address originalAddress;//进入时已经设置的地址
    //是否要编辑地址 编辑地址不需要搜索区域(看不到)
    Boolean isEdit=false ;


    /**
     * Replaced by the city from the first accepted location fix; searchPoi uses it as the search
     * region.
     */
    private String city = "";

    @Override
    public Kodein getKodein() {
        return null;
    }

    @Override
    public KodeinTrigger getKodeinTrigger() {
        return null;
    }

    /**
     * Requested together in onCreate with request code 100; the location requests below do not
     * check the outcome.
     */
    String[] basicPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        configStatusBar(false,R.color.white, android.R.color.white);
        super.onCreate(savedInstanceState);
        new PermissionRobot(this, 100, basicPermissions).request();

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        title_view=findViewById(R.id.title_view);
        title_view.addOnclickListener(this);
        ll_container =findViewById(R.id.ll_container) ;
        rl_search =findViewById(R.id.rl_search);
        tv_submit =findViewById(R.id.tv_submit);
        et_search =findViewById(R.id.et_search);
        iv_delete =findViewById(R.id.iv_delete);
        rc_search_result=findViewById(R.id.rc_search_result) ;
        tv_result_cover=findViewById(R.id.tv_result_cover) ;
        tv_result=findViewById(R.id.tv_result) ;

        title_view.setRight1Background(Color.parseColor("#ffffff"));
        // The map view is created in code and added to ll_container, so each lifecycle method
        // below forwards to it by hand.
        mapView=new MapView(this);
        tencentMap=mapView.getMap();
        ll_container.addView(mapView);
        locationManager=TencentLocationManager.getInstance(getApplicationContext());
        UiSettings uiSettings = tencentMap.getUiSettings();
        //隐藏或显示比例尺
        uiSettings.setScaleViewEnabled(false);
        //是否允许指南针
        uiSettings.setCompassEnabled(false);
        // In edit mode the search bar and submit button are hidden, leaving POI taps and the
        // title-bar action as the ways to interact.
        if(isEdit){
            rl_search.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
        }
        tencentMap.setOnMapPoiClickListener(new TencentMap.OnMapPoiClickListener() {
            @Override
            public void onClicked(MapPoi mapPoi) {
                //设置地址
                address = new Address(mapPoi.getName(),"",mapPoi.position.latitude,mapPoi.position.longitude);
                geo2Address(mapPoi.position);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any pending delayed search is cancelled on every change, which gives a 500 ms
                // debounce: typing "a" then "b" quickly sends one search for "ab", 500 ms after
                // the last change.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box schedules nothing, so clearing the text only cancels the pending
                // search.
                if(!et_search.getText().toString().isEmpty()){
                    Message localMessage = new Message();
                    // handleMessage ignores what and always searches with the box text as it is
                    // when the delay ends.
                    localMessage.what = 0x00001;
                    handler.sendMessageDelayed(localMessage, 500);
                }
            }
        });

        iv_delete.setOnClickListener((v)->{
            rc_search_result.setVisibility(View.GONE);
            tv_result_cover.setVisibility(View.GONE);
            tv_result.setVisibility(View.GONE);
            et_search.setText("");
        });
        tv_submit.setOnClickListener((v)->{
            // A place must be chosen first; it may come from the caller, a POI tap or a search
            // result.
            if(address==null){
                Toast.makeText(this,"您还没有选取地点！",Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent() ;
            Bundle bundle = new Bundle() ;
            // Returned as a Serializable extra under "address", whereas the incoming address
            // arrives as a JSON string under the same key.
            bundle.putSerializable("address",address);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    public void onRight1TextPress() {
        // Title-bar right action: clears the search UI, then goes back to the starting point.
        et_search.setText("");
        rc_search_result.setVisibility(View.GONE);
        tv_result_cover.setVisibility(View.GONE);
        tv_result.setVisibility(View.GONE);
        // With no incoming address the camera is recentred on a fresh location fix; otherwise the
        // original marker is redrawn with its own address text.
        if(originalAddress==null){
            TencentLocationRequest request = TencentLocationRequest.create();
            request.setRequestLevel(3);
            locationManager.requestLocationUpdates(request,this, Looper.getMainLooper());
        }else{
            showInfo(new LatLng(originalAddress.getLatitude(),originalAddress.getLongitude()),originalAddress.getAddress());
        }

    }

    @Override
    public void initData(Bundle savedInstanceState)  {
        SerializationService  serializationService = ARouter.getInstance().navigation(SerializationService.class);
        serializationService.init(this);
        address = serializationService.parseObject(getIntent().getStringExtra("address"), Address.class);
        // Both fields point to the same object until a POI tap or a search result assigns a new
        // Address, so originalAddress keeps the start point for onRight1TextPress.
        originalAddress = address;
    }

    private void showposition(Double latitude,Double longitude){
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude
                ,longitude), 15f, 0f, 0f));
        tencentMap.moveCamera(cameraUpdate);
    }
    private void showInfo(LatLng mLatLng,String title){
        if (marker != null) {
            marker.hideInfoWindow();
            marker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions(mLatLng);
        markerOptions.infoWindowEnable(true);
        markerOptions.title(title); //传入的信息为一个标签
        marker = tencentMap.addMarker(markerOptions);
        marker.setInfoWindowEnable(true);
        marker.showInfoWindow();
    }

    /**
     * 根据经纬度获取相关地址信息 反向传值
     */
    private void geo2Address(LatLng location){

        TencentSearch search = new TencentSearch(this);
        // Asks for nearby POIs within 1000 m and a short address format.
        Geo2AddressParam param = new Geo2AddressParam(location).getPoi(true).setPoiOptions(
                new Geo2AddressParam.PoiOptions()
                        .setRadius(1000)
                        .setPolicy(2)
                        .setAddressFormat("short"));
        // Records which selection this lookup belongs to. If the user taps POI A and then POI B
        // before A's reply arrives, address by then holds B's object, so A's reply is ignored.
        final Address target = address;
        HttpResponseListener listener = new HttpResponseListener<Geo2AddressResultObject>() {
            @Override
            public void onSuccess(int statusCode, Geo2AddressResultObject responseObject) {
                // Applies only while address still holds the selection this lookup was made for.
                if(responseObject!=null && target==address){
                    // Updates the object that address also points to, so a later submit returns
                    // the resolved text.
                    target.setAddress(responseObject.result.address);
                    showInfo(location,responseObject.result.address);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                Toast.makeText(MapActivity.this,"您选取的坐标没有相关地址信息，请重试！",Toast.LENGTH_SHORT).show();
            }
        };
        search.geo2address(param, listener);
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler runs searchPoi on
     * the main looper, where touching views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            searchPoi(et_search.getText().toString());
        }
    };

    /**
     * 关键字搜索接口*/
    protected void searchPoi(final String searchKey) {
        TencentSearch tencentSearch=new TencentSearch(MapActivity.this);
        // city holds whatever the last accepted location fix set.
        SearchParam.Region region = new SearchParam.Region(city).autoExtend(true);
        SearchParam searchParam = new SearchParam(searchKey, region);
        HttpResponseListener<BaseObject> httpResponseListener=new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject responseObject) {
                if (responseObject == null) {
                    return;
                }
                // The cast assumes keyword search replies arrive as SearchResultObject.
                SearchResultObject obj = (SearchResultObject) responseObject;

                if (obj.data == null) {
                    return;
                }
                rc_search_result.setVisibility(View.VISIBLE);
                tv_result_cover.setVisibility(View.VISIBLE);
                tv_result.setVisibility(View.VISIBLE);

                // A new layout manager and adapter are set on each reply, so every search replaces
                // the previous list.
                rc_search_result.setLayoutManager(new LinearLayoutManager(MapActivity.this));
                MapSearchResultAdapter resultAdapter=new MapSearchResultAdapter(MapActivity.this,obj.data);
                resultAdapter.addOnItemClick(MapActivity.this);
                rc_search_result.setAdapter(resultAdapter);
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // Shows the response text supplied with the failure.
                Toast.makeText(MapActivity.this.getApplicationContext(), responseString, Toast.LENGTH_LONG).show();
            }
        };

        tencentSearch.search(searchParam, httpResponseListener);
    }

    /**
     * search adapter的点击事件*/
    @Override
    public void onItemClick(int position, SearchResultObject.SearchResultData data) {

        // Hides the result list and shows submit, so the chosen result can be returned.
        rc_search_result.setVisibility(View.GONE);
        tv_result_cover.setVisibility(View.GONE);
        tv_result.setVisibility(View.GONE);
        tv_submit.setVisibility(View.VISIBLE);
        // Search results already carry address text, so unlike POI taps no reverse lookup is
        // needed.
        address=new Address(data.title,data.address, data.latLng.latitude,data.latLng.longitude);
        showposition(address.getLatitude(),address.getLongitude());
        showInfo(data.latLng,data.address);
    }

    /**
     *当前位置回调
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        Log.d("tagLocation",tencentLocation.toString()+"   i=="+i+"   s="+s);
        // The camera is centred only when nothing is selected and the callback code is 0. Updates
        // then stop, so later fixes do not pull the camera away; while a place is selected,
        // updates keep arriving until onPause.
        if(address==null && i==0){
            showposition(tencentLocation.getLatitude(),tencentLocation.getLongitude());
            // Sets the region that later keyword searches use.
            city = tencentLocation.getCity();
            locationManager.removeUpdates(this);
        }

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    protected void onStart() {
        mapView.onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Each return to the foreground recentres the camera on the current selection and marks it
        // again.
        if(address!=null){
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(address.getLatitude()
                    ,address.getLongitude()), 15f, 0f, 0f));
            tencentMap.moveCamera(cameraUpdate);
            showInfo(new LatLng(address.getLatitude(),address.getLongitude()),address.getAddress());
        }
        // Location updates are requested on every resume and removed in onPause or inside
        // onLocationChanged.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        locationManager.requestLocationUpdates(request,this, Looper.getMainLooper());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while the activity is not in the foreground.
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The map view is detached from its container before it is destroyed.
        ll_container.removeAllViews();
        mapView.onDestroy();
        super.onDestroy();
    }
}
