/*
 * Relays the result of a wallet connect attempt to Unity. On success it builds the selected wallet
 * from the account address and adapter, and sets that wallet's chain. It then sends a success
 * payload holding the account and the adapter's name, and dismisses the login fragment if one is
 * showing. On error it sends a failed payload with the error message.
 */
package network.particle.unity.ui

import androidx.lifecycle.lifecycleScope

import com.connect.common.ConnectCallback
import com.connect.common.IConnectAdapter
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.particle.gui.utils.WalletUtils

import kotlinx.coroutines.launch

import network.particle.unity.callunity.JavaCallUnityChannel
import network.particle.unity.model.UnityCallBack

class UnityLoginOptConnectCallback(
    private val activity: UnityLoginOptActivity,
    private val adapter: IConnectAdapter
) : ConnectCallback {

    override fun onConnected(account: Account) {
        // The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            val wallet = WalletUtils.createSelectedWallet(account.publicAddress, adapter)
            WalletUtils.setWalletChain(wallet)
            JavaCallUnityChannel.getInstance().loginListCallBack(
                UnityCallBack.success(
                    mapOf(
                        "account" to account,
                        "walletType" to adapter.name
                    )
                )
            )
            activity.loginFragment?.dismissAllowingStateLoss()
        }
    }

    override fun onError(error: ConnectError) {
        JavaCallUnityChannel.getInstance()
            .loginListCallBack(UnityCallBack.failed(error.message))
    }

}
