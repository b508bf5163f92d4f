package app.media.sources;

import base.Assertions;

import bits.ParsableBitArray;

import extractor.ConstantBitrateSeekMap;
import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.UnseekableSeekMap;

import seeking.SequenceBuffer;

import java.io.EOFException;
import java.io.IOException;

import media.ParserException;

import tracks.TrackIdGenerator;

import util.ByteBuffer;

/** A {@link Extractor} for ADTS streams. */
public final class AdtsExtractor implements Extractor {

  public final ParsableBitArray adtsScratch;
  public final AdtsReader reader;
  public final ByteBuffer sampleBuffer;

  public final int flags;
  public final ByteBuffer idScratch;

  public boolean scanned;
  public long startTimeUs;
  public int averageFrameSize;


  public long firstSyncPosition;
  public boolean firstFrameWritten;
  public boolean seekMapOutput;

  public ExtractorOutput output;

  /**
   * Creates a new extractor for ADTS streams.
   *
   * @param flags Flags that control the extractor's behavior.
   */
  public AdtsExtractor(int flags) {
    // Flag 2 implies flag 1.
    this.flags = (flags & 2) != 0 ? flags | 1 : flags;
    reader = new AdtsReader(null, true);
    sampleBuffer = new ByteBuffer(2048);
    averageFrameSize = -1;
    firstSyncPosition = -1L;
    idScratch = new ByteBuffer(10);
    // adtsScratch is built on idScratch.data, the same array the header bytes are peeked into.
    adtsScratch = new ParsableBitArray(7, idScratch.data);
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    int firstSamplePosition = skipId3Header(input);
    int startPosition = firstSamplePosition;

    int totalValidFramesSize = 0;
    int headerValidFrameCount = 0;
    do {
      byte[] data = idScratch.data;
      DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
      peekInput.peekFully(data, 0, 2, false);
      idScratch.setPosition(0);
      // The 0xFFF6 mask keeps the 12-bit sync word and the two layer bits, and ignores bits 3 and
      // 0. For example, 0xFFF1 & 0xFFF6 = 0xFFF0 passes.
      if ((idScratch.readUnsignedShort() & 0xFFF6) == 0xFFF0) {
        // On the fourth valid header, the total holds only the sizes of the three frames before
        // it.
        if (++headerValidFrameCount >= 4 && totalValidFramesSize > 188) {
          // Enough consecutive frames with a valid sync word and size were found.
          return true;
        }
        peekInput.peekFully(idScratch.data, 0, 4, false);
        adtsScratch.setPosition(14);
        int frameSize = adtsScratch.readBits(13);
        if (frameSize > 6) {
          // Six header bytes have already been peeked (2 + 4), so a 400-byte frame needs a further
          // 394 to reach the next header.
          peekInput.advancePeekPosition(frameSize - 6, false);
          totalValidFramesSize += frameSize;
          continue;
        }
        // The frame is smaller than its header, so try the next position.
        firstSamplePosition++;
        peekInput.peekBufferPosition = 0;
      } else {
        // Invalid sync byte pattern, so try the next position.
        firstSamplePosition++;
        peekInput.peekBufferPosition = 0;
      }
      peekInput.advancePeekPosition(firstSamplePosition, false);
      totalValidFramesSize = 0;
      headerValidFrameCount = 0;
    } while (firstSamplePosition - startPosition < 8192);
    return false;
  }


  @Override
  public void init(ExtractorOutput output) {
    this.output = output;
    TrackIdGenerator idGenerator = new TrackIdGenerator(0, 1, 1);
    reader.createTracks(output, idGenerator);
    this.output.endTracks();
  }

  @Override
  public void seek(long position, long timeUs) {
    firstFrameWritten = false;
    reader.reset();
    startTimeUs = timeUs;
  }

  @Override
  public void release() {

  }


