/*
 * Gives code outside Koin, such as the services, one object that looks up the camera controller,
 * the recorder front and the overlay. Each accessor asks Koin again on every call.
 */
package com.quadelix.backgroundvideorecorder.service

import android.content.Context
import app.camera.CameraController
import app.overlay.FloatingControls
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import recording.VideoRecorder
import recording.VideoRecorder2

/**
 * The services' access to the app's single instances, which Koin holds: the camera controller,
 * the recorder (as the camera sees it) and the floating overlay.
 */
class AppComponent private constructor() : KoinComponent {

    fun cameraController(): CameraController = get()

    /**
     * The recorder registers its front with the camera controller when it is created.
     */
    fun videoRecorder(): VideoRecorder {
        val recorder = get<VideoRecorder2>()
        // The controller's own recorder wins when it has one. Otherwise a new VideoRecorder wraps
        // the Koin VideoRecorder2, which is fetched in both cases.
        return cameraController().recorder ?: VideoRecorder(recorder)
    }

    fun floatingControls(): FloatingControls = get()

    companion object {
        private val instance = AppComponent()

        @JvmStatic
        fun getInstance(context: Context): AppComponent = instance
    }
}
