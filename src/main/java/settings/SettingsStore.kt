/*
 * Wraps a Preferences DataStore named after name and offers blocking helpers. update and store
 * each run a suspend lambda under runBlocking, so the calling thread waits until the lambda
 * finishes. The store comes from the Context.dataStore delegate, which is read once to set
 * storage.
 */
package settings

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.buildings.BuildingSuspendLambda
import app.buildings.KeySuspendLambda
import app.buildings.SwitchCallback2
import app.buildings.ValueMapper
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class SettingsStore(context: Context, val name: String) {
  val threadLocal = ThreadLocal<Any?>()

  /**
   * The store comes from preferencesDataStore under this name. Its scope runs on Dispatchers.IO with a
   * job created here.
   */
  @Suppress("UNCHECKED_CAST")
  val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name,
    ReplaceFileCorruptionHandler(ValueMapper(this, 24) as (CorruptionException) -> Preferences),
    SwitchCallback2(this, 15) as (Context) -> List<DataMigration<Preferences>>,
    CoroutineScope(Dispatchers.IO.plus(SupervisorJob())),
  )

  /**
   * Declared after the delegate so the delegate is set up before this read. The same DataStore
   * instance is used for the life of this object.
   */
  val storage: DataStore<Preferences> = context.dataStore

  fun update(callback: (Any?) -> Any?) {
    // callback is handed to the suspend lambda together with this store; nothing is returned to
    // the caller.
    runBlocking(EmptyCoroutineContext, BuildingSuspendLambda(this, callback, 9))
  }

  fun store(key: Preferences.Key<Long>, value: Long?): Any? {
    // Returns whatever the suspend lambda produces for this key and value, where value may be
    // null.
    return runBlocking(EmptyCoroutineContext, KeySuspendLambda(this, key, value, 11))
  }
}
