package app.settings2

/**
 * Host of [SettingsFragment] (PrefsActivity): opens a settings sub-page.
 */
interface InteractionListener {
	/** Shows the preference screen [rootKey] as a new page titled [title], with Back returning here. */
	fun showScreen(rootKey: String, title: String)
}
