package com.prilarex.android.base

import dev.hotwire.strada.BridgeDestination

/**
 * Marks the app's Turbo screens as destinations that bridge components can belong to.
 */
interface TurboBridgeDestination : BridgeDestination
