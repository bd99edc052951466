package messaging;

import android.content.Intent;

/** Stand-in for the messaging library's intent handler under a renamed name (not in the tree). */
public interface IntentHandler {
    void handle(Intent intent);
}
