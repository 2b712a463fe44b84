// Stand-in for the wallet SDK's wallet GUI entry.
package com.particle.gui

import com.connect.common.IConnectAdapter
import com.particle.gui.utils.WalletUtils

object ParticleWallet {
    fun setWallet(address: String, adapter: IConnectAdapter) = WalletUtils.createSelectedWallet(address, adapter)
}
