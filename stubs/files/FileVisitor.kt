package files

import java.io.File

/** Stand-in for a file tree visitor under the name the tree uses (no jar has it). */
interface FileVisitor {
    fun preVisitDirectory(dir: File)

    fun visitFile(file: File)

    fun postVisitDirectory(dir: File)
}
