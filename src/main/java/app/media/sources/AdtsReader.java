/*
 * Parses an ADTS byte stream byte by byte with a four-state machine. It finds an ADTS sync word or
 * an ID3 tag, collects the header into a 10-byte buffer, then forwards the payload to a
 * TrackOutput with a timestamp. Input may arrive in chunks of any size: window, bytesRead and
 * sampleBytesLeft carry partial progress between consume calls. The first valid ADTS header fixes
 * the Format and the per-frame duration, and each completed ADTS frame advances timeUs by that
 * duration. createTracks must run before consume, because parseAdtsHeader writes to output.
 */
package app.media.sources;

import bits.ParsableBitArray;

import extractor.ExtractorOutput;
import extractor.TrackOutput;

import media.Format;

import tracks.TrackIdGenerator;

import util.ByteBuffer;

public final class AdtsReader {
    /**
     * Indexed by the header's 4-bit rate index. Indexes 13-15 have no entry and are rejected in
     * parseAdtsHeader.
     */
    public static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    public final boolean exposeId3;
    /**
     * Large enough for a full ID3 header (10 bytes) or an ADTS header (7 or 9 bytes). headerBits
     * reads the same array.
     */
    public final ByteBuffer header = new ByteBuffer(10);
    public final ParsableBitArray headerBits = new ParsableBitArray(10, header.data);
    public TrackOutput output;
    public TrackOutput id3Output;
    /**
     * Sentinel meaning no ADTS header has been parsed yet. It is replaced once and never reset,
     * not even by reset().
     */
    public long durationUs = -9223372036854775807L;
    public long timeUs;
    // 0: finding a sync word or "ID3", 1: ID3 header, 2: ADTS header, 3: sample payload.
    public int state;
    /**
     * The last three input bytes, shifted in one at a time, used to spot "ID3" or an ADTS sync
     * word across chunk boundaries.
     */
    public int window;
    public int bytesRead;
    public TrackOutput sampleOutput;
    public int sampleSize;
    public int sampleBytesLeft;
    public long sampleDurationUs;

    public AdtsReader(String language, boolean exposeId3) {
        this.exposeId3 = exposeId3;
    }

    public void createTracks(ExtractorOutput o, TrackIdGenerator ids) {
        // An ID3 track is created only when exposeId3 is set. Otherwise id3Output stays null and
        // ID3 tags are skipped.
        output = o.track(ids.generateNewId(), 1);
        if (exposeId3) {
            id3Output = o.track(ids.generateNewId(), 5);
        }
    }

    /**
     * Returns to searching for a header. durationUs and timeUs are kept, so the format is not sent
     * again.
     */
    public void reset() {
        state = 0;
        window = 0;
    }

    public void startSegment(long timeUs, int flags) {
        this.timeUs = timeUs;
    }

    /**
     * Each step either consumes bytes or moves to a new state, so the loop always ends once data
     * is exhausted.
     */
    public void consume(ByteBuffer data) {
        while (data.bytesLeft() > 0) {
            switch (state) {
                case 0:
                    findHeader(data);
                    break;
                case 1:
                    if (continueRead(data, 10)) {
                        header.setPosition(6);
                        // The value read at offset 6 plus the 10 header bytes gives the tag's
                        // total size.
                        int size = header.readSynchsafeInt() + 10;
                        if (id3Output != null) {
                            header.setPosition(0);
                            id3Output.sampleData(header, 10);
                        }
                        // Records 10 bytes as already written, so only size − 10 more bytes are
                        // forwarded, or skipped when id3Output is null. The duration 0 leaves
                        // timeUs unchanged.
                        startSample(id3Output, size, 10, 0);
                    }
                    break;
                case 2:
                    // When the header's low bit is 0 a CRC follows, so the header is 9 bytes;
                    // otherwise it is 7.
                    if (continueRead(data, (header.data[1] & 1) == 0 ? 9 : 7)) {
                        parseAdtsHeader();
                    }
                    break;
                default:
                    readSample(data);
            }
        }
    }

    public void findHeader(ByteBuffer data) {
        while (data.bytesLeft() > 0) {
            // Keeps the last 24 bits of input in window.
            window = (window << 8 | data.data[data.getPosition()] & 0xFF) & 0xFFFFFF;
            data.skipBytes(1);
            if (window == 0x494433) {
                header.data[0] = 'I';
                header.data[1] = 'D';
                header.data[2] = '3';
                bytesRead = 3;
                state = 1;
            } else if ((window & 0xFFF6) == 0xFFF0) {
                header.data[0] = (byte) 0xFF;
                header.data[1] = (byte) window;
                bytesRead = 2;
                state = 2;
            } else {
                continue;
            }
            // Clearing the window stops the bytes of this match from combining with later input
            // into a false match on the next search.
            window = 0;
            return;
        }
    }

    /**
     * Appends at most target − bytesRead bytes to header.data and reports whether the header is
     * complete. For example, with target 7, bytesRead 2 and 3 bytes available, it reads 3, leaves
     * bytesRead at 5 and returns false.
     */
    public boolean continueRead(ByteBuffer data, int target) {
        int n = Math.min(data.bytesLeft(), target - bytesRead);
        data.readBytes(header.data, bytesRead, n);
        bytesRead += n;
        return bytesRead == target;
    }

    public void parseAdtsHeader() {
        headerBits.setPosition(18);
        int rateIndex = headerBits.readBits(4);
        headerBits.setPosition(23);
        int channelCount = headerBits.readBits(3);
        headerBits.setPosition(30);
        // Bits 30-42 hold the frame length including the header, so subtracting the bytes already
        // read leaves the payload size. For example, 371 − 7 = 364.
        int size = headerBits.readBits(13) - bytesRead;
        if (rateIndex >= SAMPLE_RATES.length || size < 0) {
            // On a bad rate index or a length shorter than the header, the header bytes are
            // dropped and the search resumes at the next byte.
            state = 0;
            return;
        }
        if (durationUs == -9223372036854775807L) {
            // Each frame lasts 1024 × 1,000,000 / rate microseconds, truncated. At 44100 Hz that
            // is 23219 µs. Later headers with a different rate or channel count don't change it or
            // the Format.
            durationUs = 1024000000L / SAMPLE_RATES[rateIndex];
            output.format(new Format("audio/mp4a-latm", SAMPLE_RATES[rateIndex], channelCount));
        }
        startSample(output, size, 0, durationUs);
    }

    /**
     * written counts bytes of the sample already handed to out, so only size − written remain to
     * be read.
     */
    public void startSample(TrackOutput out, int size, int written, long durationUs) {
        sampleOutput = out;
        sampleDurationUs = durationUs;
        sampleSize = size;
        sampleBytesLeft = size - written;
        state = 3;
    }

    public void readSample(ByteBuffer data) {
        int n = Math.min(data.bytesLeft(), sampleBytesLeft);
        int position = data.getPosition();
        if (sampleOutput != null) {
            sampleOutput.sampleData(data, n);
        }
        data.setPosition(position + n);
        sampleBytesLeft -= n;
        if (sampleBytesLeft == 0) {
            if (sampleOutput != null) {
                // Metadata is sent only once the whole sample has arrived, with the full size and
                // the time at which the sample started.
                sampleOutput.sampleMetadata(timeUs, 1, sampleSize);
            }
            timeUs += sampleDurationUs;
            state = 0;
        }
    }
}
