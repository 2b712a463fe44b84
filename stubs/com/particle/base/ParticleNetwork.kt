// Stand-in for the wallet SDK's network settings: the current chain.
package com.particle.base

import com.particle.base.model.ChainType

object ParticleNetwork {
    var chainType = ChainType.EVM

    fun isEvmChain() = chainType == ChainType.EVM
}
