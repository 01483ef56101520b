/*
 * Base ViewModel holding LiveData that several screens observe: member locations, places, share
 * members, nickname and share results. Each public method launches its work in viewModelScope on
 * Dispatchers.IO, so it is cancelled when the ViewModel is cleared and delivers results with
 * postValue, which hands them to observers on the main thread. Server calls go through
 * ApiClient.request and treat response code 0 as success. Place deletes and renames also write
 * through the PlaceDao from RoomMr. Some methods hand their work to separate task objects instead
 * of inline blocks.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.CommonRequest
import app.analytics.Analytics
import app.database.PlaceDao
import app.dialog.DialogCallback
import app.model.AppUpdate
import app.model.CodeRequest
import app.model.MemberLocation
import app.model.NullableCoordinate
import app.model.Place
import app.model.ShareInfo
import app.model.ShareMember
import app.model.UserState
import strings.StringDecoder
import com.syrevel.family.db.RoomMr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 持有公共的livedata变量
 */
open class RepositoryViewModel : ViewModel() {

    val sharedList: MutableLiveData<List<MemberLocation>> = MutableLiveData()
    val placeList: MutableLiveData<List<Place>> = MutableLiveData()
    val sharedUserList: MutableLiveData<List<ShareMember>> = MutableLiveData()
    val nickname: MutableLiveData<String> = MutableLiveData()
    val submitResult: MutableLiveData<Boolean> = MutableLiveData()
    val count: MutableLiveData<Int> = MutableLiveData()
    val deleteSuccessUserId = MutableLiveData<Long>()
    val shareSuccessCode = MutableLiveData<Int>()
    val shareInfo: MutableLiveData<ShareInfo> = MutableLiveData()
    val renamePlaceResult = MutableLiveData<Pair<String, Long>>()
    val lastCheckTime: MutableLiveData<Long> = MutableLiveData()
    val currentPlace: MutableLiveData<Place> = MutableLiveData()
    val goToUpdate = MutableLiveData<AppUpdate>()
    val history: MutableLiveData<List<NullableCoordinate>> = MutableLiveData()

    fun deletePlace(member: MemberLocation) {
        val userId = member.userId
        viewModelScope.launch(context = Dispatchers.IO) {
            val shareResponse = ApiClient.request(true) {
                changeShare(UserState(3, 2, userId))
            }
            // A non-zero code ends the coroutine here, so the local row is kept and
            // deleteSuccessUserId is not posted.
            if (shareResponse.code != 0) {
                return@launch
            }
            val roomDatabase = RoomMr.getInstance()
            val dataDao: PlaceDao = roomDatabase.getTransferDao()
            dataDao.deletePlace(member)
            // Posted only after both the server change and the local delete have finished.
            deleteSuccessUserId.postValue(userId)
        }
    }

    fun fetchPlaceList() {
        viewModelScope.launch(Dispatchers.IO) {
            placeList.postValue(CommonRequest.getPlaceList())
        }
    }

    fun fetchShare(code: String, from: Int, listener: DialogCallback?) {
        viewModelScope.launch(context = Dispatchers.IO) {
            val shareResponse = ApiClient.request(true) {
                setSharing(CodeRequest(code))
            }
            // A code of 0 is posted to shareSuccessCode before the listener's onSuccess runs. The
            // analytics event is logged only when from is 1.
            if (shareResponse.code == 0) {
                shareSuccessCode.postValue(shareResponse.code)
                if (from == 1) {
                    Analytics.logCustomEvent(StringDecoder.decode("", ""))
                }
            }
            if (shareResponse.code == 0) {
                listener?.onSuccess(shareResponse.code)
            }
            // A failure code is posted as well, so shareSuccessCode observers see every outcome
            // and the listener receives onFailure.
            if (shareResponse.code != 0) {
                shareSuccessCode.postValue(shareResponse.code)
                listener?.onFailure()
            }
        }
    }

    fun getSharedFocus(shareId: Long, mode: Int) {
        // The work runs in SharedFocusTask, built with the id, mode and this view model and
        // launched as the coroutine body on IO.
        viewModelScope.launch(Dispatchers.IO, block = SharedFocusTask(shareId, mode, this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun getShareList() {
        // FilteredListLoader receives this view model and runs as the coroutine body on IO.
        viewModelScope.launch(Dispatchers.IO, block = FilteredListLoader(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun getShareModify(item: ShareMember, state: Int) {
        // Unlike the other task objects, ShareModifyTask is not given this view model.
        viewModelScope.launch(Dispatchers.IO, block = ShareModifyTask(item, state, null) as suspend CoroutineScope.() -> Unit)
    }

    fun fetchSharedList() {
        viewModelScope.launch(context = Dispatchers.IO) {
            sharedList.postValue(CommonRequest.requestSharedList())
        }
    }

    // Sends the new user name; on success posts it to nickname and keeps it in the stored config
    fun updateUserName(userName: String, userInfo: ShareInfo) {
        viewModelScope.launch(Dispatchers.IO, block = UpdateUserNameContinuation(this, userName, userInfo, null) as suspend CoroutineScope.() -> Unit)
    }

    fun renamePlace(model: MemberLocation, name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dataDao: PlaceDao = RoomMr.getInstance().getTransferDao()
            // The caller's model is changed in place before it is stored.
            model.reName = name
            // The result is posted before upsertPlace runs, so observers can see the new name
            // before it is written to the database.
            renamePlaceResult.postValue(Pair(name, model.userId))
            dataDao.upsertPlace(model)
        }
    }
}
