// Stand-in for the Strada Android library's component factory (the library is not served here):
// names a kind of bridge component (type C) for destinations of type D.
package dev.hotwire.strada

class BridgeComponentFactory<D : BridgeDestination, out C>(val name: String)
