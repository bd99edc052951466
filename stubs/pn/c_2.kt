package pn

/** A library's clock under a renamed name no jar has (the wall clock). */
class c_2 {
    fun time(): Long = System.currentTimeMillis()
}
