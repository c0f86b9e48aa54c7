/*
 * Clears every web view cookie through the platform CookieManager, then flushes the store.
 */
package network

import android.webkit.CookieManager

class CookieManagerDelegateImpl : CookieManagerDelegate {

    override fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }
}
