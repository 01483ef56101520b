package com.syrevel.family.ui.friends

import app.location.FriendPopAdapter
import app.location.FriendsAdapter
import ads.AdType
import app.analytics.Analytics
import analytics.AppStatus
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.SparseArray
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.n_2
import androidx.viewbinding.ViewBinding
import app.map2.MapActivity
import callbacks.MapReadyHandler
import clicklisteners.PopupItemClickListener
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.locationshare.family.phone.R
import com.syrevel.family.listener.CustomSensorListener
import com.syrevel.family.ui.weather.WeatherAlertsActivity
import com.syrevel.familyf.utils.FlowBus
import controls.MapControlsListener
import app.binding.FriendsMapBinding
import app.binding.RecyclerListBinding
import app.dialog.BatteryDialog
import app.dialog.InvitationCodeDialog
import app.friends.ui.FriendActionsImpl
import app.friends.ui.FriendsMapDismissListener
import friendsmap.SensorChangeCallback
import insets.WindowInsetsHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.MapItemClickListener
import listeners.PermissionResultCallback
import logging.Logger
import app.map.AreaMapper
import app.map.LocationHelper
import app.map.MapMarkers
import app.map.NameMarkerRenderer
import app.model.AlertResponse
import app.model.MemberLocation
import app.model.UserLocation
import popup.PopupFactory
import app.prefs.AppSettings
import tasks.DelayedTask
import app.ui.ViewUtils
import share.MarginAnimator
import utils.PermissionUtils
import share.ShareListUtils
import app.viewmodel.FriendsMapViewModel
import viewmodel.LoadWeatherAlertsTask
import viewmodel.LocationPollTask
import viewmodel.UpdateFriendLocationTask

/**
 * Google Map Activity
 */
