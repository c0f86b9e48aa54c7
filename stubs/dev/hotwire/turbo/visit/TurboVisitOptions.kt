// Stand-in for the Turbo Android library's visit options (the library is not served here).
package dev.hotwire.turbo.visit

enum class TurboVisitAction {
    ADVANCE,
    REPLACE,
    RESTORE,
}

data class TurboVisitOptions(
    val action: TurboVisitAction = TurboVisitAction.ADVANCE,
)
