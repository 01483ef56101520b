/*
 * Binds a profile card's weather icon, status texts and a clickable text view to the LiveData
 * fields of a MyViewModel and to a MyActivity.PlaceholderItem presenter. The setters and
 * onFieldChange set bits in mDirtyFlags. executeBindings snapshots and clears those bits, reads
 * and registers only the LiveData whose bits are set, and updates the matching views. The top text
 * shows either the address or the error text depending on isLocating, and only the one in use is
 * read and registered in that pass. A lazily created WeatherOpener carries the presenter and opens
 * the weather screen when the clickable text is tapped.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.databinding.adapters.TextViewBindingAdapter as TextBinder
import app.context.CurrentUserId
import app.location.setOnSafeClick
import app.prefs.AppSettings
import app.viewmodel.MyViewModel
import com.syrevel.family.ui.me.MyActivity
import com.syrevel.family.ui.weather.WeatherActivity
import com.locationshare.family.phone.R

/**
 * Slots 0 and 3 go to the base class as the root layout and the weather icon. mapBindings gets no
 * include or id tables, so all 8 slots come from tagged views.
 */
class WeatherCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) :
    ImageToolbarBinding(
        bindingComponent,
        view,
        os[3] as AppCompatImageView,
        os[0] as LinearLayoutCompat
    ) {
    /**
     * Created on the first bind that has a presenter and reused afterwards, with only its
     * presenter replaced.
     */
    var mWeatherClick: WeatherOpener? = null

    // Dirty bits: 0x1-0x80 observed LiveData, 0x100 presenter, 0x200 profile model, 0x400 everything.
    var mDirtyFlags: Long = -1

    /**
     * Slot 1; shown only while isLocating is true.
     */
    val mIconView: AppCompatImageView

    /**
     * Slot 2; it shows the address while locating and the error text otherwise.
     */
    val mTopText: AppCompatTextView

    /**
     * Slots 4, 5 and 6 show the subtitle, the distance text and the time text.
     */
    val mMidText: AppCompatTextView

    val mBottomText: AppCompatTextView

    val mExtraText: AppCompatTextView

    /**
     * Slot 7. It receives the weather click, its selected state follows isRefreshingMap, and its
     * colour is set on full invalidation.
     */
    val mSelectedView: AppCompatTextView


    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 8, null, null)
    )

    /**
     * Copying and clearing the flags under the lock keeps changes made during this pass for the
     * next one.
     */
    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        val presenter = this.presenter
        val profileModel = this.profileModel
        if (flags and 0x400L != 0L && flags and 0x400L != 0L) {
            flags = flags or 0x800L
        }
        var weatherOpener: WeatherOpener? = null
        // 0x500 is the presenter bit or full invalidation. A null presenter leaves the opener
        // null, and null is then passed as the click action.
        if (flags and 0x500L != 0L && presenter != null) {
            weatherOpener = mWeatherClick
            if (weatherOpener == null) {
                weatherOpener = WeatherOpener()
                mWeatherClick = weatherOpener
            }
            weatherOpener.mPresenter = presenter
        }
        var distance: String? = null
        var icon: Drawable? = null
        var subtitle: String? = null
        var timeText: String? = null
        var refreshing = false
        var locating = false
        var iconVisibility = 0
        // 0x6ff is full invalidation, the model bit or any LiveData bit. Each inner mask narrows
        // this to one field, so a timeText change (0x8), for example, only re-reads timeText and
        // sets mExtraText.
        if (flags and 0x6ffL != 0L) {
            if (flags and 0x601L != 0L) {
                val distanceText = profileModel?.distanceText
                updateRegistration(0, distanceText)
                distance = distanceText?.value
            }
            if (flags and 0x602L != 0L) {
                val iconData = profileModel?.icon
                updateRegistration(1, iconData)
                icon = iconData?.value
            }
            if (flags and 0x604L != 0L) {
                val subtitleData = profileModel?.subtitle
                updateRegistration(2, subtitleData)
                subtitle = subtitleData?.value
            }
            if (flags and 0x608L != 0L) {
                val timeTextData = profileModel?.timeText
                updateRegistration(3, timeTextData)
                timeText = timeTextData?.value
            }
            if (flags and 0x620L != 0L) {
                val isRefreshingMap = profileModel?.isRefreshingMap
                updateRegistration(5, isRefreshingMap)
                refreshing = safeUnbox(isRefreshingMap?.value)
            }
            // 0x6d0 groups everything that the top text and the icon depend on: the model, the
            // address, isLocating and the error.
            if (flags and 0x6d0L != 0L) {
                val isLocating = profileModel?.isLocating
                updateRegistration(6, isLocating)
                locating = safeUnbox(isLocating?.value)
                if (flags and 0x640L != 0L) {
                    flags = flags or (if (locating) 16384L else 8192L)
                }
                // 0x10000 or 0x8000 selects which of addressText and errorText is read below, so a
                // pass registers only the field that the top text shows.
                if (flags and 0x6d0L != 0L) {
                    flags = flags or (if (locating) 0x10000L else 0x8000L)
                }
                // The icon hides (8) only when isLocating or the model changed and locating is
                // false. An address change alone leaves the value at 0, but the 0x640 guard below
                // then skips applying it.
                iconVisibility = if (flags and 0x640L != 0L && !locating) {
                    8
                } else {
                    0
                }
            }
        }
        var address: String? = null
        // Reached only when locating was true in this pass; addressText is registered at index 4.
        if (flags and 0x10000L != 0L) {
            val addressText = profileModel?.addressText
            updateRegistration(4, addressText)
            address = addressText?.value
        }
        var error: String? = null
        // Reached only when locating was false; errorText is registered at index 7.
        if (flags and 0x8000L != 0L) {
            val errorText = profileModel?.errorText
            updateRegistration(7, errorText)
            error = errorText?.value
        }
        // With isLocating true the top text gets the address, and with false it gets the error
        // text; either value may be null.
        val statusMask = flags and 0x6d0L
        val statusText = if (statusMask != 0L) {
            if (locating) address else error
        } else {
            null
        }
        if ((flags and 0x602L) != 0L) {
            weatherIcon.setImageDrawable(icon)
        }
        if ((flags and 0x640L) != 0L) {
            mIconView.visibility = iconVisibility
        }
        if (statusMask != 0L) {
            TextBinder.setText(mTopText, statusText)
        }
        if ((flags and 0x604L) != 0L) {
            TextBinder.setText(mMidText, subtitle)
        }
        if ((flags and 0x601L) != 0L) {
            TextBinder.setText(mBottomText, distance)
        }
        if ((flags and 0x608L) != 0L) {
            TextBinder.setText(mExtraText, timeText)
        }
        if ((flags and 0x500L) != 0L) {
            mSelectedView.setOnSafeClick(weatherOpener)
        }
        if ((flags and 0x620L) != 0L) {
            mSelectedView.setSelected(refreshing)
        }
        // The colour is applied only on full invalidation, because no variable or LiveData feeds
        // it.
        if ((flags and 0x400L) != 0L) {
            mSelectedView.setTextColor(ViewDataBinding.getColorFromResource(mSelectedView, R.color.c5))
        }
    }

    /**
     * There are no included bindings here, so only this binding's own bits count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    /**
     * 0x400 is in every mask tested in executeBindings, so the next pass refreshes all views.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 1024 }
        super.requestRebind()
    }

    /**
     * fieldId equals the index passed to updateRegistration and sets bit 1 shl fieldId; for
     * example, 6 (isLocating) sets 64. Other change types return false and trigger no rebind.
     */
    override fun onFieldChange(fieldId: Int, obj: Any?, changeType: Int): Boolean {
        when (fieldId) {
            0 -> {
                val liveData = obj as LiveData<String?>
                if (changeType != 0) {
                    return false
                }
                synchronized(this) { mDirtyFlags = mDirtyFlags or 1 }
                return true
            }
            1 -> {
                val liveData = obj as LiveData<Drawable?>
                if (changeType != 0) {
                    return false
                }
                synchronized(this) { mDirtyFlags = mDirtyFlags or 2 }
                return true
            }
            2 -> {
                val liveData = obj as LiveData<String?>
                if (changeType != 0) {
                    return false
                }
                synchronized(this) { mDirtyFlags = mDirtyFlags or 4 }
                return true
            }
            3 -> {
                val liveData = obj as LiveData<String?>
                if (changeType != 0) {
                    return false
                }
                synchronized(this) { mDirtyFlags = mDirtyFlags or 8 }
                return true
            }
            4 -> {
                val liveData = obj as LiveData<String?>
                if (changeType != 0) {
                    return false
                }
                synchronized(this) { mDirtyFlags = mDirtyFlags or 16 }
                return true
            }
            5 -> {
                val liveData = obj as LiveData<Boolean?>
                if (changeType != 0) {
                    return false
                }
                synchronized(this) { mDirtyFlags = mDirtyFlags or 32 }
                return true
            }
            6 -> {
                val liveData = obj as LiveData<Boolean?>
                if (changeType != 0) {
                    return false
                }
                synchronized(this) { mDirtyFlags = mDirtyFlags or 64 }
                return true
            }
            7 -> {
                val liveData = obj as LiveData<String?>
                if (changeType != 0) {
                    return false
                }
                synchronized(this) { mDirtyFlags = mDirtyFlags or 128 }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x100, property id 2; it affects only the click binding.
     */
    override fun setPresenter(presenter: MyActivity.PlaceholderItem?) {
        this.presenter = presenter
        synchronized(this) { mDirtyFlags = mDirtyFlags or 256 }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Bit 0x200, property id 16; a new model re-reads every LiveData field.
     */
    override fun setProfileModel(profileModel: MyViewModel?) {
        this.profileModel = profileModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 512 }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    /**
     * An unknown id returns false, and a value of the wrong type makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setPresenter(variable as MyActivity.PlaceholderItem?)
            16 -> setProfileModel(variable as MyViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Click action for the selected text view. mPresenter is set by executeBindings before the
     * handler is attached.
     */
    class WeatherOpener : Function0<Unit> {
        var mPresenter: MyActivity.PlaceholderItem? = null

        override operator fun invoke() {
            val placeholderItem = mPresenter!!
            // Marks the activity's map as refreshing, then launches the weather screen. A missing
            // user id is sent as 0L, along with a fixed 0L and the stored coordinates.
            placeholderItem.activity.meViewModel.isRefreshingMap.value = true
            val userId = CurrentUserId.userId
            WeatherActivity.startActivity(
                placeholderItem.activity, userId ?: 0L,
                0L, AppSettings.latitude, AppSettings.longitude
            )
        }
    }

    /**
     * Clears the tags that mapBindings used to locate the views, registers this binding on the
     * root view, and starts fully invalidated so the first pass sets every view.
     */
    init {
        weatherIcon.setTag(null)
        rootLayout.setTag(null)
        this.mIconView = os[1] as AppCompatImageView
        this.mIconView.setTag(null)
        this.mTopText = os[2] as AppCompatTextView
        this.mTopText.setTag(null)
        this.mMidText = os[4] as AppCompatTextView
        this.mMidText.setTag(null)
        this.mBottomText = os[5] as AppCompatTextView
        this.mBottomText.setTag(null)
        this.mExtraText = os[6] as AppCompatTextView
        this.mExtraText.setTag(null)
        this.mSelectedView = os[7] as AppCompatTextView
        this.mSelectedView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
