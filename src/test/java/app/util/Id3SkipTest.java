/*
 * Checks that skipping leading ID3 data decodes frames from the first tag alone, yet moves the
 * peek position past every tag in a row. It also checks that input without an ID3 header yields
 * null and leaves the peek position at zero.
 */
package app.util;

import static org.junit.Assert.*;

import extractor.DefaultExtractorInput;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import metadata.MediaMetadata;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Id3SkipTest {
  @Test
  public void decodesFirstTagOnly() throws Exception {
    // The header size byte is octal 36, which is 30. Each frame is a 10-byte header plus 5 bytes
    // of body, so each tag is 10 + 30 = 40 bytes long.
    String tag = "ID3\4\0\0\0\0\0\36TIT2\0\0\0\5\0\0\3SongTPE1\0\0\0\5\0\0\0Band";
    byte[] data = (tag + tag + "\377\361").getBytes(StandardCharsets.ISO_8859_1);
    DefaultExtractorInput input = new DefaultExtractorInput(data, data.length);
    List<String> seen = new ArrayList<>();
    // The predicate records each frame id it is asked about, and it accepts only ids that start
    // with TIT. So TIT2 is decoded and TPE1 is skipped.
    MediaMetadata metadata =
        new MultiRoleAdapter(7).skipId3Header(input, id -> seen.add(id) && id.startsWith("TIT"));
    // Only the first tag's two frame ids are offered. The second tag is passed over without its
    // frames ever reaching the predicate.
    assertEquals("[TIT2, TPE1]", seen.toString());
    assertEquals(1, metadata.entries.size());
    // The text encoding byte that comes before "Song" is not part of the stored value.
    assertArrayEquals(new String[] {"TIT2", "Song"}, metadata.entries.get(0));
    // Two 40-byte tags end at 80, just before the two trailing bytes.
    assertEquals(80, input.getPeekPosition());
    input = new DefaultExtractorInput(new byte[12], 12);
    assertNull(new MultiRoleAdapter(7).skipId3Header(input, id -> true));
    assertEquals(0, input.getPeekPosition());
  }
}
