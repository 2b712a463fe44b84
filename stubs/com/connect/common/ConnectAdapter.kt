// Stand-in for the wallet SDK's connect interfaces (a sign-in and wallet service, not rebuilt here).
package com.connect.common

import android.os.Handler
import android.os.Looper
import com.connect.common.model.Account
import com.connect.common.model.ConnectError

interface ConnectCallback {
    fun onConnected(account: Account)
    fun onError(error: ConnectError)
}

interface IConnectAdapter {
    val name: String
    fun connect(config: Any?, callback: ConnectCallback)
}

/** Answers connect later on the main thread: with the account that the host side gave it, or an error. */
open class BaseConnectAdapter(override val name: String) : IConnectAdapter {
    var account: Account? = null

    override fun connect(config: Any?, callback: ConnectCallback) {
        Handler(Looper.getMainLooper()).post {
            account?.let { callback.onConnected(it) } ?: callback.onError(ConnectError("$name: no account"))
        }
    }
}
