package li

import android.os.IBinder

/** Play services' compat messenger under a renamed name no jar has: the binder it sends through. */
class BinderMessenger(@JvmField val binder: IBinder)
