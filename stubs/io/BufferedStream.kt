package io

import okio.Buffer

/** Stand-in for a buffered source under the name the tree uses (no jar has it): its okio buffer. */
class BufferedStream(@JvmField val buffer: Buffer = Buffer())
