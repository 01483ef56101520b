/*
 * Shows a map of friends who share their location with the user, with a friend list, a
 * friend-picker popup and one name marker per friend, kept in markerMap by user id. initView wires
 * the binding, adapters and popup; initData subscribes to the view model's LiveData results and to
 * the location bus; onPostInit requests the map asynchronously, starts the first fetch and builds
 * the animators. Selecting a friend moves the camera, raises that friend's marker, updates the tip
 * text and starts a 15-second polling task on the view model's repository. onStop pauses that
 * task, onRestart resumes it and onDestroy stops it.
 */
package com.syrevel.family.ui.friends

import app.location.FriendPopAdapter
import app.location.FriendsAdapter
import ads.BannerScene as AdType
import app.analytics.Analytics
import app.state.AppState as AppStatus
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBinding
import app.map2.MapActivity
import app.history.MapSetupCallback
import app.listeners.DispatchingListener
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dispatch.ForwardingCallback
import app.dispatch.ActionDispatcher
import logging.Logger
import app.map.AreaMapper
import app.map.LocationHelper
import app.map.MapMarkers
import app.map.NameMarkerRenderer
import app.model.AlertResponse
import app.model.MemberLocation
import app.model.UserLocation
import app.popup.PopupFactory
import app.prefs.AppSettings
import app.dispatch4.DispatchRunnable
import app.ui.ViewUtils
import share.MarginAnimator
import utils.PermissionUtils
import share.ShareListUtils
import app.viewmodel.FriendsMapViewModel
import app.viewmodel.FriendsMapLoadContinuation
import app.viewmodel.LaunchAction
import app.viewmodel.FriendsMapLoader

/**
 * Google Map Activity
 */
