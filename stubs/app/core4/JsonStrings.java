package app.core4;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import task.Request2;

/**
 * Stand-in for the media player's message receiver under the name its caller uses (not in the tree): reads the
 * channel's messages, lines up to an empty line, until the stream ends or the load is cancelled.
 */
public final class JsonStrings implements Request2 {
    public final Object channel;
    private final InputStream input;
    public final List<List<String>> messages = new ArrayList<>();
    private volatile boolean cancelled;

    public JsonStrings(Object channel, InputStream input) {
        this.channel = channel;
        this.input = input;
    }

    @Override
    public void cancelLoad() {
        cancelled = true;
    }

    @Override
    public void load() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        List<String> lines = new ArrayList<>();
        String line;
        while (!cancelled && (line = reader.readLine()) != null) {
            if (line.isEmpty()) {
                if (!lines.isEmpty()) {
                    messages.add(lines);
                    lines = new ArrayList<>();
                }
            } else {
                lines.add(line);
            }
        }
    }
}
