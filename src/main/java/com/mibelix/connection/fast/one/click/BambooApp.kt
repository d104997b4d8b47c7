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
import app.config.ConfigSettings as FirebaseRemoteConfig
import com.tencent.mmkv.MMKV

import app.core.AppContextHolder

import app.settings.EncryptedStrings
import app.settings.RemoteConfigActivator as RemoteConfigListener

import app.text.StringDecryptor as DecryptStrings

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
            val savedToken = MMKV.defaultMMKV().decodeString(DecryptStrings.decrypt("", "")) ?: ""
            if (savedToken.isEmpty()) {
                val sdkKeyName = DecryptStrings.decrypt("", "")
                val hashedUid = DeviceInfo.hashedDeviceId(AppContextHolder.app)
                Adjust.addSessionCallbackParameter(sdkKeyName, hashedUid)

                val v = EncryptedStrings
                AdjustConfig(AppContextHolder.app, v.token, DecryptStrings.decrypt("", ""))
                    .also { it.setLogLevel(LogLevel.WARN) }
                    .also { it.setOnAttributionChangedListener(AttributionListener) }
                    .also { it.setDelayStart(5.5) }
                    .run { Adjust.onCreate(this) }
            }
            registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigListener(remoteConfig, 0))
            AppConfig.register(StartupUploader)
        }
    }
}
