/*
 * Checks whether a byte array starts with a valid frame header and, if so, writes the header's
 * coded position into a SequenceBuffer. The header is checked field by field with no reads beyond
 * what each earlier field says is present. A header fails on the wrong sync, reserved codes, a
 * malformed number or a CRC mismatch. out is written only when every check passes.
 */
package b8;

import seeking.SequenceBuffer;
import u5.SeekMapParams;
import util.ByteBuffer;

public final class SyncValidator {
    /**
     * Checks the backing array from index 0.
     */
    public static boolean checkFrameHeader(ByteBuffer frame, SeekMapParams params, int sync, SequenceBuffer out) {
        return checkHeaderBytes(frame.data, sync, out);
    }

    // A FLAC-style frame header: sync, codes, UTF-8 coded number, extra size/rate bytes, CRC-8.
    public static boolean checkHeaderBytes(byte[] data, int sync, SequenceBuffer out) {
        if (((data[0] & 0xff) << 8 | data[1] & 0xff) != sync) {
            return false;
        }
        int blockSizeCode = (data[2] & 0xff) >> 4;
        int rateCode = data[2] & 0xf;
        int channelCode = (data[3] & 0xff) >> 4;
        int sizeCode = (data[3] >> 1) & 7;
        // Rejects reserved values: block-size code 0, rate code 15, channel codes 11 and up, size
        // code 3, and a set low bit in byte 3.
        if (blockSizeCode == 0 || rateCode == 15 || channelCode >= 11 || sizeCode == 3 || (data[3] & 1) != 0) {
            return false;
        }
        int first = data[4] & 0xff;
        int extra = 0;
        // Counts the leading one-bits of byte 4 to get the length of the UTF-8-style coded number.
        // For example, 0xC3 has two, so one continuation byte follows. A count of 1 marks a
        // continuation byte and 8 has no room for data, so both fail.
        while (extra < 8 && (first & (0x80 >> extra)) != 0) {
            extra++;
        }
        if (extra == 1 || extra == 8) {
            return false;
        }
        // 0x7f >> extra keeps only the payload bits of the first byte. For example, 0xC3 & 0x1F =
        // 3.
        long number = first & (0x7f >> extra);
        int pos = 5;
        for (int i = 1; i < extra; i++, pos++) {
            // Each continuation byte must have the form 10xxxxxx, and it contributes its low six
            // bits.
            if ((data[pos] & 0xc0) != 0x80) {
                return false;
            }
            number = number << 6 | (data[pos] & 0x3f);
        }
        int blockSize;
        if (blockSizeCode == 1) {
            blockSize = 192;
        } else if (blockSizeCode <= 5) {
            // Codes 2-5 give 576, 1152, 2304 and 4608.
            blockSize = 576 << (blockSizeCode - 2);
        } else if (blockSizeCode == 6) {
            // Codes 6 and 7 read the block size minus one from one or two bytes after the number,
            // and pos moves past them.
            blockSize = (data[pos++] & 0xff) + 1;
        } else if (blockSizeCode == 7) {
            blockSize = ((data[pos] & 0xff) << 8 | data[pos + 1] & 0xff) + 1;
            pos += 2;
        } else {
            // Codes 8-15 give 256 << (code − 8). For example, code 12 gives 4096.
            blockSize = 256 << (blockSizeCode - 8);
        }
        // Rate codes 12-14 carry one or two extra bytes, so pos then points at the CRC byte.
        pos += rateCode == 12 ? 1 : rateCode == 13 || rateCode == 14 ? 2 : 0;
        int crc = 0;
        // A bitwise CRC-8 with polynomial 0x07 and initial value 0, taken over every byte before
        // pos.
        for (int i = 0; i < pos; i++) {
            crc ^= data[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xff : crc << 1;
            }
        }
        if (crc != (data[pos] & 0xff)) {
            return false;
        }
        // With the sync's low bit set the coded number is stored as is; otherwise it is multiplied
        // by the block size. For example, 10 × 4096 = 40960.
        out.value = (sync & 1) != 0 ? number : number * blockSize;
        return true;
    }
}
