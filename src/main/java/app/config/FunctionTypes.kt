package app.config

/** The one-argument callbacks that CallbackDispatcher receives (zoom summary, remote-config done). */
typealias FolderThumbnailSource = Function1<Any?, Any?>
