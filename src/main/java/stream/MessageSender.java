/*
 * Writes a Response's lines to an output stream as one UTF-8 block joined by CR LF, dropping any
 * IOException.
 */
package stream;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import collect.Response;

public class MessageSender {
    public OutputStream output;
    public SenderOwner owner;

    public void send(Response lines) {
        try {
            // No line break follows the last line, so lines a and b are written as a, CR LF, b,
            // with nothing after b.
            output.write(String.join("\r\n", lines.toArray(new String[0])).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
