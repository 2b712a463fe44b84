/*
 * Drives UnityLoginOptActivity under Robolectric and checks, for each login path, what reaches
 * Unity and what becomes of the login sheet. Unity messages are read back from the log, because
 * the UnityPlayer used here logs each one under the tag "Unity". Connect adapters answer from a
 * task posted to the main looper, so each test taps, idles the looper, then asserts. reset clears
 * the shared accounts and wallet state first, and launch clears the log so that only messages
 * caused by the test are seen.
 */
package network.particle.unity.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.connect.common.BaseConnectAdapter
import com.connect.common.model.Account
import com.particle.api.infrastructure.db.table.WalletInfo
import com.particle.base.ParticleNetwork
import com.particle.base.model.ChainType
import com.particle.connect.ParticleConnect
import com.particle.gui.ui.setting.manage_wallet.private_login.PrivateKeyLoginActivity
import com.particle.gui.utils.WalletUtils
import com.particle.unity.R
import com.wallet.connect.adapter.WalletConnectAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UnityLoginOptActivityTest {

    @Before
    fun reset() {
        // ParticleConnect, ParticleNetwork and WalletUtils are objects, so accounts, chain and
        // selected wallet set by an earlier test would otherwise carry over; with every account
        // null, any connect ends in a "<name>: no account" error.
        ParticleConnect.getAdapters().forEach { (it as BaseConnectAdapter).account = null }
        ParticleNetwork.chainType = ChainType.EVM
        WalletUtils.selectedWallet = null
        WalletUtils.walletChain = null
    }

    /** Starts the activity as Unity does, with a plain Intent. */
    private fun launch() = Robolectric.buildActivity(
        UnityLoginOptActivity::class.java, Intent(RuntimeEnvironment.getApplication(), UnityLoginOptActivity::class.java)
    ).setup().get().also { ShadowLog.clear() }

    /**
     * Without a chain it searches both lists, EVM first, so adapter("Particle") gives the EVM
     * instance; each chain has its own Particle adapter, so the chain form is needed to reach the
     * Solana one. first throws if no adapter has the name.
     */
    private fun adapter(name: String, chain: ChainType? = null) =
        (chain?.let { ParticleConnect.getAdapters(it) } ?: ParticleConnect.getAdapters()).first { it.name == name } as BaseConnectAdapter

    /**
     * Clicks the sheet button whose label matches; the buttons are the login type names (EMAIL,
     * PHONE, GOOGLE) followed by each distinct adapter name.
     */
    private fun UnityLoginOptActivity.tap(text: String) {
        val sheet = loginFragment!!.requireView() as ViewGroup
        (0 until sheet.childCount).map { sheet.getChildAt(it) as Button }.first { it.text == text }.performClick()
    }

    /**
     * Runs the main-looper tasks that connect posted; until this runs, no connect callback has
     * fired.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each entry reads as "<game object>.<method> <json>".
     */
    private fun unity() = ShadowLog.getLogsForTag("Unity").map { it.msg }

    /**
     * Gson leaves out the null message field, so a success holds only status and data.
     */
    private fun success(walletType: String, address: String, name: String) =
        """ParticleUnityCallback.LoginListCallBack {"status":1,"data":{"account":{"publicAddress":"$address","name":"$name"},"walletType":"$walletType"}}"""

    private fun failed(message: String) = """ParticleUnityCallback.LoginListCallBack {"status":0,"message":"$message"}"""

    /**
     * False both when the sheet was dismissed and when it was only hidden, since isAdded is
     * checked first and the dialog's visibility second.
     */
    private fun UnityLoginOptActivity.sheetShowing() = loginFragment!!.isAdded && loginFragment!!.dialog!!.isShowing

    @Test
    fun opensLoginSheetOnItsLayout() {
        val activity = launch()
        assertNotNull(activity.findViewById<View>(R.id.rlMain))
        // setup() has run the whole start-up, so the sheet must already be open without any idle.
        assertTrue(activity.sheetShowing())
    }

    @Test
    fun tapOutsideFinishesAndSendsNothing() {
        val activity = launch()
        // The test treats a click on rlMain as a tap outside the sheet; after it, no message at
        // all may reach Unity.
        activity.findViewById<View>(R.id.rlMain).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(emptyList<String>(), unity())
    }

    @Test
    fun particleLoginUsesTheAdapterOfTheCurrentChain() {
        // Only the current chain's Particle adapter gets an account, and it is cleared at the end
        // of each pass, so picking the other chain's instance would fail with "Particle: no
        // account". For Solana the expected address is "0xSolana".
        for (chain in ChainType.values()) {
            ParticleNetwork.chainType = chain
            adapter("Particle", chain).account = Account("0x$chain", "Particle")
            val activity = launch()
            activity.tap("EMAIL")
            idle()
            assertEquals(listOf(success("Particle", "0x$chain", "Particle")), unity())
            assertEquals("0x$chain", WalletUtils.selectedWallet!!.address)
            // Passes whether the sheet was hidden or dismissed.
            assertFalse(activity.sheetShowing())
            adapter("Particle", chain).account = null
        }
    }

    @Test
    fun privateKeyResultSendsTheWalletOfItsChain() {
        // Each pass launches a fresh activity; EVMConnect must report EthereumPrivateKey and
        // SolanaConnect SolanaPrivateKey.
        for ((wallet, type) in listOf("EVMConnect" to "EthereumPrivateKey", "SolanaConnect" to "SolanaPrivateKey")) {
            val activity = launch()
            activity.tap(wallet)
            idle()
            // nextStartedActivityForResult also consumes the request, and receiveResult needs that
            // same intent to route the result back.
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(PrivateKeyLoginActivity::class.java.name, request.component!!.className)
            // The wallet arrives as a Parcelable extra under this key; its address and name become
            // the account in the message.
            val result = Intent().putExtra("PRIVATE_KEY_LOGIN_CHAIN_WALLET", WalletInfo("0xkey", wallet))
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
            idle()
            assertEquals(listOf(success(type, "0xkey", wallet)), unity())
            assertFalse(activity.loginFragment!!.isAdded)
        }
    }

    @Test
    fun walletConnectShowsTheUriThenSelectsTheWallet() {
        val adapter = adapter("WalletConnect") as WalletConnectAdapter
        adapter.account = Account("0xwc", "WalletConnect")
        val activity = launch()
        activity.tap("WalletConnect")
        // Commits the QR dialog now, before idle() lets the posted connect callback run, so the
        // URI is checked while the dialog is up; qrCodeUri is only set once connect has been
        // called.
        activity.supportFragmentManager.executePendingTransactions()
        val qr = activity.qrFragment!!
        assertEquals(adapter.qrCodeUri(), (qr.requireView() as TextView).text.toString())
        // The callback fires here, and the QR dialog and the sheet must both be gone afterwards.
        idle()
        assertFalse(qr.isAdded)
        assertEquals(listOf(success("WalletConnect", "0xwc", "WalletConnect")), unity())
        assertEquals("0xwc", WalletUtils.selectedWallet!!.address)
        // EVM is the chain that reset left in ParticleNetwork.
        assertEquals(ChainType.EVM, WalletUtils.walletChain)
        assertFalse(activity.loginFragment!!.isAdded)
    }

    @Test
    fun phantomConnects() {
        adapter("Phantom").account = Account("So1phantom", "Phantom")
        val activity = launch()
        activity.tap("Phantom")
        idle()
        assertEquals(listOf(success("Phantom", "So1phantom", "Phantom")), unity())
        assertFalse(activity.loginFragment!!.isAdded)
    }

    @Test
    fun anotherWalletConnectsByNameIgnoringCase() {
        adapter("MetaMask").account = Account("0xmm", "MetaMask")
        val activity = launch()
        // Calls the sheet callback directly with a lowercase name that no button carries, to show
        // that matching ignores case; the reported names come from the adapter, hence "MetaMask".
        activity.loginFragment!!.callBack!!.onLoginConnect("metamask")
        idle()
        assertEquals(listOf(success("MetaMask", "0xmm", "MetaMask")), unity())
        assertEquals("MetaMask", WalletUtils.selectedWallet!!.name)
        assertFalse(activity.loginFragment!!.isAdded)
    }

    @Test
    fun connectErrorsSendFailedAndLeaveTheSheetOpen() {
        val activity = launch()
        // One activity serves all four taps, so the log is cleared on each pass; each adapter has
        // no account and fails with "<name>: no account".
        for ((button, name) in listOf("EMAIL" to "Particle", "WalletConnect" to "WalletConnect", "Phantom" to "Phantom", "MetaMask" to "MetaMask")) {
            ShadowLog.clear()
            activity.tap(button)
            activity.supportFragmentManager.executePendingTransactions()
            idle()
            assertEquals(listOf(failed("$name: no account")), unity())
            assertTrue(activity.sheetShowing())
        }
        // The WalletConnect tap created a QR dialog, which must be gone after the error.
        assertFalse(activity.qrFragment!!.isAdded)
        assertEquals(null, WalletUtils.selectedWallet)
    }

    @Test
    fun privateKeyResultWithoutWalletFails() {
        val activity = launch()
        activity.tap("EVMConnect")
        idle()
        // A RESULT_OK reply with no wallet extra must report the plain "Failed" message.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        idle()
        assertEquals(listOf(failed("Failed")), unity())
    }
}
