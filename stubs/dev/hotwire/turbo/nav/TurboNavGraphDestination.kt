// Stand-in for the Turbo Android library's navigation-graph annotation (the library is not served
// here): the uri becomes the route of the destination built for the annotated fragment.
package dev.hotwire.turbo.nav

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TurboNavGraphDestination(val uri: String)
