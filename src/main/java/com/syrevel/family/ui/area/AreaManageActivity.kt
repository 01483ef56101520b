package com.syrevel.family.ui.area

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.dispatch.ActionDispatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import app.binding.AreaManageBinding
import app.dialog.DeletePlaceDialog
import app.location.AreaManageAdapter
import app.viewmodel.RemovePositionJob
import app.viewmodel.VisibilityViewModel
import com.locationshare.family.phone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The user's areas: add one, open one to edit it, delete one.
class AreaManageActivity : BaseActivity<AreaManageBinding>() {

    val model: VisibilityViewModel by viewModels()
    val adapter = AreaManageAdapter()
    lateinit var setAreaLauncher: ActivityResultLauncher<Intent>

    override fun createBinding(): AreaManageBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_area_manage)

    override fun initView() {
        // SetAreaActivity saved an area: show the list again
        setAreaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            model.fetchPlaceList()
        }
        binding.lifecycleOwner = this
        binding.setModel(model)
        binding.setAdapter(adapter)
        binding.setPresenter(AreaPresenter())
        adapter.setOnItemClickListener { _, _, position ->
            SetAreaActivity.start(this, setAreaLauncher, adapter.data[position])
        }
        // the item's delete button: ActionDispatcher asks in a DeletePlaceDialog, then calls onAreaItemAction
        adapter.setOnItemChildClickListener(ActionDispatcher<Any?>(this, 0))
    }

    // the delete of the area at position, confirmed in its dialog
    fun onAreaItemAction(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val place = this.adapter.data[position]
        model.viewModelScope.launch(
            Dispatchers.IO,
            block = RemovePositionJob(place.placeId, model, null) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun initData() {
        model.placeList.observe(this) { list ->
            adapter.setList(list)
            model.isVisible.value = !list.isNullOrEmpty()
        }
        // a deleted area
        model.currentPlace.observe(this) { model.fetchPlaceList() }
        model.fetchPlaceList()
    }

    inner class AreaPresenter {
        val activity: AreaManageActivity get() = this@AreaManageActivity

        fun addArea() = SetAreaActivity.start(this@AreaManageActivity, setAreaLauncher, null)
    }
}
