package com.mibelix.connection.fast.one.click.page

import android.animation.ValueAnimator
import android.content.Intent
import android.view.animation.LinearInterpolator

import app.startup.Scheduler
import startup.SchedulerListener
import app.startup.InitTask
import app.startup.AppConfig
import app.upload.ReferrerListener
import startup.isEnvironmentRisky
import startup.readStoredReferrer

import com.android.installreferrer.api.InstallReferrerClient
import com.mibelix.connection.fast.one.click.R
import com.tencent.mmkv.MMKV

import java.util.Random

import ads.AdManager
import ads.RequestRouter

import page.listeners.ProgressAnimationListener

import app.settings.AppSettings

import app.upload.EventTracker

import app.text.StringDecryptor

import app.core.AppContextHolder

import network.NetworkChecker

import base.BaseActivity

class MainPage : BaseActivity() {

    companion object {
        const val defaultIndex = 0
    }

    private var animator: ValueAnimator? = null
    private val requestRouter: RequestRouter by lazy {
        RequestRouter(StringDecryptor.decrypt("", ""), this)
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.also {
            it.removeAllUpdateListeners()
            it.cancel()
            animator = null
        }
    }

    override fun onPause() {
        super.onPause()
        animator?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (animator?.isPaused == true) {
            animator?.resume()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun onBackPressed() {
    }

    fun openHomePage(showNetworkAd: Boolean) {
        val intent = Intent(this, HomePage::class.java)
        intent.putExtra(StringDecryptor.decrypt("", ""), showNetworkAd)
        startActivity(intent)
        finish()
    }

    fun routeToNextScreen() {
        if (isEnvironmentRisky() || AppSettings.rateLimiter.matchesRule(readStoredReferrer())) {
            AppSettings.enabled = false

            if ((AppSettings.debugMode && AppSettings.region == StringDecryptor.decrypt("", "")) || AppSettings.region == StringDecryptor.decrypt("", "")) {
                // Enabled when a roll of 0..99 does not exceed the configured threshold.
                val randValue = Random().nextInt(100)
                val threshold = try { AppSettings.thresholdValue.toInt() } catch (e: Exception) { 0 }
                AppSettings.enabled = threshold >= randValue
            }

            if (AppSettings.enabled) {
                EventTracker.logEvent(StringDecryptor.decrypt("", ""))
            }

            openHomePage(AppSettings.enabled && NetworkChecker.isConnected())
        } else openHomePage(false)
    }

    override fun initView() {
        if (AppSettings.debugMode) {
            AppSettings.debugMode = intent.getBooleanExtra(StringDecryptor.decrypt("", ""), true)
        }

        AppConfig.loadConfig()
        AppConfig.register(InitTask)

        var savedToken = MMKV.defaultMMKV().decodeString(StringDecryptor.decrypt("", "")) ?: ""
        if (savedToken.isEmpty()) {
            val installReferrerClient = InstallReferrerClient.newBuilder(AppContextHolder.app).build()
            installReferrerClient.startConnection(ReferrerListener(installReferrerClient))
        }
        AppConfig.register(SchedulerListener)

        Scheduler.pending.clear()

        Scheduler.launchCount = MMKV.defaultMMKV().decodeInt(Scheduler.key(StringDecryptor.decrypt("", "")), 0)

        Scheduler.retryCount = MMKV.defaultMMKV().decodeInt(Scheduler.key(StringDecryptor.decrypt("", "")), 0)

        AdManager.preloadAll()

        animator = ValueAnimator.ofInt(0, 100).apply {
            duration = 10000
            interpolator = LinearInterpolator()
            addUpdateListener(ProgressAnimationListener(this@MainPage))
            start()
        }
    }
}
