package com.prilarex.android.strada

import com.prilarex.android.base.TurboBridgeDestination
import dev.hotwire.strada.BridgeComponentFactory

/**
 * The bridge components the app offers to web pages. None are defined yet.
 */
val bridgeComponentFactories: List<BridgeComponentFactory<TurboBridgeDestination, *>> = listOf()
