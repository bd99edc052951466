package files

import java.io.File

/** Stand-in for a library's file helper under a renamed name that no jar has: the JSON parser it reads with, and a file's text. */
object FileIo {
    @JvmField val instance = parsing.JsonParser()

    @JvmStatic fun readText(file: File): String = file.readText()
}
