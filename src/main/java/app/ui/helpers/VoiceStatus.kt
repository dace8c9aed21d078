package app.ui.helpers

/** The spoken recording status under the name that VideoRecorder2 uses. */
typealias VoiceStatus = ActiveRequests
