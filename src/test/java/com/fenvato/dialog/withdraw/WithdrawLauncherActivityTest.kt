/*
 * Tests the withdraw launcher by calling its start helper, capturing the intent it queues on the
 * application, then building and creating the activity from that intent with Robolectric. The
 * created activity is expected to forward to the wallet with an action and a URI carrying the
 * amount, symbol and client id, while bad input must throw.
 */
package com.fenvato.dialog.withdraw

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawLauncherActivityTest {

    private fun launch(amount: String, symbol: String): WithdrawLauncherActivity {
        val application = RuntimeEnvironment.getApplication()
        WithdrawLauncherActivity.start(application, amount, symbol, "c1")
        // nextStartedActivity takes the intent that start recorded on the application, so the
        // activity is built from exactly what start produced.
        val intent = shadowOf(application).nextStartedActivity
        return Robolectric.buildActivity(WithdrawLauncherActivity::class.java, intent).create().get()
    }

    @Test
    fun startHandsWithdrawToWallet() {
        val wallet = shadowOf(launch("2.5", "SATS")).nextStartedActivity
        assertEquals("com.fenvato.senetwallet.WITHDRAW", wallet.action)
        assertEquals("android-app://com.fenvato.senetwallet/withdraw?amount=2.5&symbol=SATS&clientId=c1", wallet.dataString)
    }

    @Test
    fun badInputThrows() {
        // Symbol matching is case-sensitive: lowercase "sats" must be rejected with this exact
        // message, while "SATS" is accepted.
        assertEquals("Unsupported symbol sats.", assertThrows(IllegalArgumentException::class.java) { launch("2.5", "sats") }.message)
        assertThrows(IllegalArgumentException::class.java) { launch("abc", "SATS") }
    }

    @Test
    fun testGivesActivityClass() = assertEquals(WithdrawLauncherActivity::class.java, WithdrawLauncherActivity.test())
}
