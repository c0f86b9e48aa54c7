package com.prilarex.android

import dagger.hilt.android.HiltAndroidApp

/**
 * The application: HiltJumpstartApplication builds the app component when it is created.
 */
@HiltAndroidApp
class JumpstartApplication : HiltJumpstartApplication()
