/*
 * Registers one receiver for power-connected and power-disconnected broadcasts on the application
 * context. It logs whether charging started.
 */
package com.calvoro.wall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

/** Listens for the charger being connected and disconnected; registered once on the application. */
object ChargeWallpaperManager {
    private const val TAG = "ChargeWallpaper"
    private var registeredOn: Context? = null

    fun register(context: Context) {
        // Compares by identity with the application context, so repeated calls from any activity
        // of the same app add no second receiver.
        if (registeredOn === context.applicationContext) return
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        // The receiver is registered on the application context, which lives as long as the
        // process, not on the caller's context.
        registeredOn = context.applicationContext.also { it.registerReceiver(ChargeReceiver(), filter) }
    }

    private class ChargeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Logs true for ACTION_POWER_CONNECTED and false for ACTION_POWER_DISCONNECTED.
            Log.i(TAG, "charging: ${intent.action == Intent.ACTION_POWER_CONNECTED}")
        }
    }
}
