package kh

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): an event whose entry [a] carries its offset [Entry.c]. */
open class j_2 {
    class Entry {
        @JvmField var c = 0
    }

    @JvmField val a = Entry()
}
