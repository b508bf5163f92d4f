package mediacodec;

import java.util.regex.Pattern;

public final class MediaCodecUtil {
    public static final Pattern pattern = Pattern.compile("^\\D?(\\d+)$");
}
