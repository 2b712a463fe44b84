// Stand-in for the wallet SDK's WalletConnect QR dialog: it shows the URI as text.
package com.particle.gui.ui.setting.manage_wallet.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class WalletConnectQRFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
        TextView(requireContext()).apply { text = requireArguments().getString("uri") }

    companion object {
        fun show(fragmentManager: FragmentManager, uri: String) = WalletConnectQRFragment().apply {
            arguments = Bundle().apply { putString("uri", uri) }
            show(fragmentManager, "WalletConnectQRFragment")
        }
    }
}
