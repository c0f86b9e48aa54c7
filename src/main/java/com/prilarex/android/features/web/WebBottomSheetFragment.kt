package com.prilarex.android.features.web

import dev.hotwire.turbo.nav.TurboNavGraphDestination

/**
 * Web screen for locations the path configuration routes to the bottom sheet; it keeps the bridge,
 * auth and error handling of WebFragment.
 */
@TurboNavGraphDestination(uri = "turbo://fragment/web/bottom_sheet")
class WebBottomSheetFragment : WebFragment()
