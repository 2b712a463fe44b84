// Stand-in for the wallet SDK's WalletConnect adapter.
package com.wallet.connect.adapter

import com.connect.common.BaseConnectAdapter
import com.connect.common.ConnectCallback
import java.util.UUID

class WalletConnectAdapter : BaseConnectAdapter("WalletConnect") {
    private var uri: String? = null

    /** The URI of the connection that connect started. */
    fun qrCodeUri(): String? = uri

    override fun connect(config: Any?, callback: ConnectCallback) {
        uri = "wc:${UUID.randomUUID()}@2"
        super.connect(config, callback)
    }
}
