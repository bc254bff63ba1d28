/*
 * Application entry point set up by Hilt. On startup it may turn on StrictMode logging, lets Hilt
 * inject its fields, starts the splash screen manager, registers with the process lifecycle, and
 * requests the Firebase Cloud Messaging token. The token is only requested when Google Play
 * services reports success. Each failure is written to both Logcat and VisibleLogger and then
 * dropped. A retrieved token goes to FCMTokenManager on a process-wide background scope, so it is
 * saved locally before any user logs in.
 */
package com.shop.bandhanmarts

import android.app.Application
import android.os.StrictMode
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.shop.bandhanmarts.core.fcm.FCMTokenManager
import com.shop.bandhanmarts.core.util.VisibleLogger
import com.shop.bandhanmarts.domain.repository.AuthRepository
import com.shop.bandhanmarts.presentation.auth.background.SplashScreenManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class BandhanMartApp : Hilt_BandhanMartApp(), LifecycleObserver {

    val TAG = "BandhanMartApp"

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var fcmTokenManager: FCMTokenManager

    @Inject
    lateinit var splashScreenManager: SplashScreenManager

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and later launches.
     * Dispatchers.IO keeps storage work off the main thread.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        // Enable strict mode in debug builds to catch threading and resource issues
        try {
            // BuildConfig is read by reflection. Any failure, such as a missing class or field,
            // falls into the catch below.
            if (Class.forName("com.shop.bandhanmarts.BuildConfig")
                    .getField("DEBUG").getBoolean(null)) {
                initStrictMode()
            }
        } catch (e: Exception) {
            // Fallback - enable when BuildConfig can't be read
            initStrictMode()
        }

        // Hilt injects the @Inject fields inside this super call. The StrictMode setup above may
        // run before it because it uses no injected fields, but nothing after it may move above
        // it.
        super.onCreate()
        Log.d(TAG, "Application started")

        // Initialize Splash Screen Manager
        splashScreenManager.initialize(applicationContext)

        // Register for app lifecycle events
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Initialize Firebase Messaging
        initializeFirebaseMessaging()
    }

    private fun initStrictMode() {
        // The thread policy detects every violation but only logs it, so it never crashes the app.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build()
        )
        // The VM policy only watches for SQLite cursors and closeable resources that are garbage
        // collected without being closed.
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build()
        )
    }

    private fun initializeFirebaseMessaging() {
        Log.d(TAG, "Initializing Firebase Messaging")
        try {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            // Any code other than ConnectionResult.SUCCESS skips the token request entirely and
            // goes to the else branch.
            val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
            Log.d(TAG, "Google Play services check result: $resultCode")
            VisibleLogger.i(TAG, "Google Play services check result: $resultCode")

            if (resultCode == ConnectionResult.SUCCESS) {
                // The listener runs on the main thread, which is why token storage is moved into
                // applicationScope below.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                        VisibleLogger.e(TAG, "Failed to get FCM token: ${task.exception?.message}")

                        // Check for MISSING_INSTANCEID_SERVICE error
                        if (task.exception?.message?.contains("MISSING_INSTANCEID_SERVICE") == true) {
                            Log.e(TAG, "Missing InstanceID service, check Google Play services")
                            VisibleLogger.e(TAG, "Missing InstanceID service, check Google Play services")
                            // The return stops the SERVICE_NOT_AVAILABLE check from also running
                            // for this error. Either way, a failed task never reaches the storage
                            // step.
                            return@addOnCompleteListener
                        }

                        // Check for network issues
                        if (task.exception?.message?.contains("SERVICE_NOT_AVAILABLE") == true) {
                            Log.e(TAG, "Firebase service unavailable, possibly a network issue")
                            VisibleLogger.e(TAG, "Firebase service unavailable, possibly a network issue")
                        }

                        return@addOnCompleteListener
                    }

                    // Get new FCM registration token
                    val token = task.result
                    // Only the first 10 characters of the token are logged. A shorter token is
                    // logged whole.
                    Log.d(TAG, "FCM token retrieved successfully: ${token.take(10)}...")
                    VisibleLogger.i(TAG, "FCM token retrieved successfully: ${token.take(10)}...")

                    // Always store token locally, will sync with server after login
                    applicationScope.launch {
                        Log.d(TAG, "Saving FCM token locally at app startup, will sync after user login")
                        VisibleLogger.i(TAG, "Saving FCM token locally at app startup")
                        // The token is only stored locally here. Syncing with the server is left
                        // to the login flow.
                        fcmTokenManager.storeTokenLocally(token)
                    }
                }
            } else {
                // Google Play services not available
                Log.e(TAG, "Google Play services unavailable, error code: $resultCode")
                VisibleLogger.e(TAG, "Google Play services unavailable, error code: $resultCode")
                // The resolvable case is only logged. No resolution dialog is shown to the user.
                if (googleApiAvailability.isUserResolvableError(resultCode)) {
                    // The user can resolve this error
                    Log.d(TAG, "Google Play services error can be resolved by user")
                    VisibleLogger.i(TAG, "Google Play services error can be resolved by user")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error initializing Firebase messaging", e)
            VisibleLogger.e(TAG, "Error initializing Firebase messaging: ${e.message}")
        }
    }

    /**
     * Delegates directly to AuthRepository and returns whatever it returns.
     */
    fun logoutUser() = authRepository.logout()
}
