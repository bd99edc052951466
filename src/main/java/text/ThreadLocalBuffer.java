/*
 * A per-thread buffer: the first get on each thread creates an array of 8192 elements, holding
 * bytes when bufferType is 0 and chars for any other type.
 */
package text;

import buffers.BufferFactory;

import java.util.function.Supplier;

public final class ThreadLocalBuffer extends ThreadLocal {
  public final int bufferType;
  public final Supplier factory;

  public ThreadLocalBuffer(Supplier factory, int bufferType) {
    this.bufferType = bufferType;
    this.factory = factory;
  }

  @Override
  public final Object initialValue() {
    switch (bufferType) {
      case 0:
        ((BufferFactory) factory).getClass();
        return new byte[8192];
      default:
        ((BufferFactory) factory).getClass();
        return new char[8192];
    }
  }
}
