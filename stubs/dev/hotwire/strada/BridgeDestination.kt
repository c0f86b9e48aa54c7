// Stand-in for the Strada Android library's bridge destination (the library is not served here):
// marks a screen that bridge components can belong to.
package dev.hotwire.strada

interface BridgeDestination
