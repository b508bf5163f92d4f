/*
 * Holds the MetadataLoader that DefaultFontConfigFactory creates for a font provider.
 */
package emojiconfig;

public class FontConfig {
    public MetadataLoader metadataLoader;

    public FontConfig(MetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
