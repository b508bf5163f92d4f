/*
 * Delegates a frame header check to SyncValidator, passing the frame's raw byte array, the sync
 * value and the output buffer.
 */
package r2;

import b8.SyncValidator;
import p1.ParsableByteArray;
import seeking.SequenceBuffer;

public final class SyncCheck {
    public static boolean checkFrameHeader(ParsableByteArray frame, SeekHeader header, int sync, SequenceBuffer out) {
        return SyncValidator.checkHeaderBytes(frame.data, sync, out);
    }
}
