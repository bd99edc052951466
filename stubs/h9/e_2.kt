package h9

import android.graphics.BitmapFactory

/** A shrunk class of a library under a renamed package that no jar has: a bitmap decoder; [a] decodes its source with the options given. */
open class e_2(@JvmField val source: ByteArray) {
    companion object {
        @JvmStatic fun a(decoder: e_2, options: BitmapFactory.Options): Any? =
            BitmapFactory.decodeByteArray(decoder.source, 0, decoder.source.size, options)
    }
}
