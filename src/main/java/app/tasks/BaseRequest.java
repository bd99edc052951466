/*
 * Abstract base that holds a request's name, entry list and enabled flag. The entry list is kept
 * only as an unmodifiable view.
 */
package app.tasks;

import ch.Copyable;

import java.util.Collections;
import java.util.List;

public abstract class BaseRequest implements Copyable {
   public final List entries;
   public final boolean enabled;
   public final String name;

   public BaseRequest(String name, List entries, boolean enabled) {
      this.name = name;
      this.entries = Collections.unmodifiableList(entries);
      this.enabled = enabled;
   }
}
