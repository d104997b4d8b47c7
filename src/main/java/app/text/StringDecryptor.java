package app.text;

import app.codec.ByteDecoder;

import java.nio.charset.StandardCharsets;

public final class StringDecryptor {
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
