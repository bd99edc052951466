/*
 * Supplier that calls its delegate at most once and then returns the stored value; setting the
 * delegate to null marks completion. toString shows the delegate before the first get and the
 * stored value after it.
 */
package util.memoize;

import androidx.fragment.app.p1_2;
import com.google.common.base.Supplier;

public final class Memoizer implements Supplier {
   /**
    * Volatile so that other threads see the null written after value is set, and can then read
    * value without locking.
    */
   public volatile Supplier delegate;
   public Object value;
   public final Lock2 lock = new Lock2();

   public Memoizer(Supplier delegate) {
      this.delegate = delegate;
   }

   @Override
   public final String toString() {
      Object delegate = this.delegate;
      if (delegate == null) {
         delegate = p1_2.g("<supplier that returned ", String.valueOf(this.value), ">");
      }

      return p1_2.g("Suppliers.memoize(", delegate.toString(), ")");
   }

   // The delegate is dropped once its value has been computed.
   @Override
   public final Object get() {
      if (this.delegate != null) {
         synchronized(this.lock) {
            if (this.delegate != null) {
               // value is stored before delegate is set to null; in the reverse order, another
               // thread could see null and read value before it is set.
               Object result = this.value = this.delegate.get();
               this.delegate = null;
               return result;
            }
         }
      }

      return this.value;
   }
}
