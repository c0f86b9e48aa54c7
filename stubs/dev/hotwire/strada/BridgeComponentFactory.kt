// Stand-in for the Strada Android library's component factory (the library is not served here):
// a named maker of bridge components of type C for destinations of type D.
package dev.hotwire.strada

class BridgeComponentFactory<D : BridgeDestination, out C>(
    val name: String,
    private val creator: (name: String, delegate: BridgeDelegate<D>) -> C,
)
