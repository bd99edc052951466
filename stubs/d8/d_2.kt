package d8

import androidx.sqlite.db.SupportSQLiteProgram

/** Stand-in for the SQLite support library's program under a shrunk name no jar has: its binds, handed on to the served SupportSQLiteProgram. */
interface d_2 : SupportSQLiteProgram {
    fun s(index: Int) = bindNull(index)

    fun p(index: Int, value: ByteArray) = bindBlob(index, value)

    fun r(value: Double, index: Int) = bindDouble(index, value)

    fun o(index: Int, value: Long) = bindLong(index, value)

    fun l(index: Int, value: String) = bindString(index, value)
}
