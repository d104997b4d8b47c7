package com.mibelix.connection.fast.one.click

import android.app.ActivityManager
import android.app.Application
import android.os.Process

import app.startup.ActivityTracker
import app.startup.AppConfig
import startup.AttributionListener

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.mibelix.connection.fast.one.click.page.HomePage
import com.github.shadowsocks.Core
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import app.config.ConfigSettings
import com.tencent.mmkv.MMKV

import app.core.AppContextHolder

import app.settings.EncryptedStrings
import app.settings.RemoteConfigActivator

import app.text.StringDecryptor

import app.upload.DeviceInfo
import app.upload.StartupUploader

class BambooApp : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.app = this
        Core.init(this, HomePage::class)

        val activityManager = getSystemService(ActivityManager::class.java)
        val runningAppProcesses = activityManager.runningAppProcesses
        val packageName = this.packageName
        val pid = Process.myPid()
        var result = ""
        for (processInfo in runningAppProcesses) {
            if (processInfo.pid == pid) {
                result = processInfo.processName
            }
        }

        // Only the main process initialises the SDKs below.
        if (packageName == result) {
            FirebaseApp.initializeApp(this)

            MobileAds.initialize(this)

            MMKV.initialize(this)
            val savedToken = MMKV.defaultMMKV().decodeString(StringDecryptor.decrypt("", "")) ?: ""
            if (savedToken.isEmpty()) {
                val sdkKeyName = StringDecryptor.decrypt("", "")
                val hashedUid = DeviceInfo.hashedDeviceId(AppContextHolder.app)
                Adjust.addSessionCallbackParameter(sdkKeyName, hashedUid)

                AdjustConfig(AppContextHolder.app, EncryptedStrings.token, StringDecryptor.decrypt("", ""))
                    .also { it.setLogLevel(LogLevel.WARN) }
                    .also { it.setOnAttributionChangedListener(AttributionListener) }
                    .also { it.setDelayStart(5.5) }
                    .run { Adjust.onCreate(this) }
            }
            registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
            val remoteConfig = ConfigSettings.getInstance()
            remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigActivator(remoteConfig, 0))
            AppConfig.register(StartupUploader)
        }
    }
}
