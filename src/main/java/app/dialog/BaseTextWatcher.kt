package app.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.BaseInputDialogBinding

/**
 * Shows the clear icon of [binding] while its input field holds text.
 */
class BaseTextWatcher(private val binding: BaseInputDialogBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        binding.closeIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
