package com.prilarex.android.features.web

import dev.hotwire.turbo.session.TurboSession
import dev.hotwire.turbo.views.TurboWebChromeClient

/**
 * The chrome client of the app's web screens; it keeps the default behaviour.
 */
class AppWebChromeClient(session: TurboSession) : TurboWebChromeClient(session)
