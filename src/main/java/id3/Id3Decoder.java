/*
 * Parses an ID3v2 tag header and walks its frames, keeping accepted frame ids, with decoded text
 * for frames whose id starts with T. readInt reads the sizes, synchsafe for version 4, and
 * decodeText reads the text using the frame's leading encoding byte. The walk stops at padding, at
 * the end of the data, or at a frame whose size would run past it.
 */
package id3;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import metadata.MediaMetadata;

public class Id3Decoder {
    /**
     * Ordered so that the ID3 text encoding byte, 0 to 3, indexes this table directly.
     */
    public static final Charset[] CHARSETS = {StandardCharsets.ISO_8859_1, StandardCharsets.UTF_16,
            StandardCharsets.UTF_16BE, StandardCharsets.UTF_8};

    public final FramePredicate framePredicate;

    public Id3Decoder(FramePredicate framePredicate) {
        this.framePredicate = framePredicate;
    }

    public MediaMetadata decode(int size, byte[] data) {
        int end = Math.min(size, data.length);
        // Needs the 10-byte header, the ID3 magic and a major version of 2 to 4; otherwise the
        // result is null.
        if (end < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3' || data[3] < 2 || data[3] > 4) {
            return null;
        }
        int version = data[3];
        // v2.2 frames: 3-char id and 3-byte size; later: 4 and 4, plus 2 flag bytes.
        int idLength = version == 2 ? 3 : 4;
        int headerLength = version == 2 ? 6 : 10;
        int pos = 10;
        // Flag bit 0x40 marks an extended header; version 4 counts its own size bytes and version
        // 3 does not, hence the extra 4.
        if (version > 2 && (data[5] & 0x40) != 0) {
            int extendedSize = readInt(data, 10, 4, version == 4);
            pos += version == 4 ? extendedSize : extendedSize + 4;
        }
        List<String[]> entries = new ArrayList<>();
        // A zero byte where an id should start means padding, so parsing ends there.
        while (pos + headerLength <= end && data[pos] != 0) {
            String id = new String(data, pos, idLength, StandardCharsets.ISO_8859_1);
            int frameSize = readInt(data, pos + idLength, idLength, version == 4);
            pos += headerLength;
            // A size that is negative or runs past the data ends the walk, and frames already
            // collected are kept.
            if (frameSize < 0 || frameSize > end - pos) {
                break;
            }
            if (framePredicate.accept(id)) {
                // Frames that are not text are kept with a null value.
                entries.add(new String[] {id, id.charAt(0) == 'T' ? decodeText(data, pos, frameSize) : null});
            }
            pos += frameSize;
        }
        return new MediaMetadata(entries);
    }

    public static int readInt(byte[] data, int pos, int length, boolean synchsafe) {
        int value = 0;
        for (int i = pos; i < pos + length; i++) {
            // Synchsafe bytes carry 7 bits each; e.g. bytes 00 00 02 01 give 257 when synchsafe
            // and 513 when plain.
            value = synchsafe ? value << 7 | data[i] & 0x7F : value << 8 | data[i] & 0xFF;
        }
        return value;
    }

    public static String decodeText(byte[] data, int pos, int length) {
        // Empty frames and unknown encoding bytes give null.
        if (length < 1 || data[pos] < 0 || data[pos] > 3) {
            return null;
        }
        String text = new String(data, pos + 1, length - 1, CHARSETS[data[pos]]);
        int n = text.length();
        // Trailing NUL characters from the string terminator are dropped.
        while (n > 0 && text.charAt(n - 1) == 0) {
            n--;
        }
        return text.substring(0, n);
    }
}
