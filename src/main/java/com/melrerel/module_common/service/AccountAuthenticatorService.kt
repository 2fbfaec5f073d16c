/*
 * Hosts an account authenticator that the system account manager binds to. onCreate builds the
 * authenticator, and onBind hands out its binder only for the authenticator intent action. Every
 * authenticator operation except the token label returns null, so no account or token work is done
 * here. onCreate must run before onBind, because the lateinit field is only assigned there.
 */
package com.melrerel.module_common.service

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccountAuthenticatorService:Service() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var accountAuthenticator: AccountAuthenticator
    override fun onCreate() {
      accountAuthenticator= AccountAuthenticator(this)
        // GlobalScope is not tied to the service, so this coroutine still logs five seconds later
        // even if the service has been destroyed.
        GlobalScope.launch {
            delay(5000)
            Log.i("Authenticator","accountAuthenticator $accountAuthenticator")
        }
    }
    override fun onBind(intent: Intent): IBinder? {
        // Any other action gets null, so clients binding with a different intent receive no
        // binder.
        return if (AccountManager.ACTION_AUTHENTICATOR_INTENT == intent.action) {
            accountAuthenticator.iBinder
        } else null
    }


    /**
     * Each callback below returns null, which gives the account manager no result bundle for that
     * request.
     */
    class AccountAuthenticator(val context: Context) : AbstractAccountAuthenticator(context) {
        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? {
            return null
        }

        override fun addAccount(
            response: AccountAuthenticatorResponse?,
            accountType: String?,
            authTokenType: String?,
            requiredFeatures: Array<out String>?,
            options: Bundle?
        ): Bundle? {
           return null
        }

        override fun confirmCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            options: Bundle?
        ): Bundle? {
            return null
        }

        override fun getAuthToken(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
        ): Bundle? {
            return null
        }

        override fun getAuthTokenLabel(authTokenType: String?): String {
            // The same fixed label is returned whatever authTokenType is passed, including null.
            return "melrerel"
        }

        override fun updateCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
        ): Bundle? {
          return null
        }

        override fun hasFeatures(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            features: Array<out String>?
        ): Bundle? {
            return null
        }
    }

}
