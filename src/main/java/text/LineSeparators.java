/*
 * Class loading reads the platform's file and line separators and creates two per-thread buffer
 * holders, keeping the byte-array one in byteBuffers.
 */
package text;

import buffers.BufferFactory;

import java.io.File;

public abstract class LineSeparators {
  public static final ThreadLocalBuffer byteBuffers;

  static {
    char separatorChar = File.separatorChar;
    System.lineSeparator();
    LineSeparator.LF.getClass();
    LineSeparator.CRLF.getClass();
    ThreadLocalBuffer bf = new ThreadLocalBuffer(new BufferFactory(14), 0);
    byteBuffers = bf;
    new ThreadLocalBuffer(new BufferFactory(15), 1);
  }

}
