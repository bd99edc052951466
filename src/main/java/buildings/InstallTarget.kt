package buildings

import java.io.File

/** Where a template is installed: the folder its templates are written to. */
class InstallTarget(@JvmField val directory: File)
