/*
 * Shows the startup privacy consent as a bottom sheet that can only be closed through its buttons.
 * The agree, exit and browse buttons report an `Action` to a `Callback`, taken from the parent
 * fragment or the host. The agreement links open a separate screen and leave the sheet in place.
 * The companion's `show` and `dismissIfShowing` look the dialog up by `TAG`, so callers can toggle
 * it repeatedly without stacking copies.
 */
package com.ixvodor.wewinprinterprofessional.privacy

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixvodor.wewinprinterprofessional.R
import com.ixvodor.wewinprinterprofessional.activities.agreement.AgreementShowActivity

/**
 * 启动隐私同意底部弹窗。
 */
class PrivacyConsentDialogFragment : DialogFragment() {

    enum class Action {
        AGREE,
        BROWSE,
        EXIT
    }

    fun interface Callback {
        fun onPrivacyConsentAction(action: Action)
    }

    /**
     * Stays null when neither the parent fragment nor the host implements `Callback`, in which
     * case the three action buttons do nothing.
     */
    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes priority over the host context.
        callback = parentFragment as? Callback ?: context as? Callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot dismiss it, so the sheet leaves only through a
        // button action or `dismissIfShowing`.
        isCancelable = false
    }

    @NonNull
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        // Consumes the back key on release and lets every other key through.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                true
            } else {
                false
            }
        }
        return dialog
    }

    @NonNull
    override fun onCreateView(
        @NonNull inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_privacy_consent, container, false)
    }

    override fun onViewCreated(@NonNull view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.privacyConsentUserAgreement).setOnClickListener {
            openAgreement(true)
        }
        view.findViewById<TextView>(R.id.privacyConsentPrivacyPolicy).setOnClickListener {
            openAgreement(false)
        }
        view.findViewById<View>(R.id.privacyConsentAgree).setOnClickListener {
            callback?.onPrivacyConsentAction(Action.AGREE)
        }
        view.findViewById<View>(R.id.privacyConsentExit).setOnClickListener {
            callback?.onPrivacyConsentAction(Action.EXIT)
        }
        view.findViewById<View>(R.id.privacyConsentBrowse).setOnClickListener {
            callback?.onPrivacyConsentAction(Action.BROWSE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in `onStart` because the window is configured only once the dialog exists. It runs
        // on every start, which works because the panel's base padding is cached.
        PrivacyBottomSheetWindow.pinToBottom(dialog, view?.findViewById(R.id.privacyConsentPanel))
    }

    private fun openAgreement(isUserAgreement: Boolean) {
        val intent = Intent(requireContext(), AgreementShowActivity::class.java)
        // `true` requests the user agreement and `false` the privacy policy.
        intent.putExtra("agreement", isUserAgreement)
        startActivity(intent)
    }

    companion object {
        const val TAG = "PrivacyConsentDialog"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // The tag check also covers a dialog restored by the fragment manager, so at most one
            // instance is added.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            PrivacyConsentDialogFragment().apply {
                arguments = bundleOf()
            }.show(fragmentManager, TAG)
        }

        /**
         * Acts only when the dialog exists and is showing. Dismissing with state loss allowed lets
         * it run after the host has saved its state.
         */
        @JvmStatic
        fun dismissIfShowing(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? DialogFragment)
                ?.dialog
                ?.takeIf { it.isShowing }
                ?.let { (fragmentManager.findFragmentByTag(TAG) as DialogFragment).dismissAllowingStateLoss() }
        }
    }
}
