/*
 * Declaration order fixes the ordinals: GOOD is 0, FAILED 1, CONDITIONS_NOT_GOOD 2.
 */
package app.status

/**
 * Result of a recorder start or stop: GOOD when it went through (or nothing was needed), FAILED
 * when an attempt failed and may be retried, CONDITIONS_NOT_GOOD when a check refused it or the
 * retries were used up.
 */
enum class RecordStatus {
    GOOD,
    FAILED,
    CONDITIONS_NOT_GOOD
}
