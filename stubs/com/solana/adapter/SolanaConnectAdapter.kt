// Stand-in for the wallet SDK's Solana private-key adapter.
package com.solana.adapter

import com.connect.common.BaseConnectAdapter
import com.particle.base.model.MobileWCWalletName

class SolanaConnectAdapter : BaseConnectAdapter(MobileWCWalletName.SolanaConnect.name)
