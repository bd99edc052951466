package e8

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** A shrunk class of a library under a renamed package that no jar has: the platform open helper behind a database of a name; the database it opens is kept in [ref]. */
open class f_2(
    context: Context,
    name: String?,
    @JvmField val ref: c_2,
    @JvmField val callback: Any?,
    @JvmField val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        ref.database = db
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        ref.database = db
    }

    override fun onOpen(db: SQLiteDatabase) {
        ref.database = db
    }
}
