/*
 * Seeks an extractor input toward a target sample and is told when seeking ends.
 */
package u5;

import extractor.ExtractorInput;
import java.io.IOException;

public interface Seeker {
    SeekResult seek(ExtractorInput input, long targetSample) throws IOException;

    void onSeekFinished();
}
