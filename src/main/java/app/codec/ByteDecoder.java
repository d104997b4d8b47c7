package app.codec;

import java.nio.charset.StandardCharsets;

/**
 * The hiding scheme's byte decoding is not written: the app's hidden strings stay hidden,
 * so this decodes nothing and gives the text's own UTF-8 bytes.
 */
public final class ByteDecoder {
    /**
     * flags is ignored; the same text always gives the same bytes.
     */
    public static byte[] decode(String text, int flags) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
