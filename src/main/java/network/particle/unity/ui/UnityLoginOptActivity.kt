/*
 * Shows a login picker for a Unity app and reports the chosen wallet's account back to Unity
 * through JavaCallUnityChannel.loginListCallBack. onCreate registers the activity-result launcher
 * first, then shows LoginOptFragment. That fragment's callback routes each choice by adapter type:
 * a Particle login, private-key import, a WalletConnect QR flow, Phantom, or a plain adapter
 * connect. The success paths written here send a map with "account" and "walletType" keys, and
 * their errors send a failed result carrying the error message. The fragment fields let these
 * callbacks close the picker or the QR dialog once a connection finishes.
 */
package network.particle.unity.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.connect.common.ConnectCallback
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.evm.adapter.EVMConnectAdapter
import com.particle.api.infrastructure.db.table.WalletInfo
import com.particle.base.ParticleNetwork
import com.particle.base.model.ChainType
import com.particle.base.model.LoginType
import com.particle.base.model.MobileWCWalletName
import com.particle.base.model.SupportAuthType
import com.particle.connect.ParticleConnect
import com.particle.gui.ParticleWallet
import com.particle.gui.ui.login.LoginOptFragment
import com.particle.gui.ui.login.LoginTypeCallBack
import com.particle.gui.ui.setting.manage_wallet.dialog.WalletConnectQRFragment
import com.particle.gui.ui.setting.manage_wallet.private_login.PrivateKeyLoginActivity
import com.particle.gui.utils.WalletUtils
import com.particle.unity.R
import com.phantom.adapter.PhantomConnectAdapter
import com.solana.adapter.SolanaConnectAdapter
import com.wallet.connect.adapter.WalletConnectAdapter
import kotlinx.coroutines.launch
import network.particle.unity.callunity.JavaCallUnityChannel
import network.particle.unity.model.UnityCallBack
import particle.auth.adapter.ParticleConnectConfig

class UnityLoginOptActivity : AppCompatActivity() {

