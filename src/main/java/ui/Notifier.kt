package ui

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.talderex.buildingsformcpe.AppSingleton

/** Tells the user a message from any thread (a long toast on the main thread), where no screen is at hand. */
object Notifier {
    @JvmStatic
    fun show(message: String) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(AppSingleton.appContext, message, Toast.LENGTH_LONG).show() }
    }
}
