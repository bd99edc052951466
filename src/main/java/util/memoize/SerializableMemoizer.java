/*
 * Serializable supplier that calls its delegate at most once per instance and caches the result.
 * Only the delegate is serialized, since the lock, flag and value are transient. readResolve
 * replaces a deserialized copy with a fresh instance, so the lock exists again and the value is
 * computed anew.
 */
package util.memoize;

import androidx.fragment.app.p1_2;
import com.google.common.base.Supplier;

import java.io.Serializable;

public final class SerializableMemoizer implements Serializable, Supplier {
   /**
    * A transient final lock would be null after deserialization, which is why readResolve builds a
    * new instance through the constructor.
    */
   public final transient Lock2 lock;
   public final Supplier delegate;
   public transient volatile boolean initialized;
   public transient Object value;

   public SerializableMemoizer(Supplier delegate) {
      lock = new Lock2();
      this.delegate = delegate;
   }

   private Object readResolve() {
      return new SerializableMemoizer(this.delegate);
   }

   @Override
   public final String toString() {
      Object delegate = this.initialized ? p1_2.g("<supplier that returned ", String.valueOf(this.value), ">") : this.delegate;
      return p1_2.g("Suppliers.memoize(", delegate.toString(), ")");
   }

   // Double-checked locking: the delegate is asked only once.
   @Override
   public final Object get() {
      if (!this.initialized) {
         synchronized(this.lock) {
            if (!this.initialized) {
               Object result = this.value = this.delegate.get();
               // initialized is written after value, so a thread that reads true through the
               // volatile flag also sees the stored value.
               this.initialized = true;
               return result;
            }
         }
      }

      return this.value;
   }
}
