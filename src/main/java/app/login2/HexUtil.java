/*
 * Renders bytes as uppercase hex, two characters per byte; for example byte -1 masks to 255,
 * giving high nibble 15 and low nibble 15, so "FF".
 */
package app.login2;

public class HexUtil {
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] result = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0xFF;
            result[i * 2] = HEX_CHARS[c >>> 4];
            result[i * 2 + 1] = HEX_CHARS[c & 0xF];
        }
        return new String(result);
    }

}
