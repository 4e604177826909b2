/*
 * A dialog asking the user to confirm revoking privacy consent, with one phrase of the message
 * coloured. The host, the parent fragment or else the activity implementing Callback, is found on
 * attach and told only when confirm is pressed; either button or an outside touch dismisses it.
 * show refuses to add a second copy under the same tag.
 */
package com.ixvodor.wewinprinterprofessional.privacy

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixvodor.wewinprinterprofessional.R

class PrivacyRevokeDialogFragment : DialogFragment() {
    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the activity; if neither implements Callback,
        // confirming only dismisses.
        callback = parentFragment as? Callback
            ?: context as? Callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_privacy_revoke, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(view)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog has been shown and its view inflated, so both the
        // dialog and the layout's panel are available.
        PrivacyBottomSheetWindow.pinToBottom(dialog, view?.findViewById<View>(R.id.privacyRevokePanel))
    }

    private fun bindView(root: View) {
        val message = root.findViewById<TextView>(R.id.privacyRevokeMessage)
        val full = getString(R.string.privacy_revoke_message)
        val emphasis = getString(R.string.privacy_revoke_message_emphasis)
        val spanned = SpannableString(full)
        // Without a match, such as an empty emphasis string or one absent from the message, the
        // text stays uncoloured.
        PrivacyRevokeMessage.emphasisRange(full, emphasis)?.let { range ->
            spanned.setSpan(
                ForegroundColorSpan(Color.parseColor("#F04A22")),
                range.start,
                range.endExclusive,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        message.text = spanned

        root.findViewById<View>(R.id.privacyRevokeLater).setOnClickListener {
            dismissAllowingStateLoss()
        }
        root.findViewById<View>(R.id.privacyRevokeConfirm).setOnClickListener {
            // Dismissing with state loss allowed avoids an exception if the host's state was
            // already saved; the callback runs afterwards.
            dismissAllowingStateLoss()
            callback?.onRevokeConfirmed()
        }
    }

    interface Callback {
        fun onRevokeConfirmed()
    }

    companion object {
        const val TAG = "PrivacyRevokeDialog"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // A dialog already registered under TAG, such as one restored after a configuration
            // change, blocks a second one.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            PrivacyRevokeDialogFragment().show(fragmentManager, TAG)
        }
    }
}
