/*
 * Builds 20 identical ADTS frames in memory, runs them through AdtsExtractor and prints what the
 * extractor reported. The test class is both the ExtractorOutput and every TrackOutput, so the
 * extractor's callbacks fill its four fields: the last Format, a sample count, the last sample
 * timestamp and the SeekMap. The prints come after the read loop ends, and they read format and
 * seekMap without a null check.
 */
package example;

import app.media.sources.AdtsExtractor;
import extractor.ConstantBitrateSeekMap;
import extractor.DefaultExtractorInput;
import extractor.ExtractorOutput;
import extractor.SeekMap;
import extractor.TrackOutput;
import media.Format;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import seeking.SequenceBuffer;
import util.ByteBuffer;

/** Runs AdtsExtractor over 20 in-memory ADTS frames (44.1 kHz, stereo, 371 bytes each). */
@RunWith(RobolectricTestRunner.class)
public class AdtsExample implements ExtractorOutput, TrackOutput {
  private Format format;
  private int samples;
  private long lastTimeUs;
  private SeekMap seekMap;

  @Test
  public void run() throws Exception {
    int frames = 20, frameLength = 371;
    byte[] data = new byte[frames * frameLength];
    for (int i = 0; i < frames; i++) {
      // Frame i starts at byte i × 371. Only its first 7 bytes are written, so the rest stay zero
      // and serve as payload.
      int p = i * frameLength;
      data[p] = (byte) 0xFF;
      // The low bit of this byte is set, so AdtsReader takes a 7-byte header with no CRC and
      // expects 371 − 7 = 364 payload bytes.
      data[p + 1] = (byte) 0xF1;
      // Puts 4 into bits 18-21, which AdtsReader reads as the sample-rate index, giving
      // SAMPLE_RATES[4] = 44100.
      data[p + 2] = (byte) (1 << 6 | 4 << 2);
      // Bits 24-25 here (1, 0) follow bit 23 (0) to form channel count 2. 371 >> 11 is 0, the top
      // bits of the 13-bit frame length.
      data[p + 3] = (byte) (2 << 6 | frameLength >> 11);
      // With byte 5 this places 371 in bits 30-42. Byte 4 gets 371 >> 3 = 46, and byte 5's top
      // three bits get 371 & 7 = 3.
      data[p + 4] = (byte) (frameLength >> 3);
      data[p + 5] = (byte) ((frameLength & 7) << 5 | 0x1F);
      data[p + 6] = (byte) 0xFC;
    }
    DefaultExtractorInput input = new DefaultExtractorInput(data, data.length);
    AdtsExtractor extractor = new AdtsExtractor(1);
    extractor.init(this);
    // A new SequenceBuffer is passed on each call, and reading stops once read returns -1.
    while (extractor.read(input, new SequenceBuffer(0)) != -1) {}
    System.out.println("format: " + format.mimeType + ", " + format.sampleRate + " Hz, "
        + format.channelCount + " channels");
    System.out.println("samples: " + samples);
    System.out.println("last sample time: " + lastTimeUs + " us");
    if (seekMap instanceof ConstantBitrateSeekMap) {
      ConstantBitrateSeekMap cbr = (ConstantBitrateSeekMap) seekMap;
      System.out.println("seek map: constant bitrate " + cbr.bitrate + " bit/s, frame size "
          + cbr.frameSize + ", input length " + cbr.inputLength);
    } else {
      System.out.println("seek map: " + seekMap.getClass().getSimpleName());
    }
  }

  /**
   * Every track id maps to this object, so samples from all tracks share one counter and one
   * timestamp.
   */
  @Override public TrackOutput track(int id, int type) { return this; }
  @Override public void endTracks() {}
  @Override public void seekMap(SeekMap seekMap) { this.seekMap = seekMap; }
  @Override public void format(Format format) { this.format = format; }
  @Override public void sampleData(ByteBuffer data, int length) {}
  @Override public void sampleMetadata(long timeUs, int flags, int size) {
    samples++;
    lastTimeUs = timeUs;
  }
}
