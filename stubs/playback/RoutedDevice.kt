package playback

import android.media.AudioDeviceInfo

/** Stand-in for the media player's routed audio device under this name (not in the tree): the device the sound goes to, if known. */
class RoutedDevice(val device: AudioDeviceInfo?)
