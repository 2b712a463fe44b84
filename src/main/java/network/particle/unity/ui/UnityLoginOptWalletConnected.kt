/*
 * Reports a WalletConnect login to Unity. It builds the selected wallet from the account address,
 * sets that wallet's chain, sends a success payload with walletType fixed to "WalletConnect", then
 * dismisses the login fragment if present.
 */
package network.particle.unity.ui

import com.connect.common.model.Account
import com.particle.gui.utils.WalletUtils
import com.wallet.connect.adapter.WalletConnectAdapter

import network.particle.unity.callunity.JavaCallUnityChannel
import network.particle.unity.model.UnityCallBack

suspend fun UnityLoginOptActivity.onWalletConnected(
    account: Account,
    adapter: WalletConnectAdapter
) {
    val wallet = WalletUtils.createSelectedWallet(account.publicAddress, adapter)
    WalletUtils.setWalletChain(wallet)
    JavaCallUnityChannel.getInstance().loginListCallBack(
        UnityCallBack.success(
            mapOf(
                "account" to account,
                "walletType" to "WalletConnect",
            )
        )
    )
    loginFragment?.dismissAllowingStateLoss()
}
