/*
 * Base activity that injects its REST interfaces and view-model factory before running the
 * parent's onCreate, then registers a back-stack listener. On each resume, if the
 * additional-security preference is on and no check is pending, it enforces a device lock. Without
 * a secure lock it opens PassCodeDisabledActivity. With one, and additional security enabled, it
 * shows a non-cancellable passcode dialog and launches the system's device-credential
 * confirmation, whose result goes to TaskDispatcher.
 */
package com.oblalin.aurora.zeus

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.context.BaseApplication
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.application.PassCodeDisabledActivity
import com.oblalin.aurora.zeus.application.PassCodeFragment
import com.oblalin.aurora.zeus.base.ObserverActivity
import com.oblalin.aurora.zeus.network.RestAPIInterface
import contract.DeviceCredentialContract
import app.dispatch3.TaskDispatcher
import app.devicetoken.AppDialogs
import app.devicetoken.ZeusAppUtils
import app.session.SessionState
import retrofit2.a_2
import app.ui.AccessibilityBackStackListener
import viewmodel.ViewModelFactory

open class NetworkActivity : ObserverActivity() {

    /**
     * Set by the injection in onCreate.
     */
    var restApi: RestAPIInterface? = null
    var restApiSecondary: RestAPIInterface? = null
    private var dependencyComponent: ViewModelFactory? = null

    /** The view-model factory that the network component sets. */
    var viewModelFactory: ViewModelFactory?
        get() = dependencyComponent
        set(value) {
            dependencyComponent = value
        }
    /**
     * One instance for the activity's lifetime; the isAdded check on resume stops it being shown
     * twice.
     */
    val passCodeFragment: PassCodeFragment = PassCodeFragment()

    /**
     * Registered at construction, as Android requires before the activity starts; the result is
     * handled by TaskDispatcher.
     */
    private val deviceCredentialLauncher = registerForActivityResult(DeviceCredentialContract(), TaskDispatcher(this, 27)::onActivityResult)

    public override fun onCreate(savedInstanceState: Bundle?) {
        val factory = AppDialogs()
        factory.holder = a_2()
        val newService = factory.createApiService()
        // Injection runs before super.onCreate, so the injected fields are already set when
        // ObserverActivity's onCreate runs.
        newService.inject(this)
        super.onCreate(savedInstanceState)

        val manager = supportFragmentManager
        manager.addOnBackStackChangedListener(AccessibilityBackStackListener(manager, 1))
    }

    public override fun onResume() {
        super.onResume()
        // The security check runs only when "mobileAppAdditionalSecurityEnabled" is set. It is
        // skipped while SessionState.securityCheckPending is true, so a resume does not stack a
        // second prompt.
        if (BaseApplication.instance
                .getSharedPreferences(
                    "NextPageTokenPopular",
                    Context.MODE_PRIVATE
                )
                .getBoolean("mobileAppAdditionalSecurityEnabled", false) && !SessionState.securityCheckPending) {
            val keyguardManager =
                getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // No secure lock: the keyguard dismissal is attempted, NoSuchMethodError is tolerated
            // where that call is unavailable, and the user is sent to PassCodeDisabledActivity.
            if (!keyguardManager.isKeyguardSecure) {
                try {
                    keyguardManager.requestDismissKeyguard(this, null)
                } catch (e: NoSuchMethodError) {
                    e.printStackTrace()
                }
                startActivity(
                    Intent(
                        this,
                        PassCodeDisabledActivity::class.java
                    )
                )
            } else if (keyguardManager.isKeyguardSecure && ZeusAppUtils.isAdditionalSecurityEnabled()) {
                e_2.r()
                e_2.h1(0L)
                val km =
                    getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                if (km.isKeyguardSecure) {
                    if (!passCodeFragment.isAdded) {
                        // Non-cancellable, so the dialog stays over the screen while credentials
                        // are confirmed.
                        passCodeFragment.isCancelable = false
                        passCodeFragment.show(supportFragmentManager, "dialog")
                    }
                    // The description embeds the app name in the confirmation prompt.
                    val description = resources.getString(
                        R.string.security_ensure_description,
                        resources.getString(R.string.app_name)
                    )
                    val i = km.createConfirmDeviceCredentialIntent(
                        getString(R.string.authentication_required_title),
                        description
                    )
                    deviceCredentialLauncher.launch(i)
                } else {
                    startActivity(
                        Intent(
                            this,
                            PassCodeDisabledActivity::class.java
                        )
                    )
                }
            }
        }
    }
}
