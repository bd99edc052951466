/*
 * Carries RTSP messages over one socket. connect wraps the socket's output stream in a
 * MessageSender and starts the receiver loader reading its input stream. send joins a message's
 * lines and posts the bytes to the sender thread, and close tears everything down. connect must
 * run before send, whose null check fails otherwise.
 */
package app.core4;

import loading.BuildingPreview;

import app.dispatch7.TaskRunnable;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;

import app.tasks.MultiHelper;
import app.view.ViewUtils;
import callbacks.Sampler;
import checks.Checks;

/** Manages an RTSP connection between the client and server over a socket. */
public final class RtspMessageChannel implements Closeable {

  public static final Charset CHARSET = Charsets.UTF_8;
  public final MultiHelper listener;
  public final BuildingPreview receiverLoader;
  public final Map requests;

  public Socket socket;

  public MessageSender sender;
  public volatile boolean closed;

  public RtspMessageChannel(MultiHelper listener) {
    this.listener = listener;
    // Incoming messages are read on a single loader thread.
    receiverLoader =
        new BuildingPreview("ExoPlayer:RtspMessageChannel:ReceiverLoader");
    requests = ViewUtils.newSynchronizedMap();
  }

  public void connect(Socket socket)  throws IOException {
    this.socket = socket;
    sender = new MessageSender(this, socket.getOutputStream());
    JsonStrings receiver = new JsonStrings(this, socket.getInputStream());
    Sampler callback = new Sampler(this);
    receiverLoader.startLoading(receiver, callback, /* defaultPriority= */ 0);
  }

  /**
   * Closes the sender, releases the loader, then closes the socket, each only if present. closed
   * is set in finally, so a later call returns at once even if this one threw partway.
   */
  @Override
  public void close()  throws IOException {
    if (closed) {
      return;
    }
    try {
      MessageSender sender = this.sender;
      if (sender != null) {
        sender.close();
      }
      receiverLoader.release(null);
      Socket socket = this.socket;
      if (socket != null) {
        socket.close();
      }
    } finally {
      closed = true;
    }
  }

  public void send(List<String> message) {
    Checks.checkNotNull(this.sender);
    MessageSender sender = this.sender;
    String delimiter = RtspMessages.SEPARATOR;
    // Lines are joined with RtspMessages.SEPARATOR and encoded as UTF-8; for lines A and B, the
    // bytes are A, then the separator, then B.
    byte[] bytes = Joiner.on(delimiter).join(message).getBytes(CHARSET);
    sender.senderHandler.post(new TaskRunnable(16, sender, bytes, message));
  }
}
