// Stand-in for the wallet SDK's wallet store: the selected wallet and its chain.
package com.particle.gui.utils

import com.connect.common.IConnectAdapter
import com.particle.api.infrastructure.db.table.WalletInfo
import com.particle.base.ParticleNetwork
import com.particle.base.model.ChainType

object WalletUtils {
    var selectedWallet: WalletInfo? = null
    var walletChain: ChainType? = null

    fun createSelectedWallet(address: String, adapter: IConnectAdapter) =
        WalletInfo(address, adapter.name).also { selectedWallet = it }

    fun setWalletChain(wallet: WalletInfo) {
        if (wallet == selectedWallet) walletChain = ParticleNetwork.chainType
    }
}
