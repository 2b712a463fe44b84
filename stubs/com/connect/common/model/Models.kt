// Stand-in for the wallet SDK's connect models.
package com.connect.common.model

data class Account(val publicAddress: String, val name: String)

data class ConnectError(val message: String)
