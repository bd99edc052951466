package app.buildings

import com.talderex.buildingsformcpe.AppSingleton
import java.io.File

/** Where the catalog keeps the building images it downloaded (ImageLoader). */
object ImageAssets {
    @JvmStatic
    fun getOnlineImagesDir(): File = File(AppSingleton.appContext.cacheDir, "online_images")
}
