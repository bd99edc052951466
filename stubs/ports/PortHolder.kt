package ports

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/** Stand-in for the web view library's message port wrapper under the name the tree uses (no jar has it): the port it wraps. */
class PortHolder(@JvmField val kind: Int, @JvmField val framework: Boolean) {
    @JvmField var port: WebMessagePortBoundaryInterface? = null
}
