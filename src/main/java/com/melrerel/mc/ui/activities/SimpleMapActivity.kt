/*
 * Shows a Tencent map where the user picks a place, either by tapping a map POI or by choosing a
 * keyword search result, and returns it to the caller as a Serializable "address" extra with
 * RESULT_OK. An incoming "address" string extra is parsed and centers the camera; otherwise the
 * first successful location fix does. That fix also supplies the city that bounds keyword
 * searches, and location updates stop after it. Typing is debounced through a Handler before
 * searchPoi runs. POI taps go through geo2Address and result taps through onItemClick, and both
 * update the shared address field and the single marker.
 */
package com.melrerel.mc.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.melrerel.mc.R
import com.melrerel.mc.modules.Address
import com.melrerel.mc.ui.adapters.MapSearchResultAdapter
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.tools.net.http.HttpResponseListener
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

import kotlinx.android.synthetic.main.activity_map_layout.*

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein

@Route(path = ROUTE_SIMPLE_MAP_ACTIVITY)
class SimpleMapActivity : BaseActivity(), TencentLocationListener, MapSearchResultAdapter.ItemClick {

    //腾讯地图
    lateinit var mapView: MapView
    /**
     * The only marker on the map; showInfo removes it before adding a new one, so at most one pin
     * is shown.
     */
    var marker: Marker? = null
    lateinit var tencentMap: TencentMap
    lateinit var locationManager: TencentLocationManager
    /**
     * The place returned on submit. It is set from the incoming extra, a POI tap or a search
     * result, and cleared by the right title button.
     */
    var address: Address? = null
    /**
     * Read once in initView, so it must be set before then; true hides the search bar and the
     * submit button at startup.
     */
    @JvmField
    var isEdit: Boolean = false

    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
    }

    override val basicPermissions: Array<String>? = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    override fun getLayoutId(): Int {
        return R.layout.activity_map_layout;
    }

    override fun initView(savedInstanceState: Bundle?) {
        title_view.setRight1Background(Color.parseColor("#ffffff"))
        mapView = MapView(this)
        tencentMap = mapView.map
        ll_container.addView(mapView)
        locationManager = TencentLocationManager.getInstance(this)
        val uiSettings = tencentMap.uiSettings
        uiSettings.isScaleViewEnabled = false
        uiSettings.isCompassEnabled = false
        if (isEdit) {
            rl_search.visibility = View.GONE
            tv_submit.visibility = View.GONE
        }

        tencentMap.setOnMapPoiClickListener(object : TencentMap.OnMapPoiClickListener {
            override fun onClicked(poi: MapPoi) {
                // A tapped POI becomes the address with an empty detail string; geo2Address fills
                // that in and places the marker only if the reverse lookup succeeds.
                address = Address(poi.name, "", poi.position.latitude, poi.position.longitude)
                "tag_map".log("poiLocation==${poi.position} ")
                geo2Address(poi.position)
            }
        })

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Debounce: each edit drops any pending search. Typing at 0 ms and again at 400 ms
                // yields one search at 1400 ms, using the text as it is then, because the handler
                // rereads et_search.
                handler.removeCallbacksAndMessages(null)
                // Clearing the field cancels the pending search without scheduling a new one.
                if (!et_search.text.isNullOrEmpty()) {
                    val msg = Message()
                    msg.what = 1
                    handler.sendMessageDelayed(msg, 1000)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Any edit hides submit until a search result is chosen in onItemClick.
                tv_submit.visibility = View.GONE
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        iv_delete.setOnClickListener { et_search.setText("") }
        tv_submit.setOnClickListener {
            if (address == null) {
                Toast.makeText(this@SimpleMapActivity, "您还没有选取地点！", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent()
                val extras = Bundle()
                // Returned as a Serializable, whereas the incoming address arrives as a string
                // parsed by ARouter's SerializationService.
                extras.putSerializable("address", address)
                intent.putExtras(extras)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }

    /**
     * Relies on initView having already assigned the lateinit tencentMap and locationManager.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val serializationService: SerializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        serializationService.init(this)
        address =  serializationService.parseObject(intent.getStringExtra("address"), Address::class.java)
        // A preset address centers the camera here, and onLocationChanged then leaves the camera
        // alone.
        if (address != null) {
            showposition(address!!.latitude, address!!.longitude)
        }
        val request = TencentLocationRequest.create()
        request.requestLevel = 3
        // Updates are delivered on the main looper, so the camera move and the city assignment
        // happen on the UI thread.
        locationManager.requestLocationUpdates(request, this, Looper.getMainLooper())
    }


    override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {
    }

    override fun onLocationChanged(location: TencentLocation?, p1: Int, p2: String?) {
        // Failed or empty fixes are ignored, and updates keep running until one succeeds.
        if (p1 != TencentLocation.ERROR_OK || location == null) return
        if (address == null) {
            showposition(location!!.latitude, location.longitude)
        }
        "tag_map".log("location==${location}   p1=${p1}  p2=${p2}")
        // Only the first good fix is used. Its city bounds later searches, and updates stop right
        // after it; searches made before it use the initial city value.
        city = location!!.city
        locationManager.removeUpdates(this)
    }

    fun showposition(lat: Double, lng: Double) {
        val latLng = LatLng(lat, lng)
        // Fixed zoom 15 with no tilt or rotation, applied at once by moveCamera.
        val cameraPosition = CameraPosition(
            latLng,                    //中心点坐标，地图目标经纬度
            15f,                    //目标缩放级别
            0f,                    //目标倾斜角[0.0 ~ 45.0] (垂直地图时为0)
            0f                    //目标旋转角 0~360° (正北方为0)
        )
        val cu = CameraUpdateFactory.newCameraPosition(cameraPosition)
        tencentMap.moveCamera(cu)
    }

    private fun showInfo(latLng: LatLng, address: String) {
        // The previous marker is hidden and removed first, so repeated picks never leave stale
        // pins.
        if (marker != null) {
            marker!!.hideInfoWindow()
            marker!!.remove()
        }
        val markerOptions = MarkerOptions(latLng)
                .infoWindowEnable(true)
                .title(address)
        marker = tencentMap.addMarker(markerOptions)
        marker!!.isInfoWindowEnable = true
        marker!!.showInfoWindow()
    }

    /**
     * Starts empty and is replaced by the first fix's city; searchPoi passes it as the search
     * region.
     */
    private var city: String = ""
    /**
     * Reverse-geocodes the tapped point with POI lookup at radius 1000. On success, the resolved
     * text fills address.address and titles the marker.
     */
    private fun geo2Address(latLng: LatLng) {
        //创建搜索
        val search = TencentSearch(this)
        //搜索时自定义参数
        val geo2AddressParam = Geo2AddressParam(latLng).getPoi(true).setPoiOptions(Geo2AddressParam.PoiOptions().setRadius(1000).setPolicy(2).setAddressFormat("short"))
        //搜索
        search.geo2address(geo2AddressParam, object : HttpResponseListener<BaseObject> {
            override fun onSuccess(arg0: Int, arg1: BaseObject?) {
                if (null == arg1) return
                // If address was cleared in the meantime, the safe call skips the update, but the
                // marker is still shown.
                val response = arg1 as Geo2AddressResultObject?
                address?.address = response!!.result.address
                showInfo(latLng, response.result.address)
            }

            override fun onFailure(arg0: Int, arg1: String, arg2: Throwable?) {
                "tag_map".log("poi to geo2Address  latLng=${latLng}  arg0=${arg0}  arg1=${arg1}  arg1=${arg1}")
                // On failure, the address keeps its empty detail string and no marker is placed.
                Toast.makeText(this@SimpleMapActivity, "您选取的坐标没有相关地址信息，请重试！", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Created together with the activity, so it dispatches on that thread's looper. Only what 1
     * triggers a search, and returning false leaves the message unconsumed.
     */
    val handler = Handler(Handler.Callback { msg ->
        if (msg.what == 1) {
            searchPoi(et_search.text.toString())
        }
        false
    })

    /**
     * Searches the keyword within city, requesting the first page of up to 20 results.
     */
    private fun searchPoi(keyWord: String) {
        //创建搜索对象
        val search = TencentSearch(this)
        //搜素参数,参数一：地点名称或关键字, 参数二：搜素区域边界，可以是城市name、行政区域code、矩形区域、圆形区域、多边形区域，详见RegionParam，
        //extend为true时：若矩形对角线长度＜5km,则自动进行半径为5km的圆形区域搜索;若圆形半径<5km,则半径自动扩大到5km并进行圆形区域搜索

        val region = SearchParam.Region(city).autoExtend(true)
        "tag_map".log("search  keyWord=${keyWord}  city=${city}")
        val searchParam = SearchParam(keyWord, region).keyword(keyWord).pageIndex(1).pageSize(20).boundary(region)
        //搜索
        search.search(searchParam, object : HttpResponseListener<BaseObject> {
            override fun onFailure(arg0: Int, arg2: String, arg3: Throwable) {
                "tag_map".log("searchResult  arg0=${arg0}  arg2=${arg2}    arg3=${arg3}")
                // Shows the search SDK's own error message to the user.
                Toast.makeText(this@SimpleMapActivity.applicationContext, arg2, Toast.LENGTH_LONG).show()
            }

            override fun onSuccess(arg0: Int, p1: BaseObject?) {
                "tag_map".log("searchResult  arg0=${arg0}  p1=${p1}")
                // A null response or a null data list leaves any earlier result list as it was.
                if (p1 == null) return
                val obj = (p1 as SearchResultObject)
                if (obj.data == null) return
                rc_search_result.visibility = View.VISIBLE
                tv_result_cover.visibility = View.VISIBLE
                tv_result.visibility = View.VISIBLE
                rc_search_result.layoutManager = LinearLayoutManager(this@SimpleMapActivity)
                // Builds a fresh adapter for each response and wires item taps to onItemClick.
                val adapter = MapSearchResultAdapter(this@SimpleMapActivity, obj.data)
                adapter.addOnItemClick(this@SimpleMapActivity)
                rc_search_result.adapter = adapter

            }
        })
    }

    /**
     * Closes the result list, shows submit and makes the chosen result the address, moving the
     * camera and the marker to it.
     */
    override fun onItemClick(position: Int, data: SearchResultObject.SearchResultData) {
        rc_search_result.visibility = View.GONE
        tv_result_cover.visibility = View.GONE
        tv_result.visibility = View.GONE
        tv_submit.visibility = View.VISIBLE
        address = Address(data.title, data.address, data.latLng.latitude, data.latLng.longitude)
        showposition(address!!.latitude, address!!.longitude)
        showInfo(data.latLng, data.address)
    }

    override fun onRight1TextPress() {
        super.onRight1TextPress()
        // Clearing the pick makes a later submit show the "no place chosen" toast.
        address = null
    }

    /**
     * MapView needs each lifecycle event forwarded; here the map receives onStart before super
     * does.
     */
    override fun onStart() {
        mapView.onStart()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onDestroy() {
        // Stops location updates first, in case no fix ever arrived, then destroys the map before
        // super.
        locationManager.removeUpdates(this)
        mapView.onDestroy()
        super.onDestroy()
    }
}
