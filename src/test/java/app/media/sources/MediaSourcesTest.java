/*
 * Checks the ADTS extractor against synthetic streams of ID3 tags followed by fixed-length frames,
 * along with renderer and extractor creation and decoder ranking on MultiRoleAdapter. The test is
 * itself the extractor output and the track output, and it writes every callback into one log
 * string. Each assertion then compares that log in order.
 */
package app.media.sources;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Build;
import base.AmrExtractor;
import extractor.ConstantBitrateSeekMap;
import extractor.DefaultExtractorInput;
import extractor.ExtractorOutput;
import extractor.SeekMap;
import extractor.TrackOutput;
import java.util.ArrayList;
import java.util.Map;
import media.Format;
import media.ParserException;
import mediacodec.DecoderInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import seeking.SequenceBuffer;
import ts.TsExtractor;
import util.ByteBuffer;
import util.Util;
import webm.WebmExtractor;

@RunWith(RobolectricTestRunner.class)
public class MediaSourcesTest implements ExtractorOutput, TrackOutput {
  /**
   * Appended to by every output callback, in call order; the tests clear it between phases.
   */
  private final StringBuilder log = new StringBuilder();

  /**
   * Builds tags ID3 tags of 210 bytes each, then four frames of frameLength bytes. Each frame
   * starts with a 6-byte header whose last two bytes hold frameLength shifted by 3 and by 5. For
   * example, stream(2, 371) has 420 tag bytes and 1484 frame bytes, 1904 in all.
   */
  private static byte[] stream(int tags, int frameLength) {
    int p = tags * 210;
    byte[] d = new byte[p + 4 * frameLength];
    for (int t = 0; t < p; t += 210) {
      System.arraycopy("ID3\4\0\0\0\0\1H".getBytes(), 0, d, t, 10);
    }
    for (; p < d.length; p += frameLength) {
      byte[] header = {-1, -15, 80, -128, (byte) (frameLength >> 3), (byte) (frameLength << 5)};
      System.arraycopy(header, 0, d, p, 6);
    }
    return d;
  }

  @Test
  public void extractsAdtsAfterId3Tags() throws Exception {
    byte[] data = stream(2, 371);
    AdtsExtractor extractor = new AdtsExtractor(1);
    DefaultExtractorInput input = new DefaultExtractorInput(data, data.length);
    assertTrue(extractor.sniff(input));
    extractor.init(this);
    // read returns -1 once the input is used up. Every other result is read again.
    while (extractor.read(input, new SequenceBuffer(0)) != -1) {}
    // Track ids and types come first, then a 210-byte metadata sample for each tag, then the
    // format and four 364-byte samples spaced 23219 µs apart. Last is a constant-bitrate seek map
    // with the input length 1904 and the first frame at 420, just after the two tags.
    assertEquals("1/1 2/5 end 0:210 0:210 audio/mp4a-latm 44100 2 0:364 23219:364 46438:364"
        + " 69657:364 cbr 127826 1904 420 ", log.toString());
    log.setLength(0);
    // After seeking to 1000000 µs and reading from the start again, every timestamp, including the
    // tag samples, is shifted by that amount.
    extractor.seek(0, 1000000);
    input = new DefaultExtractorInput(data, data.length);
    while (extractor.read(input, new SequenceBuffer(0)) != -1) {}
    assertTrue(log.toString().startsWith("1000000:210 1000000:210 1000000:364 1023219:364 "));
  }

  @Test
  public void adtsUnseekableMalformedAndNotAdts() throws Exception {
    AdtsExtractor extractor = new AdtsExtractor(1);
    extractor.init(this);
    // An input length of -1 gives an unseekable seek map instead of a constant-bitrate one.
    extractor.read(new DefaultExtractorInput(stream(0, 371), -1), new SequenceBuffer(0));
    assertTrue(log.toString().startsWith("1/1 2/5 end unseekable "));
    AdtsExtractor malformed = new AdtsExtractor(1);
    malformed.init(this);
    // Frames claiming to be only 6 bytes long are rejected with ParserException.
    assertThrows(ParserException.class,
        () -> malformed.read(new DefaultExtractorInput(stream(0, 6), 24), new SequenceBuffer(0)));
    // 8200 zero bytes contain no frame, so sniff returns false.
    assertFalse(new AdtsExtractor(0).sniff(new DefaultExtractorInput(new byte[8200], 8200)));
  }

  @Test
  public void createsRendererAndExtractors() {
    ArrayList list = new ArrayList();
    // A text/vtt format gives no renderer at all.
    assertNull(MultiRoleAdapter.createRenderer(3, new Format("text/vtt", 0, 0), true, list, this));
    assertEquals(1, ((WebmExtractor) MultiRoleAdapter.createRenderer(
        2, new Format("audio/webm", 0, 0), true, list, this).extractor).flags);
    // A null MIME type with type 1 yields flags 4. video/mp4 with the boolean false yields flags
    // 0, so these inputs change the extractor flags.
    assertEquals(4, ((TsExtractor) MultiRoleAdapter.createRenderer(
        1, new Format(null, 0, 0), true, list, this).extractor).flags);
    assertEquals(0, ((TsExtractor) MultiRoleAdapter.createRenderer(
        1, new Format("video/mp4", 0, 0), false, list, this).extractor).flags);
    // The extractor list for an empty URI has exactly one extractor, an AMR one.
    var extractors = new MultiRoleAdapter(0).createExtractors(Uri.EMPTY, Map.of());
    assertEquals(1, extractors.length);
    assertTrue(extractors[0] instanceof AmrExtractor);
  }

  @Test
  public void ranksDecoders() {
    String ranks = "";
    for (int sdk : new int[] {25, Build.VERSION.SDK_INT}) {
      // Util.sdkInt is a global setting, so it is assigned before each pass and changes every rank
      // computed after it.
      Util.sdkInt = sdk;
      for (int type : new int[] {4, 0}) {
        for (String name : new String[] {"OMX.google.mp3", "c2.android.mp3", "OMX.MTK.AUDIO.DECODER.RAW"}) {
          ranks += new MultiRoleAdapter(type).rankDecoder(new DecoderInfo(name)) + " ";
        }
      }
    }
    // Three names for type 4, then three for type 0, at SDK 25 and then at the runtime SDK. Only
    // the raw MTK decoder under type 4 changes, from -1 to 0.
    assertEquals("1 1 -1 1 0 0 1 1 0 1 0 0 ", ranks);
  }

  /**
   * Logs id/type and returns this test, so all sample callbacks go to the same log.
   */
  @Override public TrackOutput track(int id, int type) {
    log.append(id + "/" + type + " ");
    return this;
  }
  @Override public void endTracks() { log.append("end "); }
  /**
   * Logs a constant-bitrate map's bitrate, input length and first frame position, or unseekable
   * for any other map.
   */
  @Override public void seekMap(SeekMap map) {
    log.append(map instanceof ConstantBitrateSeekMap c
        ? "cbr " + c.bitrate + " " + c.inputLength + " " + c.firstFramePosition + " "
        : "unseekable ");
  }
  @Override public void format(Format f) {
    log.append(f.mimeType + " " + f.sampleRate + " " + f.channelCount + " ");
  }
  @Override public void sampleData(ByteBuffer data, int length) {}
  /**
   * Logs each sample as timeUs:size; the flags are not recorded.
   */
  @Override public void sampleMetadata(long timeUs, int flags, int size) {
    log.append(timeUs + ":" + size + " ");
  }
}
