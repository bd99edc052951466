package settings

import android.content.Context
import app.buildings.BuildingSuspendLambda
import app.buildings.KeySuspendLambda
import app.buildings.SwitchCallback2
import app.buildings.ValueMapper
import app.store.CompactHashMap
import app.worlds.FunctionAdapter
import callbacks.Callback1
import concurrency.Coroutines
import contexts.Config
import delegates.DataStoreDelegate
import dispatchers.Dispatcher2
import prefs.PrefsKey

class SettingsStore(context: Context, val name: String) {
  val threadLocal = ThreadLocal<Any?>()

  /**
   * The store comes from DataStoreDelegate under this name. Its scope runs on Dispatcher2 with a
   * job created here.
   */
  val Context.dataStore: CompactHashMap by DataStoreDelegate(
    name,
    FunctionAdapter(ValueMapper(this, 24), 4),
    SwitchCallback2(this, 15),
    Coroutines.scopeOf(Dispatcher2.INSTANCE.plus(Coroutines.newJob())),
  )

  val storage: CompactHashMap = context.dataStore

  /**
   * runBlocking blocks the calling thread until the update finishes.
   */
  fun update(callback: Callback1) {
    Coroutines.runBlocking(Config.EMPTY, BuildingSuspendLambda(this, callback, null, 9))
  }

  /**
   * Also blocks the caller; returns whatever the suspend lambda produces. A null value is passed
   * through.
   */
  fun store(key: PrefsKey, value: Long?): Any? {
    return Coroutines.runBlocking(Config.EMPTY, KeySuspendLambda(this, key, value, null, 11))
  }
}