class FriendsMapActivity :
    MapActivity<FriendsMapBinding>(),
    GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnInfoWindowCloseListener,
    GoogleMap.OnMarkerClickListener {

    inner class MapControls : MapControlsListener() {
        // zoom +
        override fun zoomIn() {
            map?.animateCamera(CameraUpdateFactory.zoomIn(), null)
        }

        // zoom -
        override fun zoomOut() {
            map?.animateCamera(CameraUpdateFactory.zoomOut(), null)
        }

        override fun openAlerts() {
            showAlerts()
        }

        // show invitation code dialog
        override fun showShareDialog() {
            Analytics.logEvent("", Pair("", ""))

            val invitationCode = AppSettings.userInfo?.inviteCode
            if (invitationCode.isNullOrEmpty()) {
                ToastUtils.a(R.string.pt999_request_fail)
                return
            }

            val addFriendCallback = AddFriendCallback(this@FriendsMapActivity)

            val dialog = InvitationCodeDialog(invitationCode, addFriendCallback)
            val fm = supportFragmentManager
            if (AppStatus.isInForeground) {
                dialog.show(fm, "")
            }
        }

        override fun showFriendShare() {
            Analytics.logEvent("")

            val dialog = BatteryDialog(ShareLocationCallback(this@FriendsMapActivity))
            shareDialog = dialog
            val fm = supportFragmentManager
            dialog.showDialog(fm)
        }

        override fun enableLocation() {
            checkLocationPermission(viewModel.noPermission, this@FriendsMapActivity)
        }

        override fun disableLocation() {
            openLocationSettings(viewModel.noPermission, this@FriendsMapActivity)
        }

        private inner class AddFriendCallback(private val activity: FriendsMapActivity) :
            Function1<String, Unit> {
            override fun invoke(inviteCode: String) {
                AddFriendsActivity.Launcher.launch(activity)
            }
        }

        private inner class ShareLocationCallback(private val activity: FriendsMapActivity) :
            Function1<Boolean, Unit> {
            override fun invoke(granted: Boolean) {
                if (!granted) {
                    return
                }

                locationPermissionLauncher?.launch(PermissionUtils.locationPermission(activity))
            }
        }
    }

    var selectedFriend: MemberLocation? = null
    var selectedMarker: Marker? = null
    var firstResume = true
    val viewModel: FriendsMapViewModel by viewModels()
    val markerMap = LinkedHashMap<Long, Marker>()
    var markerZ: Float = 1f
    var friends: List<MemberLocation>? = null
    val alertsMap = LinkedHashMap<Long, AlertResponse>()
    var markers: SparseArray<Marker>? = null
    val sensorListener: CustomSensorListener by lazy {
        CustomSensorListener()
    }

    val popupAdapter: n_2 by lazy {
        n_2(this).apply {
            ViewUtils.applyDivider(this, this@FriendsMapActivity)
        }
    }

    // 我的成员列表
    val mapAdapter: FriendsAdapter by lazy {
        FriendsAdapter("").apply {
            setLifecycleOwner(this@FriendsMapActivity)
        }
    }

    // Friends selection list
    val listAdapter: FriendPopAdapter by lazy {
        FriendPopAdapter()
    }

    var locationPermissionLauncher: ActivityResultLauncher<String>? =
        null

    var friendPopup: PopupWindow? = null // pop
    var cameraAnimator: ValueAnimator? = null
    var avatarAnimator: ObjectAnimator? = null
    var shareDialog: BatteryDialog? = null
    var backEnabled = true
    var friendId: Long? = null

    override fun shouldShowMarker(): Boolean {
        return backEnabled
    }

    override val isSplashScreen: Boolean
        get() = true

    override fun createBinding(): ViewBinding {
        val binding = DataBindingUtil.setContentView<FriendsMapBinding>(
            this, R.layout.activity_friends_map
        )
        return binding
    }

    override fun initView() {
        val extras = intent.extras
        friendId = extras?.getLong("")
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.listener = MapControls()
        ViewCompat.setOnApplyWindowInsetsListener(binding.topBar, WindowInsetsHandler(29))
        binding.statusView.setType(0)
        updateTip(null)

        val popupListView = DataBindingUtil.inflate<RecyclerListBinding>(
            layoutInflater, R.layout.pop_choose_friend, null, false
        )
        popupListView.layoutManager = LinearLayoutManager(this)
        popupListView.setItemDecoration(popupAdapter)
        popupListView.adapter = listAdapter
        listAdapter.itemClickListener = PopupItemClickListener(this, 17)

        friendPopup = PopupFactory.create(popupListView.root, -1, 4)
        friendPopup?.isOutsideTouchable = false
        friendPopup?.isFocusable = false
        friendPopup?.setOnDismissListener(FriendsMapDismissListener(this))

        binding.setLayoutManager(LinearLayoutManager(this))
        binding.adapter = mapAdapter
        binding.setItemDecoration(popupAdapter)
        mapAdapter.setActivity(this)
        mapAdapter.itemClickListener = MapItemClickListener(this)
        mapAdapter.actionListener = FriendActionsImpl(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        viewModel.removedFriendId.observe(this) { k: Long ->
            // Remove friend
            markerMap.remove(k)?.remove()
            mapAdapter.items.removeAt(mapAdapter.currentPosition)
            mapAdapter.notifyItemRemoved(mapAdapter.currentPosition)
            listAdapter.notifyDataSetChanged()

            // clear the selection if the selected friend is gone
            var obj: MemberLocation? = null
            for (item in listAdapter.items) {
                if (item.id == listAdapter.selectedId) {
                    obj = item
                    break
                }
            }
            if (obj == null) {
                listAdapter.selectedId = null
            }
            updateTip(null)
        }

        viewModel.shareState.observe(this) {
            mapAdapter.items[mapAdapter.currentPosition].shareState = it
            mapAdapter.notifyItemChanged(mapAdapter.currentPosition)
        }

        viewModel.friends.observe(this) { // 刷新朋友列表
            friends = it
            mapAdapter.setList(it, null)
            listAdapter.setList(it, null)
            updateMarkers()
            updateTip(null)
            clickEnabled = false
            binding.root.postDelayed(DelayedTask(this, 1), 500L)

            launch(block = RefreshFriendAlertsTask(this, null))
        }

        viewModel.locationUpdate.observe(this) {
            val selectedAddress = it.first
            val list = it.second // new list for refresh mapAdapter
            val address = it.third

            mapAdapter.setList(list, null)
            listAdapter.setList(list, null)

            val positionNew = LatLng(selectedAddress.latitude, selectedAddress.longitude)

            map?.let { googleMap ->
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        positionNew, googleMap.cameraPosition?.zoom ?: 16f
                    )
                )
            }

            // get marker details
            val markerCurrent = markerMap[selectedAddress.userId]
            val qdCurrent = markerCurrent?.tag

            if (qdCurrent is Triple<*, *, *>) {
                val friend = qdCurrent.first

                // 判断更新的动态是不是当前选中的朋友, 如果是相同朋友, 但是数据发生了变化, 则同步获取到的数据
                if (friend is MemberLocation && friend.id == selectedAddress.userId) {
                    friend.longitude = selectedAddress.longitude
                    friend.latitude = selectedAddress.latitude
                    friend.timestamp = selectedAddress.timestamp
                    friend.accuracy = selectedAddress.accuracy
                    if (address != friend.address) {
                        friend.address = address
                    }
                    markerCurrent?.tag = Triple(friend, qdCurrent.second, qdCurrent.third)
                }
            }

            markerCurrent?.position = positionNew
            markerCurrent?.showInfoWindow()
        }

        viewModel.nameUpdate.observe(this) {
            try {
                var position = -1
                run {
                    var index = 0
                    listAdapter.items.forEach { item ->
                        if (item.id == it.second) {
                            position = index
                            return@run
                        }
                        index++
                    }
                }
                listAdapter.notifyItemChanged(position)

                val selectedId = listAdapter.selectedId
                val friend = it.second
                if (selectedId != null && selectedId == friend) {
                    updateTip(it.first)
                }

                val marker = markerMap[it.second]
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                    NameMarkerRenderer.render(it.first)
                )

                marker?.setIcon(bitmapDescriptor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        viewModel.areas.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                markers = AreaMapper.addAreas(map, list)
            }
        }

        viewModel.friendAlerts.observe(this) { qd ->
            val alertFriend = qd.first
            val alert = qd.third

            val marker = markerMap[alertFriend.id]
            if (marker != null && !marker.isInfoWindowShown) {
                // reset the previously selected marker's icon and highlight this one
                val selectedTag = selectedMarker?.tag as Triple<*, *, *>?
                if (selectedTag != null) {
                    val friendNowSelected = selectedTag.first

                    if (friendNowSelected is MemberLocation) {
                        val bitmap = NameMarkerRenderer.render(friendNowSelected.nickname)
                        val bitmapDescriptor1 = BitmapDescriptorFactory.fromBitmap(bitmap)
                        selectedMarker?.setIcon(bitmapDescriptor1)
                    }
                }

                marker.tag = qd
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.anchor_mark_3))
                marker.showInfoWindow()
            }

            launch(block = ShowFriendAlertTask(alert, this, alertFriend, marker, null))
        }

        locationPermissionLauncher = registerForActivityResult(
            RequestPermission(), PermissionResultCallback(this, 18)
        )

        FlowBus.with<UserLocation>("").register(this) { locationData ->
            val friend = selectedFriend
            if (friend != null && locationData.userId == friend.id) {
                Logger.d("")
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = UpdateFriendLocationTask(locationData, viewModel, null)
                )
            } else {
                Logger.d("")
            }
        }
    }

    override fun onPostInit() {
        // init google map
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_friends) as SupportMapFragment?
        mapFragment?.view?.isClickable = false
        mapFragment?.getMapAsync(MapReadyHandler(this, 2))
        refreshFriends()

        val bottomPanel = binding.bottomPanel
        val params = bottomPanel.layoutParams as LinearLayout.LayoutParams
        val animator = ValueAnimator.ofInt(params.bottomMargin, 0).also {
            it.duration = 200L
        }.apply {
            addUpdateListener(MarginAnimator(params, bottomPanel))
        }
        cameraAnimator = animator

        avatarAnimator = binding.loadingIcon.run {
            ObjectAnimator.ofFloat(this, "", 0f, 1080f).also {
                it.duration = 2_000
                it.repeatMode = ValueAnimator.RESTART
            }
        }

        lifecycle.addObserver(sensorListener)
        sensorListener.callback = SensorChangeCallback(this)

        binding.bannerView.load(this, AdType.FRIENDS_MAP)

        Analytics.logEvent("")
        Analytics.logEvent("", Pair("", ""))
        Analytics.logEvent("", Pair("", ""))
    }

    override fun onMapPrepared() {}

    override fun onMapClick(latLng: LatLng) {
        focusSelectedMarker()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        focusSelectedMarker()
        return true
    }

    override fun onChanged(granted: Boolean) {
        if (!granted) {
            return
        }

        // refresh only when granted and a list is still empty
        if (mapAdapter.items.isEmpty() || listAdapter.items.isEmpty()) {
            refreshFriends()
        }
    }

    fun refreshFriends() {
        if (!LocationHelper.hasLocationPermission()) {
            viewModel.noPermission.value = true
        }
        viewModel.loadFriends()
        viewModel.loadAreas()
    }

    fun focusSelectedMarker() {
        selectedFriend ?: return
        if (selectedMarker == null ||
            selectedMarker?.isInfoWindowShown == true
        ) return

        selectedMarker?.showInfoWindow()
        val currentLongLat: LatLng = map?.cameraPosition?.target ?: return

        map?.let {
            val zoom = it.cameraPosition?.zoom ?: 16f
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLongLat, zoom))
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        Logger.d("" + marker.tag)

        val selectedTag = selectedMarker?.tag as Triple<*, *, *>? ?: return

        val selectedAddress = selectedTag.first
        if (selectedAddress !is MemberLocation) {
            return
        }

        // look up the alerts of the selected friend
        alertsMap[selectedAddress.id]?.run {
            if (!alerts.isNullOrEmpty()) {
                Analytics.logEvent("")

                val alertList = ArrayList(this.alerts)
                WeatherAlertsActivity.Launcher.launch(
                    this@FriendsMapActivity,
                    selectedAddress.id,
                    alertList,
                    0L,
                    selectedAddress.latitude,
                    selectedAddress.longitude
                )
            }
        }
    }

    override fun onInfoWindowClose(marker: Marker) {
        focusSelectedMarker()
    }

    fun updateMarkers() {
        val list = friends ?: return
        for (item in list) {
            val marker = markerMap[item.id]
            // if null add marker to map
            if (marker == null) {
                val newMarker = map?.addMarker(
                    MarkerOptions()
                        .position(
                            LatLng(
                                item.latitude ?: 0.0, item.longitude ?: 0.0
                            )
                        )
                        .zIndex(1f)
                        .anchor(0.5f, 0.5f)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                NameMarkerRenderer.render(item.nickname)
                            )
                        )
                )
                if (newMarker != null) {
                    markerMap[item.id] = newMarker
                }
            } else {
                marker.position = LatLng(
                    item.latitude ?: 0.0, item.longitude ?: 0.0
                )
            }
        }
    }

    // Select friend & update selection and address
    fun selectFriend(index: Int, friendNowSelected: MemberLocation) {
        selectedFriend = friendNowSelected
        map?.let {
            MapMarkers.moveCamera(
                it, friendNowSelected.latitude, friendNowSelected.longitude
            )
        }

        // bring the selected marker to the front
        val marker = markerMap[friendNowSelected.id]
        marker?.let {
            markerZ += 1f
            marker.zIndex = markerZ
        }

        listAdapter.selectedId = listAdapter.items[index].id
        listAdapter.notifyDataSetChanged()
        updateTip(friendNowSelected.nickname)

        if (AppSettings.weatherAlertsEnabled) {
            if (AppSettings.weatherAlertsEnabled) {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = LoadWeatherAlertsTask(friendNowSelected, viewModel, null)
                )
            }
        }

        // start polling the selected friend's location every 15 seconds
        Logger.d("")
        viewModel.trackedFriendId = friendNowSelected.id
        val trackedId = viewModel.trackedFriendId
        if (!viewModel.isTracking && trackedId != 0L) {
            viewModel.isTracking = true
            Logger.d("")
            val timer = viewModel.pollTimer
            timer.paused = false
            timer.start(0L, 15000L, LocationPollTask(viewModel))
        }
    }

    fun updateTip(address_sp: String?) {
        if (address_sp != null) {
            viewModel.tip.value = address_sp
            return
        }

        val flag = viewModel.tip

        if (listAdapter.items.isEmpty()) {
            flag.value = getString(R.string.pt999_map_nofriend)
            return
        }

        var obj: MemberLocation? = null
        for (item in listAdapter.items) {
            if (item.nickname == flag.value) {
                obj = item
                break
            }
        }

        if (obj == null) {
            flag.value = getString(R.string.pt999_map_choose)
        }
    }

    override fun onResume() {
        super.onResume()

        launch {
            val ignored = ShareListUtils.check()
            var showTip = true
            if (!ignored) {
                val powerManager = getSystemService("") as PowerManager
                if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    showTip = false
                }
            } else {
                showTip = false
            }

            viewModel.batteryTipVisible.set(showTip)

            if (showTip && firstResume) {
                firstResume = false
                Analytics.logEvent("")
            }
        }
    }

    override fun onRestart() {
        super.onRestart()

        viewModel.isTracking = true
        Logger.d("")
        viewModel.pollTimer.paused = false
    }

    override fun onStop() {
        super.onStop()

        viewModel.isTracking = false
        Logger.d("")
        viewModel.pollTimer.paused = true
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger.d("")
        viewModel.isTracking = false
        viewModel.trackedFriendId = 0L
        viewModel.pollTimer.cancel()
    }

    object Launcher {
        fun launch(context: Context) {
            val intent = Intent(context, FriendsMapActivity::class.java)
            context.startActivity(intent)
        }
    }
}
