package legacydecoder;

/**
 * Empty class with no fields; its instances carry no data.
 */
public class LegacyDecoderReuseResult {
}
