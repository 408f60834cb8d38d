package com.calvoro.wall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

/** Listens for the charger being connected and disconnected; registered once per process. */
object ChargeWallpaperManager {
    private const val TAG = "ChargeWallpaper"
    private var receiver: ChargeReceiver? = null

    fun register(context: Context) {
        if (receiver != null) return
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        receiver = ChargeReceiver().also { context.applicationContext.registerReceiver(it, filter) }
    }

    private class ChargeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "charging: ${intent.action == Intent.ACTION_POWER_CONNECTED}")
        }
    }
}
