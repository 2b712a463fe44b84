// Stand-in for the wallet SDK's private-key screen; its result is given by the host side.
package com.particle.gui.ui.setting.manage_wallet.private_login

import android.app.Activity
import android.content.Context
import android.content.Intent

class PrivateKeyLoginActivity : Activity() {
    companion object {
        fun newIntent(context: Context) = Intent(context, PrivateKeyLoginActivity::class.java)
    }
}