class FriendsMapActivity :
    MapActivity<FriendsMapBinding>(),
    GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnInfoWindowCloseListener,
    GoogleMap.OnMarkerClickListener {

    /**
     * Click handlers set on the layout through binding.setListener in initView; every action reads
     * or changes the enclosing activity's state.
     */
    inner class MapControls : MapControlsListener() {
        /** The screen these controls act on (the binding's click actions reach it through this). */
        val host: FriendsMapActivity
            get() = this@FriendsMapActivity

        // zoom +
        override fun zoomIn() {
            // map stays null until the asynchronous map setup has supplied it, so zooming before
            // then does nothing.
            map?.animateCamera(CameraUpdateFactory.zoomIn(), null)
        }

        // zoom -
        override fun zoomOut() {
            map?.animateCamera(CameraUpdateFactory.zoomOut(), null)
        }

        override fun openAlerts() {
            // Reuses the info-window click path; with no selected marker nothing happens.
            selectedMarker?.let { onInfoWindowClick(it) }
        }

        // show invitation code dialog
        override fun showShareDialog() {
            Analytics.logCustomEvent("", Pair("", ""))

            // A null or empty invitation code ends here with a failure toast, before any dialog is
            // built.
            val invitationCode = AppSettings.config?.code
            if (invitationCode.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.pt999_request_fail)
                return
            }

            val addFriendCallback = AddFriendCallback(this@FriendsMapActivity)

            val dialog = InvitationCodeDialog(invitationCode, addFriendCallback)
            val fm = supportFragmentManager
            // The dialog is shown only while the app is in the foreground; otherwise it is built
            // and dropped.
            if (AppStatus.isInForeground) {
                dialog.show(fm, "")
            }
        }

        override fun showFriendShare() {
            Analytics.logCustomEvent("")

            val dialog = BatteryDialog(ShareLocationCallback(this@FriendsMapActivity))
            // Kept in shareDialog so the rest of the screen can reach the open dialog.
            shareDialog = dialog
            val fm = supportFragmentManager
            dialog.show(fm)
        }

        override fun enableLocation() {
            refreshAfterPermission(viewModel.isRefreshing, this@FriendsMapActivity)
        }

        override fun disableLocation() {
            retryPermissionRequest(viewModel.isRefreshing, this@FriendsMapActivity)
        }

        /**
         * Passed to InvitationCodeDialog as its String callback; the code argument is ignored and
         * the callback only opens AddFriendsActivity.
         */
        private inner class AddFriendCallback(private val activity: FriendsMapActivity) :
            Function1<String, Unit> {
            override fun invoke(inviteCode: String) {
                activity.startActivity(Intent(activity, AddFriendsActivity::class.java))
            }
        }

        /**
         * Passed to BatteryDialog; on true it requests location permission through the launcher
         * registered in initData, and on false it does nothing. If the launcher is still null, the
         * request is skipped.
         */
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

    /**
     * Set only by selectFriend; focusSelectedMarker and the location-bus handler do nothing while
     * it is null.
     */
    var selectedFriend: MemberLocation? = null
    /**
     * Its tag is read as a Triple whose first element is a MemberLocation, both in
     * onInfoWindowClick and in the friendDetail observer.
     */
    @JvmField var selectedMarker: Marker? = null
    /**
     * Makes the battery-tip analytics event fire at most once per activity instance: on the first
     * resume in which the tip is shown.
     */
    var firstResume = true
    val viewModel: FriendsMapViewModel by viewModels()
    /**
     * One marker per user id. updateMarkers adds entries and the delete observer removes them.
     */
    val markerMap = LinkedHashMap<Long, Marker>()
    /**
     * Only ever grows, so the latest selected marker is drawn on top: markers start at z 1, the
     * first selection gives 2, the next 3.
     */
    var markerZ: Float = 1f
    @JvmField var friends: List<MemberLocation>? = null
    /**
     * Alerts by user id; onInfoWindowClick looks up the selected friend here.
     */
    @JvmField val alertsMap = LinkedHashMap<Long, AlertResponse>()
    /**
     * Holds whatever AreaMapper.addAreaCircles returned for the last non-empty place list.
     */
    var markers: SparseArray<Marker>? = null
    val sensorListener: CustomSensorListener by lazy {
        CustomSensorListener()
    }

    /**
     * A vertical divider decoration shared by the popup list and the main friend list.
     */
    val popupAdapter: DividerItemDecoration by lazy {
        DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            ViewUtils.applyDivider(this, this@FriendsMapActivity)
        }
    }

    // 我的成员列表
    val mapAdapter: FriendsAdapter by lazy {
        // The main friend list bound through the layout; rows are removed and changed by index
        // using its selectedPosition.
        FriendsAdapter("").apply {
            showActionsPopup(this@FriendsMapActivity)
        }
    }

    // Friends selection list
    val listAdapter: FriendPopAdapter by lazy {
        // Rows of the friend-picker popup; its selectedId marks the chosen friend and drives the
        // tip text.
        FriendPopAdapter()
    }

    /**
     * Assigned in initData; any launch before that is skipped by the safe call.
     */
    var locationPermissionLauncher: ActivityResultLauncher<String>? =
        null

    var friendPopup: PopupWindow? = null // pop
    var cameraAnimator: ValueAnimator? = null
    var avatarAnimator: ObjectAnimator? = null
    var shareDialog: BatteryDialog? = null

    // The names FriendsMapBinding2's click actions use for the animators and the friend chooser above.
    val expandAnimator: ValueAnimator?
        get() = cameraAnimator
    val refreshAnimator: ObjectAnimator?
        get() = avatarAnimator
    val listPopup: PopupWindow?
        get() = friendPopup
    /**
     * Returned by shouldShowMarker.
     */
    @JvmField var backEnabled = true
    /**
     * Stays null when the intent has no extras; Bundle.getLong returns 0 when the key is absent.
     */
    var friendId: Long? = null

    override fun shouldShowMarker(): Boolean {
        return backEnabled
    }

    override val isSplashScreen: Boolean
        get() = true

    override fun createBinding(): FriendsMapBinding {
        // Inflates the layout and installs it as the content view in one step.
        val binding = DataBindingUtil.setContentView<FriendsMapBinding>(
            this, R.layout.activity_friends_map
        )
        return binding
    }

    override fun initView() {
        val extras = intent.extras
        friendId = extras?.getLong("")
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.setListener(MapControls())
        // Lets WindowInsetsHandler adjust the footer for system window insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.footerLayout, WindowInsetsHandler(29))
        binding.tipView.type = 0
        // The popup list is still empty here, so this sets the no-friend message.
        updateTip(null)

        val popupListView = DataBindingUtil.inflate<RecyclerListBinding>(
            layoutInflater, R.layout.pop_choose_friend, null, false
        )
        popupListView.layoutManager = LinearLayoutManager(this)
        popupListView.setItemDecoration(popupAdapter)
        popupListView.adapter = listAdapter
        // Popup row clicks are routed back to this activity through DispatchingListener.
        listAdapter.setOnItemClickListener(DispatchingListener(this, 17))

        friendPopup = PopupFactory.createPopup(popupListView.root, -1)
        // With both flags false, touches outside do not dismiss the popup and the screen below
        // keeps receiving them; the dismiss listener reports back to this activity.
        friendPopup?.isOutsideTouchable = false
        friendPopup?.isFocusable = false
        friendPopup?.setOnDismissListener(FriendsMapDismissListener(this))

        binding.setLayoutManager(LinearLayoutManager(this))
        binding.setMarkerAdapter(mapAdapter)
        binding.setItemDecoration(popupAdapter)
        // Gives the main list the empty view it shows when there are no friends.
        mapAdapter.showFriendsEmptyView(this)
        mapAdapter.setOnItemClickListener(ForwardingCallback(this))
        mapAdapter.funListener = FriendActionsImpl(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // Runs after a friend is deleted. It removes the marker from the map and from markerMap,
        // removes the main-list row at selectedPosition, and removes every popup row with that
        // user id.
        viewModel.deleteSuccessUserId.observe(this) { k: Long ->
            // Remove friend
            markerMap.remove(k)?.remove()
            mapAdapter.data.removeAt(mapAdapter.selectedPosition)
            mapAdapter.notifyItemRemoved(mapAdapter.selectedPosition)
            listAdapter.data.removeAll { it.userId == k }
            listAdapter.notifyDataSetChanged()

            // clear the selection if the selected friend is gone
            var obj: MemberLocation? = null
            // If the popup's selected friend is no longer in its list, the selection is cleared;
            // updateTip then recomputes the tip from the remaining friends.
            for (item in listAdapter.data) {
                if (item.userId == listAdapter.selectedId) {
                    obj = item
                    break
                }
            }
            if (obj == null) {
                listAdapter.selectedId = null
            }
            updateTip(null)
        }

        viewModel.count.observe(this) {
            // Writes the follow state onto the currently selected row of the main list only.
            mapAdapter.data[mapAdapter.selectedPosition].isFollow = it
            mapAdapter.notifyItemChanged(mapAdapter.selectedPosition)
        }

        viewModel.sharedList.observe(this) { // 刷新朋友列表
            // Stored for updateMarkers. Each adapter gets its own mutable copy, so a change to one
            // list does not reach the other.
            friends = it
            mapAdapter.setDiffNewData(it.toMutableList(), null)
            listAdapter.setDiffNewData(it.toMutableList(), null)
            updateMarkers()
            updateTip(null)
            autoMoveCamera = false
            // Queues a follow-up action on the root view half a second after the lists and markers
            // are refreshed.
            binding.root.postDelayed(DispatchRunnable(this, 1), 500L)

            launch(block = FriendsMarkerLookupCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        }

        // The Triple holds the friend's new location, the refreshed list and the resolved address.
        // The camera moves there and keeps the current zoom, or uses 16 when the camera has none.
        viewModel.friendsResult.observe(this) {
            val selectedAddress = it.first
            val list = it.second // new list for refresh mapAdapter
            val address = it.third

            mapAdapter.setDiffNewData(list.toMutableList(), null)
            listAdapter.setDiffNewData(list.toMutableList(), null)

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

            // Only a marker tagged with the same friend's MemberLocation gets its fields synced.
            // The tag is rebuilt with the same second and third values so readers of the Triple
            // see the new data.
            if (qdCurrent is Triple<*, *, *>) {
                val friend = qdCurrent.first

                // 判断更新的动态是不是当前选中的朋友, 如果是相同朋友, 但是数据发生了变化, 则同步获取到的数据
                if (friend is MemberLocation && friend.userId == selectedAddress.userId) {
                    friend.lon = selectedAddress.longitude
                    friend.lat = selectedAddress.latitude
                    friend.updateTime = selectedAddress.updateTime
                    // battery is filled from the location's elevation field, as the view model
                    // delivers it.
                    friend.battery = selectedAddress.elevation
                    if (address != friend.address) {
                        friend.address = address
                    }
                    markerCurrent?.tag = Triple(friend, qdCurrent.second, qdCurrent.third)
                }
            }

            // The marker moves and opens its info window even when its tag is not a matching
            // Triple.
            markerCurrent?.position = positionNew
            markerCurrent?.showInfoWindow()
        }

        // The Pair holds the new name first and the user id second. The popup row, the tip (only
        // if that user is selected) and the marker icon are refreshed, and any exception is
        // printed rather than thrown.
        viewModel.renamePlaceResult.observe(this) {
            try {
                var position = -1
                // The labeled run lets return@run leave the forEach at the first match; position
                // stays -1 when the user id is absent.
                run {
                    var index = 0
                    listAdapter.data.forEach { item ->
                        if (item.userId == it.second) {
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
                    NameMarkerRenderer.renderNameBitmap(it.first)
                )

                marker?.setIcon(bitmapDescriptor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // An empty or null place list keeps the previous circles and markers value.
        viewModel.placeList.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                markers = AreaMapper.addAreaCircles(map, list)
            }
        }

        // The Triple carries the friend first and the alert data third. Only when that friend has
        // a marker whose info window is closed does the highlight move: the previous marker gets
        // its name icon back and this one gets the anchor icon.
        viewModel.friendDetail.observe(this) { qd ->
            val alertFriend = qd.first
            val alert = qd.third

            val marker = markerMap[alertFriend.userId]
            if (marker != null && !marker.isInfoWindowShown) {
                // reset the previously selected marker's icon and highlight this one
                val selectedTag = selectedMarker?.tag as Triple<*, *, *>?
                if (selectedTag != null) {
                    val friendNowSelected = selectedTag.first

                    if (friendNowSelected is MemberLocation) {
                        val bitmap = NameMarkerRenderer.renderNameBitmap(friendNowSelected.nickname)
                        val bitmapDescriptor1 = BitmapDescriptorFactory.fromBitmap(bitmap)
                        selectedMarker?.setIcon(bitmapDescriptor1)
                    }
                }

                marker.tag = qd
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.anchor_mark_3))
                marker.showInfoWindow()
            }

            // Launched whether or not the highlight changed, and marker may be null here.
            launch(block = FriendsMarkerSelectCoroutine(alert, this, alertFriend, marker, null) as suspend CoroutineScope.() -> Unit)
        }

        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // stays in setup code rather than in a click handler.
        locationPermissionLauncher = registerForActivityResult(
            RequestPermission(), ActionDispatcher(this, 18)
        )

        // Location updates are acted on only for the currently selected friend; they are reloaded
        // on the IO dispatcher in viewModelScope, and all other updates are just logged.
        FlowBus.getOrCreateBus<UserLocation>("").register(this) { locationData ->
            val friend = selectedFriend
            if (friend != null && locationData.userId == friend.userId) {
                Logger.d("")
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = FriendsMapLoader(locationData, viewModel, null) as suspend CoroutineScope.() -> Unit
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
        // The map arrives later through MapSetupCallback, so marker code run before then sees map
        // as null.
        mapFragment?.getMapAsync(MapSetupCallback(this, 2))
        refreshFriends()

        val bottomPanel = binding.headerLayout
        // The cast requires the header's parent to be a LinearLayout.
        val params = bottomPanel.layoutParams as LinearLayout.LayoutParams
        // Animates the header's bottom margin from its current value down to 0 over 200 ms;
        // MarginAnimator applies each frame.
        val animator = ValueAnimator.ofInt(params.bottomMargin, 0).also {
            it.duration = 200L
        }.apply {
            addUpdateListener(MarginAnimator(params, bottomPanel))
        }
        cameraAnimator = animator

        avatarAnimator = binding.closeButton.run {
            // Animates closeButton from 0 to 1080 over 2 seconds; RESTART mode means each repeat
            // starts again from 0.
            ObjectAnimator.ofFloat(this, "", 0f, 1080f).also {
                it.duration = 2_000
                it.repeatMode = ValueAnimator.RESTART
            }
        }

        // The sensor listener follows this activity's lifecycle, and its angle changes go to
        // SensorChangeCallback.
        lifecycle.addObserver(sensorListener)
        sensorListener.angleListener = SensorChangeCallback(this)

        binding.bannerView.load(this, AdType.FRIENDS_MAP)

        Analytics.logCustomEvent("")
        Analytics.logCustomEvent("", Pair("", ""))
        Analytics.logCustomEvent("", Pair("", ""))
    }

    override fun onMapPrepared() {}

    override fun onMapClick(latLng: LatLng) {
        focusSelectedMarker()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        focusSelectedMarker()
        // Returning true consumes the click, so the map does not do its default camera move or
        // info-window display for it.
        return true
    }

    /**
     * Nothing happens when permission is denied. When it is granted, friends are fetched again
     * only if either list is still empty.
     */
    override fun onChanged(granted: Boolean) {
        if (!granted) {
            return
        }

        // refresh only when granted and a list is still empty
        if (mapAdapter.data.isEmpty() || listAdapter.data.isEmpty()) {
            refreshFriends()
        }
    }

    fun refreshFriends() {
        // Without foreground location permission, the refreshing flag is raised before both
        // fetches start.
        if (!LocationHelper.hasForegroundLocationPermission()) {
            viewModel.isRefreshing.value = true
        }
        viewModel.fetchSharedList()
        viewModel.fetchPlaceList()
    }

    /**
     * Does nothing with no selected friend, no selected marker, or an info window already open.
     * Otherwise it reopens the window and re-animates the camera to its current target at its
     * current zoom, or 16 when there is none.
     */
    fun focusSelectedMarker() {
        selectedFriend ?: return
        if (selectedMarker == null ||
            selectedMarker?.isInfoWindowShown == true
        ) return

        selectedMarker?.showInfoWindow()
        // With no map or camera position, the method returns after reopening the window.
        val currentLongLat: LatLng = map?.cameraPosition?.target ?: return

        map?.let {
            val zoom = it.cameraPosition?.zoom ?: 16f
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLongLat, zoom))
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        Logger.d("" + marker.tag)

        // Reads the selected marker's tag, not the clicked marker's, so the alerts shown always
        // belong to the selected friend.
        val selectedTag = selectedMarker?.tag as Triple<*, *, *>? ?: return

        val selectedAddress = selectedTag.first
        if (selectedAddress !is MemberLocation) {
            return
        }

        // look up the alerts of the selected friend
        alertsMap[selectedAddress.userId]?.run {
            // The alerts screen opens only when that friend has a non-empty alert list in
            // alertsMap.
            if (!alerts.isNullOrEmpty()) {
                Analytics.logCustomEvent("")

                // Copied into an ArrayList of Parcelable to match the alerts screen's parameter.
                val alertList = ArrayList<Parcelable>(this.alerts)
                WeatherAlertsActivity.startActivity(
                    this@FriendsMapActivity,
                    selectedAddress.userId,
                    alertList,
                    0L,
                    selectedAddress.lat,
                    selectedAddress.lon
                )
            }
        }
    }

    override fun onInfoWindowClose(marker: Marker) {
        focusSelectedMarker()
    }

    /**
     * Friends already in markerMap are only moved; new ones get a centered, z 1 marker with their
     * rendered nickname. Friends missing from the list are not removed here.
     */
    fun updateMarkers() {
        val list = friends ?: return
        for (item in list) {
            val marker = markerMap[item.userId]
            // if null add marker to map
            if (marker == null) {
                val newMarker = map?.addMarker(
                    MarkerOptions()
                        .position(
                            LatLng(
                                item.lat, item.lon
                            )
                        )
                        .zIndex(1f)
                        .anchor(0.5f, 0.5f)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                NameMarkerRenderer.renderNameBitmap(item.nickname)
                            )
                        )
                )
                // addMarker yields null while map is null, so the marker is not recorded and will
                // be created on a later call.
                if (newMarker != null) {
                    markerMap[item.userId] = newMarker
                }
            } else {
                marker.position = LatLng(
                    item.lat, item.lon
                )
            }
        }
    }

    // Select friend & update selection and address
    fun selectFriend(index: Int, friendNowSelected: MemberLocation) {
        // index points into the popup adapter's data and must be valid there; it sets the popup
        // selection, while the camera and marker use friendNowSelected.
        selectedFriend = friendNowSelected
        map?.let {
            MapMarkers.animateToLocation(
                it, friendNowSelected.lat, friendNowSelected.lon
            )
        }

        // bring the selected marker to the front
        val marker = markerMap[friendNowSelected.userId]
        marker?.let {
            markerZ += 1f
            marker.zIndex = markerZ
        }

        listAdapter.selectedId = listAdapter.data[index].userId
        listAdapter.notifyDataSetChanged()
        updateTip(friendNowSelected.nickname)

        // Alert data for the selected friend is loaded only when weather alerts are enabled in
        // settings.
        if (AppSettings.weatherAlertsEnabled) {
            if (AppSettings.weatherAlertsEnabled) {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = FriendsMapLoadContinuation(friendNowSelected, viewModel, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }

        // start polling the selected friend's location every 15 seconds
        Logger.d("")
        // lastSyncTime holds the selected user id. A task is scheduled only when none is running
        // and the id is nonzero, with no initial delay and a 15000 ms period. Later selections
        // just overwrite lastSyncTime while isSyncing stays true.
        viewModel.lastSyncTime = friendNowSelected.userId
        val trackedId = viewModel.lastSyncTime
        if (!viewModel.isSyncing && trackedId != 0L) {
            viewModel.isSyncing = true
            Logger.d("")
            val timer = viewModel.repository
            timer.paused = false
            timer.scheduleTask(0L, 15000L, LaunchAction(viewModel))
        }
    }

    /**
     * A non-null argument becomes the tip directly. With null, an empty popup list shows the
     * no-friend text; otherwise a tip matching no friend's nickname becomes the choose prompt. For
     * example, a tip "Ann" stays while Ann is listed, and becomes the prompt once she is deleted.
     */
    fun updateTip(address_sp: String?) {
        if (address_sp != null) {
            viewModel.statusMessage.value = address_sp
            return
        }

        val flag = viewModel.statusMessage

        if (listAdapter.data.isEmpty()) {
            flag.value = getString(R.string.pt999_map_nofriend)
            return
        }

        var obj: MemberLocation? = null
        for (item in listAdapter.data) {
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

        // The tip stays hidden if unShareAny returns true or the app already ignores battery
        // optimizations; otherwise it is shown.
        launch {
            val ignored = ShareListUtils.INSTANCE.unShareAny()
            var showTip = true
            if (!ignored) {
                val powerManager = getSystemService(PowerManager::class.java)
                if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    showTip = false
                }
            } else {
                showTip = false
            }

            viewModel.batteryTipVisible.set(showTip)

            if (showTip && firstResume) {
                firstResume = false
                Analytics.logCustomEvent("")
            }
        }
    }

    override fun onRestart() {
        super.onRestart()

        // Polling resumes only if a friend was being tracked before the stop.
        viewModel.isSyncing = viewModel.lastSyncTime != 0L
        Logger.d("")
        viewModel.repository.paused = false
    }

    override fun onStop() {
        super.onStop()

        // Pauses polling in the background without dropping the schedule, so onRestart can resume
        // it.
        viewModel.isSyncing = false
        Logger.d("")
        viewModel.repository.paused = true
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger.d("")
        // Clears the tracked id and stops the repository task for good, so no polling outlives the
        // screen.
        viewModel.isSyncing = false
        viewModel.lastSyncTime = 0L
        viewModel.repository.stop()
    }

    object Launcher {
        /**
         * Opens this screen with no extras, so friendId stays null.
         */
        fun launch(context: Context) {
            val intent = Intent(context, FriendsMapActivity::class.java)
            context.startActivity(intent)
        }
    }
}
