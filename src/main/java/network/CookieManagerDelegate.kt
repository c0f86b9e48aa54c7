package network

/**
 * Clears the web views' cookies, so no web session outlives a logout.
 */
interface CookieManagerDelegate {
    fun clearCookies()
}