    var loginFragment: LoginOptFragment? = null
    var qrFragment: WalletConnectQRFragment? = null
    /**
     * Assigned only in setObserver, so it must not be read before onCreate has called that method.
     */
    lateinit var launcherResult: ActivityResultLauncher<Intent>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pn_activity_unity_login_opt)
        // Runs before the picker is shown because registerForActivityResult has to be called
        // before the activity is started. It also fills launcherResult before onLoginConnect can
        // launch with it.
        setObserver()
        val pnContainer = findViewById<RelativeLayout>(R.id.rlMain)
        // Tapping the background closes the picker without sending any result to Unity from this
        // class.
        pnContainer.setOnClickListener {
            finish()
        }
        // show login fragment
        loginFragment = LoginOptFragment.show(supportFragmentManager, true)
        loginFragment?.setCallBack(object : LoginTypeCallBack {

            override fun onLoginType(loginType: LoginType) {
                // Every login type from the picker asks for all auth types.
                loginWithPn(loginType, SupportAuthType.ALL)
            }

            override fun onLoginConnect(walletName: String) {
                // The name match ignores case, and first throws NoSuchElementException if no
                // adapter has that name.
                val adapter = ParticleConnect.getAdapters()
                    .first { it.name.equals(walletName, true) }
                when (adapter) {
                    is EVMConnectAdapter, is SolanaConnectAdapter -> {
                        val intent = PrivateKeyLoginActivity.newIntent(this@UnityLoginOptActivity)
                        launcherResult.launch(intent)
                    }
                    is WalletConnectAdapter -> {
                        walletConnect(adapter)
                    }
                    is PhantomConnectAdapter -> {
                        connectPhantom(adapter)
                    }
                    else -> {
                        // Connects with no config, and UnityLoginOptConnectCallback receives both
                        // this activity and the adapter.
                        adapter.connect(null, UnityLoginOptConnectCallback(this@UnityLoginOptActivity, adapter))
                    }
                }
            }
        })

    }



    /**
     * Picks the EVM or Solana adapter list from the current chain and takes the adapter named
     * exactly "Particle". This match is case-sensitive, and first throws if no such adapter
     * exists.
     */
    private fun loginWithPn(loginType: LoginType, supportAuthType: SupportAuthType) {
        val adapter = ParticleConnect.getAdapters(
            if (ParticleNetwork.isEvmChain()) {
                ChainType.EVM
            } else {
                ChainType.Solana
            }
        ).first { it.name == "Particle" }
        val config = ParticleConnectConfig(loginType, supportAuthType.value)
        adapter.connect(config, object : ConnectCallback {
            override fun onConnected(account: Account) {
                // The wallet is stored inside lifecycleScope, so the Unity callback and the
                // fragment hide run only after setWallet returns. The coroutine is cancelled if
                // the activity is destroyed first.
                lifecycleScope.launch {
                    ParticleWallet.setWallet(account.publicAddress, adapter)
                    val accountMap: MutableMap<String, Any> = mutableMapOf()
                    accountMap["account"] = account
                    accountMap["walletType"] = "Particle"
                    JavaCallUnityChannel.getInstance().loginListCallBack(UnityCallBack.success(accountMap))
                    loginFragment?.hide()
                }
            }

            override fun onError(error: ConnectError) {
                JavaCallUnityChannel.getInstance().loginListCallBack(UnityCallBack.failed(error.message))
            }
        })
    }

    /**
     * The QR dialog is shown only after connect has been called, using the adapter's qrCodeUri.
     * The !! throws if that URI is null.
     */
    private fun walletConnect(adapter: WalletConnectAdapter) {
        adapter.connect(null, object : ConnectCallback {
            override fun onConnected(account: Account) {
                // dismissAllowingStateLoss lets the dialog close even after the activity's state
                // has been saved.
                qrFragment?.dismissAllowingStateLoss()
                lifecycleScope.launch { onWalletConnected(account, adapter) }
            }

            override fun onError(error: ConnectError) {
                LogUtils.d("MetaMask error: $error")
                // The QR dialog is closed on failure as well, so the user is not left looking at a
                // QR code after an error.
                qrFragment?.dismissAllowingStateLoss()
                JavaCallUnityChannel.getInstance().loginListCallBack(UnityCallBack.failed(error.message))
            }
        })
        qrFragment = WalletConnectQRFragment.show(supportFragmentManager, adapter.qrCodeUri()!!)
    }

    private fun connectPhantom(adapter: PhantomConnectAdapter) {
        adapter.connect(null, object : ConnectCallback {
            override fun onConnected(account: Account) {
                lifecycleScope.launch {
                    // The selected wallet and its chain are stored before Unity is told about the
                    // account.
                    val wallet = WalletUtils.createSelectedWallet(account.publicAddress, adapter)
                    WalletUtils.setWalletChain(wallet)
                    val accountMap: MutableMap<String, Any> = mutableMapOf()
                    accountMap["account"] = account
                    accountMap["walletType"] = "Phantom"
                    JavaCallUnityChannel.getInstance().loginListCallBack(UnityCallBack.success(accountMap))
                    loginFragment?.dismissAllowingStateLoss()
                }
            }

            override fun onError(error: ConnectError) {
                JavaCallUnityChannel.getInstance().loginListCallBack(UnityCallBack.failed(error.message))
            }
        })
    }

    private fun setObserver() {
        launcherResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The !! checks below throw when the result has no data or no wallet extra. That
                // exception is caught and reported to Unity as "Failed"; a result code other than
                // RESULT_OK sends nothing.
                try {
                    loginFragment?.dismissAllowingStateLoss()
                    val walletInfo =
                        result.data!!.getParcelableExtra<WalletInfo>("PRIVATE_KEY_LOGIN_CHAIN_WALLET")!!
                    val accountMap: MutableMap<String, Any> = mutableMapOf()
                    // A wallet named like MobileWCWalletName.EVMConnect is reported as
                    // "EthereumPrivateKey". Any other name, for example a Solana import, falls
                    // through to "SolanaPrivateKey".
                    if (walletInfo.name == MobileWCWalletName.EVMConnect.name) {
                        accountMap["account"] = Account(walletInfo.address, walletInfo.name)
                        accountMap["walletType"] = "EthereumPrivateKey"
                    } else {
                        accountMap["account"] = Account(walletInfo.address, walletInfo.name)
                        accountMap["walletType"] = "SolanaPrivateKey"
                    }
                    JavaCallUnityChannel.getInstance().loginListCallBack(UnityCallBack.success(accountMap))
                } catch (e: Exception) {
                    e.printStackTrace()
                    JavaCallUnityChannel.getInstance().loginListCallBack(UnityCallBack.failed("Failed"))
                }

            }
        }
    }
}