    @Override
  public int read(ExtractorInput input, SequenceBuffer seekPosition) throws IOException {
    Assertions.checkNotNull(output);

    long inputLength = input.getLength();
    int readSequentially = flags & 2;
    if (readSequentially != 0 || (flags & 1) != 0 && inputLength != -1L) {
      if (!scanned) {
        // Estimates the average frame size from the first frames, peeking only.
        averageFrameSize = -1;
        input.resetPeekPosition();
        if (input.getPeekPosition() == 0L) {
          skipId3Header(input);
        }
        long lastFramePosition = 0L;
        int numValidFrames = 0;
        try {
          int frameSize;
          do {
            if (!input.peekFully(idScratch.data, 0, 2, true)) {
              break;
            }
            idScratch.setPosition(0);
            if ((idScratch.readUnsignedShort() & 0xFFF6) != 0xFFF0) {
              // Invalid sync byte pattern.
              numValidFrames = 0;
              break;
            }
            if (!input.peekFully(idScratch.data, 0, 4, true)) {
              break;
            }
            adtsScratch.setPosition(14);
            frameSize = adtsScratch.readBits(13);
            // Either the stream is malformed OR we're not parsing an ADTS stream.
            if (frameSize <= 6) {
              scanned = true;
              throw ParserException.create("Malformed ADTS stream", null);
            }
            lastFramePosition += frameSize;
            // The estimate stops at 1000 frames to bound how much is peeked.
            if (++numValidFrames == 1000) {
              break;
            }
            frameSize -= 6;
          } while (input.advancePeekPosition(frameSize, true));
        } catch (EOFException e) {
          // The end of the stream was reached; the frames seen so far are used.
        }
        input.resetPeekPosition();
        if (numValidFrames > 0) {
          // For example, 1000 frames totaling 371000 bytes give an average of 371.
          averageFrameSize = (int) (lastFramePosition / numValidFrames);
        } else {
          averageFrameSize = -1;
        }
        scanned = true;
      }
    }

    int bytesRead = input.read(sampleBuffer.data, 0, 2048);
    boolean readEndOfStream = bytesRead == -1;

    // The seek map is emitted once. Emission waits for the reader's duration while
    // constant-bitrate seeking is still possible, unless the stream has already ended.
    if (!seekMapOutput) {
      boolean canUseCbrSeeking = (flags & 1) != 0 && averageFrameSize > 0;
      if (!canUseCbrSeeking
          || reader.durationUs != -9223372036854775807L
          || readEndOfStream) {
        long durationUs;
        if (canUseCbrSeeking && (durationUs = reader.durationUs) != -9223372036854775807L) {
          // For example, 371 bytes per 23219 us gives 371 * 8000000 / 23219 = 127826 bits per
          // second.
          int bitrate = (int) (averageFrameSize * 8000000L / durationUs);
          output.seekMap(
                  new ConstantBitrateSeekMap(
                  bitrate,
                  averageFrameSize,
                  inputLength,
                  firstSyncPosition,
                  readSequentially != 0));
        } else {
          output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
        }
        seekMapOutput = true;
      }
    }

    if (readEndOfStream) {
      return -1;
    }

    sampleBuffer.setPosition(0);
    sampleBuffer.setLimit(bytesRead);

    // startSegment runs once after construction and once after each seek, because seek clears
    // firstFrameWritten.
    if (!firstFrameWritten) {
      reader.startSegment(startTimeUs, 4);
      firstFrameWritten = true;
    }
    reader.consume(sampleBuffer);
    return 0;
  }

  /**
   * Skips any ID3 tags at the start of the input and returns their total size in bytes.
   *
   * @param input The {@link ExtractorInput} to read from.
   * @return The total size of the skipped ID3 tags.
   * @throws IOException If reading data fails.
   */
  public int skipId3Header(ExtractorInput input) throws IOException {
    int firstFramePosition = 0;
    while (true) {
      input.peekFully(idScratch.data, 0, 10, false);
      idScratch.setPosition(0);
      // 0x494433 is "ID3".
      if (idScratch.readUnsignedInt24() != 0x494433) {
        break;
      }
      idScratch.skipBytes(3);
      int length = idScratch.readSynchsafeInt();
      // The synchsafe length excludes the 10-byte tag header, so the header is added back here.
      firstFramePosition += length + 10;
      input.advancePeekPosition(length, false);
    }
    input.resetPeekPosition();
    input.advancePeekPosition(firstFramePosition, false);
    // Only the first call records firstSyncPosition.
    if (firstSyncPosition == -1L) {
      firstSyncPosition = firstFramePosition;
    }
    return firstFramePosition;
  }
}
