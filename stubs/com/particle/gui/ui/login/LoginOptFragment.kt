// Stand-in for the wallet SDK's login-options sheet: one button per login type and per adapter name.
package com.particle.gui.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.particle.base.model.LoginType
import com.particle.connect.ParticleConnect

interface LoginTypeCallBack {
    fun onLoginType(loginType: LoginType)
    fun onLoginConnect(walletName: String)
}

class LoginOptFragment : DialogFragment() {
    internal var callBack: LoginTypeCallBack? = null

    fun setCallBack(callBack: LoginTypeCallBack) {
        this.callBack = callBack
    }

    fun hide() {
        dialog?.hide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        fun add(text: String, onClick: () -> Unit) =
            layout.addView(Button(requireContext()).apply { this.text = text; setOnClickListener { onClick() } })
        LoginType.values().forEach { type -> add(type.name) { callBack?.onLoginType(type) } }
        ParticleConnect.getAdapters().map { it.name }.distinct().forEach { name -> add(name) { callBack?.onLoginConnect(name) } }
        return layout
    }

    companion object {
        fun show(fragmentManager: FragmentManager, cancelable: Boolean) = LoginOptFragment().apply {
            isCancelable = cancelable
            show(fragmentManager, "LoginOptFragment")
        }
    }
}
