package crashlogs

/** Stand-in for the crash reporter's log store under this name (not in the tree): keeps the latest lines, up to a size. */
class LogWriter(private val maxChars: Int = 65536) {
    private val lines = ArrayDeque<String>()
    private var size = 0

    @Synchronized
    fun writeToLog(timeMs: Long, message: String) {
        val line = "$timeMs $message"
        lines.addLast(line)
        size += line.length
        while (size > maxChars && lines.isNotEmpty()) size -= lines.removeFirst().length
    }

    @Synchronized
    fun lines(): List<String> = lines.toList()
}
