/*
 * Relays a withdrawal request to a separate wallet app. Callers use start to launch this activity
 * with amount, symbol and clientId extras. onCreate then validates them and fires a WITHDRAW
 * intent that carries them as URI query parameters.
 */
package com.fenvato.dialog.withdraw

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Debug

class WithdrawLauncherActivity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchWalletApp()
    }

    companion object {

        const val EXTRAS_AMOUNT = "amount"
        const val EXTRAS_SYMBOL = "symbol"
        const val EXTRAS_CLIENT_ID = "clientId"

        @JvmStatic
        fun start(application: Application, amount: String, symbol: String, clientId: String) {

            // FLAG_ACTIVITY_NEW_TASK is needed because an application context, not an activity,
            // starts it.
            val intent = Intent(application.applicationContext,WithdrawLauncherActivity::class.java)
                .putExtra(EXTRAS_AMOUNT, amount).putExtra(EXTRAS_SYMBOL, symbol).putExtra(EXTRAS_CLIENT_ID, clientId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
           if (Debug.isDebuggerConnected()) Debug.waitForDebugger()
            application.applicationContext.startActivity(intent)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun test(): Class<Any> {
            // The annotation silences the unchecked cast, since Class<WithdrawLauncherActivity> is
            // not typed as Class<Any>.
            return WithdrawLauncherActivity::class.java as Class<Any>
        }
    }

    private fun launchWalletApp() {

        // A missing extra or a non-numeric amount throws. For example, "10" parses to 10.0 and
        // reappears as "10.0" in the URI.
        val amount = intent?.getStringExtra(EXTRAS_AMOUNT)?.toDoubleOrNull() ?: throw IllegalArgumentException("amount is required and can not be string.")
        val clientId = intent?.getStringExtra(EXTRAS_CLIENT_ID) ?: throw IllegalArgumentException("clientId is required.")
        val symbol = intent?.getStringExtra(EXTRAS_SYMBOL) ?: throw IllegalArgumentException("symbol is required.")

        val allowedSymbols = listOf("SENET","SATS")

        // Any other symbol fails here with IllegalArgumentException, before any intent is sent.
        require(symbol in allowedSymbols) { "Unsupported symbol $symbol." }

        val action = "com.fenvato.senetwallet.WITHDRAW"
        // Creating intent
        val intent = Intent(
            action,
           Uri.parse("android-app://com.fenvato.senetwallet/withdraw?amount=$amount&symbol=$symbol&clientId=$clientId")
        )
        // If no app handles this action and URI, startActivity throws ActivityNotFoundException.
        startActivity(intent)
    }
}
