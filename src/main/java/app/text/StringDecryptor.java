package app.text;

import app.codec.ByteDecoder;

import java.nio.charset.StandardCharsets;

public final class StringDecryptor {
    /** The name most callers use for {@link #xorStrings}. */
    public static String decrypt(String encoded, String key) {
        return xorStrings(encoded, key);
    }

    /**
     * Decodes both arguments and XORs the data with the key, repeating the key as needed.
     */
    public static String xorStrings(String encoded, String key) {
        byte[] data = ByteDecoder.decode(encoded, 0);
        byte[] keyBytes = ByteDecoder.decode(key, 0);

        for (int i = 0, keyIndex = 0, length = data.length, keyLength = keyBytes.length; i < length; i++, keyIndex++) {
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            data[i] = (byte) (data[i] ^ keyBytes[keyIndex]);
        }

        return new String(data, StandardCharsets.UTF_8);
    }
}
