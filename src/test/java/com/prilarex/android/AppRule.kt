package com.prilarex.android

import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import standin.api.ApiStandInServer
import standin.keystore.AndroidKeyStoreStandIn

/**
 * What the app needs from this host before it starts: the device key store stand-in and the API
 * stand-in on this machine, with the app's base-URL setting pointing at it. When a test ends, the
 * main looper is drained so no queued work spills into the next test.
 */
class AppRule : ExternalResource() {
    val api = ApiStandInServer()

    override fun before() {
        AndroidKeyStoreStandIn.install()
        api.start()
        System.setProperty("api.base.url", api.baseUrl)
    }

    override fun after() {
        ShadowLooper.idleMainLooper()
        api.stop()
        System.clearProperty("api.base.url")
    }
}
