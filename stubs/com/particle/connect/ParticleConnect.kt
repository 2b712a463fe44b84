// Stand-in for the wallet SDK's connect entry: the adapters it offers.
package com.particle.connect

import com.connect.common.BaseConnectAdapter
import com.connect.common.IConnectAdapter
import com.evm.adapter.EVMConnectAdapter
import com.particle.base.model.ChainType
import com.phantom.adapter.PhantomConnectAdapter
import com.solana.adapter.SolanaConnectAdapter
import com.wallet.connect.adapter.WalletConnectAdapter
import particle.auth.adapter.ParticleConnectAdapter

object ParticleConnect {
    private val evm = listOf(
        ParticleConnectAdapter(), EVMConnectAdapter(), WalletConnectAdapter(), BaseConnectAdapter("MetaMask")
    )
    private val solana = listOf(ParticleConnectAdapter(), SolanaConnectAdapter(), PhantomConnectAdapter())

    fun getAdapters(): List<IConnectAdapter> = evm + solana

    fun getAdapters(chainType: ChainType): List<IConnectAdapter> = if (chainType == ChainType.EVM) evm else solana
}
