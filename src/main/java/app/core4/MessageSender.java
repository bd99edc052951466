/*
 * Runs outgoing work on its own started HandlerThread: senderHandler is bound to that thread's
 * looper, so posted tasks run one at a time in posting order. close posts a quit task
 * (DispatchTask kind 0) and waits for the thread to end; an interrupt during the wait interrupts
 * the sender thread.
 */
package app.core4;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.Closeable;
import java.io.OutputStream;

/** Writes messages to the output stream from a dedicated handler thread. */
public final class MessageSender implements Closeable {

  public final OutputStream outputStream;
  public final HandlerThread senderThread;
  public final Handler senderHandler;

  public MessageSender(RtspMessageChannel channel, OutputStream outputStream) {
    this.outputStream = outputStream;
    senderThread = new HandlerThread("ExoPlayer:RtspMessageChannel:Sender");
    senderThread.start();
    senderHandler = new Handler(senderThread.getLooper());
  }

  @Override
  public void close() {
    Thread thread = senderThread;
    DispatchTask quitTask = new DispatchTask(thread, 0);
    senderHandler.post(quitTask);
    try {
      thread.join();
    } catch (InterruptedException e) {
      thread.interrupt();
    }
  }
}
