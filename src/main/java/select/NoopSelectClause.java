/*
 * A shared three-argument function that ignores its arguments and always returns null.
 */
package select;

import kotlin.jvm.functions.Function3;

public final class NoopSelectClause implements Function3 {
  public static final NoopSelectClause INSTANCE = new NoopSelectClause();

  @Override
  public final Object invoke(Object o, Object o2, Object o3) {
    return null;
  }
}
