/*
 * A one-argument lambda that writes its argument into ref and returns whether the caller should
 * keep going. switchId 0 takes an EditorMode, which is cast to TreeNode. Any other id takes a
 * LifecycleRegistry and always continues.
 */
package lambda


import editor.EditorMode
import events.LifecycleRegistry
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import nodes.TreeNode

class CompactHashMap(
  val ref: Ref.ObjectRef<Any?>,
  val switchId: Int,
) : Lambda<Any>(1), Function1<Any, Any> {
  override fun invoke(it: Any): Any = when (switchId) {
    0 -> {
      val mode = it as EditorMode
      // Capture the first active node and stop; keep going past inactive ones.
      if ((mode as TreeNode).node.active) {
        ref.element = mode
        false
      } else {
        true
      }
    }
    else -> {
      // Each call overwrites ref, so after a full run it holds the last value passed in.
      ref.element = it as LifecycleRegistry
      true
    }
  }
}
