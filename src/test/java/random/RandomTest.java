/*
 * Checks that DefaultRandom instances draw from one shared generator, the calling thread's Random
 * from the default source. Results are compared against java.util.Random seeded the same way. It
 * also checks that the thread-local source keeps one Random per thread.
 */
package random;

import static org.junit.Assert.*;

import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomTest {

    @Test
    public void defaultRandomInstancesShareTheDefaultGenerator() {
        ((ThreadLocalRandomSource) RandomCore.Companion.getDefaultRandom()).currentRandom().setSeed(7);
        // The shared generator was seeded with 7, so a fresh Random(7) gives the expected
        // sequence. Both instances consume successive values from it.
        Random expected = new Random(7);
        DefaultRandom first = new DefaultRandom();
        DefaultRandom second = new DefaultRandom();
        assertEquals(expected.nextInt(), first.nextInt());
        // Five bits come from the top of a 32-bit draw, so the expected value is shifted right by
        // 32 - 5 = 27.
        assertEquals(expected.nextInt() >>> 27, second.nextBits(5));
        // A request for zero bits returns 0 without drawing. The next call still matches the next
        // value of the expected sequence.
        assertEquals(0, first.nextBits(0));
        assertEquals(expected.nextInt() >>> 1, first.nextNonNegativeInt());
        int positive = second.nextPositiveInt();
        assertEquals(expected.nextInt() >>> 1, positive);
        assertTrue(positive > 0);
    }

    @Test
    public void threadLocalSourceKeepsOneRandomPerThread() throws Exception {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        Random mine = source.currentRandom();
        // Repeated calls on the same thread give the same instance, while another thread gets its
        // own.
        assertSame(mine, source.currentRandom());
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = source.currentRandom());
        thread.start();
        thread.join();
        assertNotNull(other[0]);
        assertNotSame(mine, other[0]);
    }
}
