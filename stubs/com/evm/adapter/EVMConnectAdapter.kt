// Stand-in for the wallet SDK's EVM private-key adapter.
package com.evm.adapter

import com.connect.common.BaseConnectAdapter
import com.particle.base.model.MobileWCWalletName

class EVMConnectAdapter : BaseConnectAdapter(MobileWCWalletName.EVMConnect.name)
