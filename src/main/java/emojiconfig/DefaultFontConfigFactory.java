/*
 * Queries content providers registered for the emoji font load action and builds a FontConfig from
 * the first usable one.
 */
package emojiconfig;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.tasks.FontMetadataLoader;

public class DefaultFontConfigFactory {
    public static FontConfig create(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            // Entries without provider info are skipped; the first with one wins, and its
            // authority feeds the metadata loader.
            if (info.providerInfo != null) {
                return new FontConfig(new FontMetadataLoader(context, info.providerInfo.authority));
            }
        }
        // Null when no installed provider answers the action, so callers must handle a missing
        // config.
        return null;
    }
}
