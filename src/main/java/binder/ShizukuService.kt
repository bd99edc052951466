package binder

import com.talderex.isometricviewer.shizuku.PermissionListenerHolder
import rikka.shizuku.Shizuku

/** The Shizuku server's calls the worlds screen makes: its version, the rationale flag and the permission request. */
object ShizukuService {
    fun getVersion(): Int = Shizuku.getVersion()

    fun shouldShowRequestPermissionRationale(): Boolean = Shizuku.shouldShowRequestPermissionRationale()

    fun requestPermission() = Shizuku.requestPermission(PermissionListenerHolder.REQUEST_CODE)
}
