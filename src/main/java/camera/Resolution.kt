package camera

/**
 * A frame size in pixels.
 */
data class Resolution(val width: Int, val height: Int)
