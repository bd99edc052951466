package vb

/** The crash reporter's breadcrumb source under a shrunk name that no jar has: it is handed the handler that writes its breadcrumbs. */
interface g_2 {
    fun a(value: rm.q_2)
}
