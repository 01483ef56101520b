/*
 * Lays out eight input cells in a row and moves input through them strictly left to right. All
 * cells share this view's TextWatcher, click and key listeners. Focus goes to the first empty
 * cell, the filled cell before it is locked, and delete steps back one cell. Backgrounds mark
 * filled, empty and focused cells. setup pre-fills and disables cells, and getText joins their
 * text.
 */
package com.syrevel.family.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat

import androidx.core.content.ContextCompat

import app.ui.ViewUtils

import com.locationshare.family.phone.R

class CustomEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs), TextWatcher, View.OnClickListener,
    View.OnKeyListener {

    private val editTexts: MutableList<AppCompatEditText> = ArrayList()
    /**
     * Fixed at eight cells; getText, setup and the index logic all depend on this count.
     */
    private val cellCount: Int = 8

    private val hasValueDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.bg_edit
        )
    }

    private val emptyValueDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.bg_edit_gray
        )
    }

    private val hasFocusDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.bg_edit_green
        )
    }

    init {
        this.orientation = HORIZONTAL

        for (x in 1..cellCount) {
            // addView below throws if the view already has a parent, so this relies on R.id.et
            // being the root of layout_custom_et.
            val inflate = View.inflate(context, R.layout.layout_custom_et, null)
            val editText = inflate.findViewById<AppCompatEditText>(R.id.et)
            if (Build.VERSION.SDK_INT >= 26) {
                editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }

            val parmas = LinearLayoutCompat.LayoutParams(
                ViewUtils.dpToPx(context, 37), ViewUtils.dpToPx(context, 57)
            )
            parmas.weight = 1f
            parmas.leftMargin = ViewUtils.dpToPx(context, if (x == 1) 0 else 4)
            editText.layoutParams = parmas
            editText.setOnKeyListener(this)
            editText.setOnClickListener(this)
            editText.addTextChangedListener(this)
            addView(editText)
            editTexts.add(editText)

            // Set once the last cell is added, so tapping the row's free space focuses the first
            // empty cell.
            if (x == cellCount) {
                this.setOnClickListener { focusCurrentEmpty() }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Computed after the edit. If you type into cell 2 while cells 0 and 1 are filled, this
        // gives 3, so cell 3 is focused and cell 2 is locked with the filled background.
        val currentEmptyIndex = getCurrentEmptyIndex()
        if (s?.length == 1) {
            if (currentEmptyIndex != -1) {
                editTexts.getOrNull(
                    currentEmptyIndex
                )?.let { focusAndShowKeyboard(it) }
            }
            if (currentEmptyIndex > 0) {
                editTexts.getOrNull(currentEmptyIndex - 1)?.let {
                    it.isFocusable = false
                    it.isFocusableInTouchMode = false
                    it.isClickable = false
                    it.background = hasValueDrawable
                }
            } else {
                // Reached when no cell is empty or the first one is; the last cell then shows the
                // filled background.
                editTexts.getOrNull(cellCount - 1)?.background = hasValueDrawable
            }
        } else {
            // A cell was cleared; when the first empty cell is the last one, it gets the focused
            // look.
            if (currentEmptyIndex == editTexts.size - 1) {
                editTexts.getOrNull(currentEmptyIndex)?.background = hasFocusDrawable
            }
        }
    }

    /**
     * Clearing each cell triggers afterTextChanged. Cell 0 is cleared first, so focusCurrentEmpty
     * always finds index 0 here.
     */
    fun reset() {
        editTexts.forEachIndexed { index, eidtText ->
            eidtText.text?.clear()
            if (index == 0) {
                focusCurrentEmpty()
            } else {
                eidtText.isFocusable = false
                eidtText.isClickable = false
                eidtText.isFocusableInTouchMode = false
                eidtText.background = emptyValueDrawable
            }
        }
    }

    fun focusCurrentEmpty() {
        val currentEmptyIndex = getCurrentEmptyIndex()
        if (currentEmptyIndex != -1) {
            editTexts.getOrNull(
                currentEmptyIndex
            )?.let { focusAndShowKeyboard(it) }
        }
        if (currentEmptyIndex > 0) {
            editTexts.getOrNull(currentEmptyIndex - 1)?.let {
                it.isFocusable = false
                it.isFocusableInTouchMode = false
                it.isClickable = false
            }
        }
    }

    /**
     * Returns the first cell whose text is null or empty, or -1 when all are filled; the return
     * inside forEachIndexed exits this function.
     */
    private fun getCurrentEmptyIndex(): Int {
        editTexts.forEachIndexed { index, editText ->
            if (editText.text == null || editText.text!!.isEmpty()) {
                return index
            }
        }
        return -1
    }

    /**
     * A null cell is a no-op; otherwise the cell is unlocked, given the focused background and
     * offered the soft keyboard.
     */
    fun focusAndShowKeyboard(editView: AppCompatEditText?) {
        editView?.isFocusable = true
        editView?.isFocusableInTouchMode = true
        editView?.isClickable = true
        editView?.background = hasFocusDrawable
        editView?.requestFocus()
        if (editView != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * color is used as a drawable resource id. Only the first min(s.length, 8) cells are set and
     * disabled: s = "1234" fills cells 0–3 and leaves 4–7 untouched, and a null s changes nothing.
     */
    fun setup(color: Int, s: String?) {
        editTexts.forEachIndexed { index, editText ->
            if (index < (s?.length ?: 0)) {
                // setText fires afterTextChanged, which may focus the next empty cell before this
                // cell is disabled.
                editText.setText(s?.get(index).toString())
                editText.background = ContextCompat.getDrawable(context, color)
                editText.isFocusable = false
                editText.isClickable = false
                editText.isFocusableInTouchMode = false
                editText.isEnabled = false
                editText.setTextColor(ContextCompat.getColor(context, R.color.color_979797))
            }
        }
    }

    fun getText(): String {
        var text = ""
        editTexts.forEach {
            // Empty cells add nothing, so the result is the filled cells' text in order.
            text += "${it.text}"
        }
        return text
    }

    override fun onClick(v: View?) {
        focusCurrentEmpty()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Handles only the key-down of delete; the method always returns false, so the event is
        // never consumed here.
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
            val currentEmptyIndex = getCurrentEmptyIndex()
            // With cells 0–2 filled this is 3: cell 3 turns empty and locked, and cell 2 is
            // cleared and focused.
            if (currentEmptyIndex > 0) {
                //当前空的
                val currentEmptyEditText = editTexts.getOrNull(currentEmptyIndex)
                //当前空的背景
                currentEmptyEditText?.background = emptyValueDrawable
                currentEmptyEditText?.isFocusable = false
                currentEmptyEditText?.isFocusableInTouchMode = false
                currentEmptyEditText?.isClickable = false
                //前面那个
                val editText = editTexts.getOrNull(currentEmptyIndex - 1)
                //删除前面那个的内容
                editText?.text?.clear()
                this.focusAndShowKeyboard(editText)
            } else if (currentEmptyIndex == 0) {
                return false
            } else {
                // All cells are filled, so the last one is cleared and shown as focused.
                val editText = editTexts.getOrNull(editTexts.size - 1)
                editText?.text?.clear()
                //当前空的背景
                editText?.background = hasFocusDrawable
            }
        }
        return false
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
