package app.ads

/** What a banner manager and billing report their events to (the controller's AdStatusHandler). */
typealias StatusCallback = (Any?) -> Any?

/** Called once the consent information is up to date (the controller's ControllerCallback kind 5). */
typealias ConsentDoneCallback = () -> Any?
