package codec

import android.media.MediaCodecInfo
import app.storage.StorageUtils

/**
 * The video encoder's capabilities, HEVC when the receiver is true, else H.264.
 */
fun Boolean.getVideoCapabilities2(): MediaCodecInfo.VideoCapabilities? =
    StorageUtils.getVideoCapabilities2(this)
