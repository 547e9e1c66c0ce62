/*
 * Builds both tables once, in the static initializer, before any code can read them. The alphabet
 * is filled in order, then every slot of the reverse table is set to -1 and the 64 alphabet
 * characters are written over it.
 */
package app.codec;

// Base64 alphabet and its reverse lookup table (-1 marks characters outside the alphabet).
public abstract class Base64 {

    public static final char[] ENCODE_TABLE;

    public static final byte[] DECODE_TABLE;

    static {
        System.getProperty("line.separator");
        ENCODE_TABLE = new char[64];
        int i = 0;
        char c = 'A';
        // Uppercase letters take indices 0 to 25.
        while (c <= 'Z') {
            ENCODE_TABLE[i] = c;
            c = (char) (c + 1);
            i++;
        }
        char c2 = 'a';
        // Lowercase letters take indices 26 to 51.
        while (c2 <= 'z') {
            ENCODE_TABLE[i] = c2;
            c2 = (char) (c2 + 1);
            i++;
        }
        char c3 = '0';
        // Digits take indices 52 to 61.
        while (c3 <= '9') {
            ENCODE_TABLE[i] = c3;
            c3 = (char) (c3 + 1);
            i++;
        }
        char[] cArr = ENCODE_TABLE;
        // After 26 + 26 + 10 entries, i is 62, so '+' and '/' take indices 62 and 63.
        cArr[i] = '+';
        cArr[i + 1] = '/';
        // The 128 entries cover ASCII only, so callers must range-check a char before indexing.
        DECODE_TABLE = new byte[128];
        int i2 = 0;
        while (true) {
            byte[] bArr = DECODE_TABLE;
            if (i2 >= bArr.length) {
                break;
            }
            // Every slot starts at -1, so every character outside the alphabet, including '=',
            // decodes to -1.
            bArr[i2] = -1;
            i2++;
        }
        // This pass must run after the -1 fill, or the fill would overwrite the alphabet entries.
        int i3 = 0;
        while (true) {
            char[] cArr2 = ENCODE_TABLE;
            if (i3 < cArr2.length) {
                // Example: DECODE_TABLE['a'] = 26 and DECODE_TABLE['/'] = 63.
                DECODE_TABLE[cArr2[i3]] = (byte) i3;
                i3++;
            } else {
                break;
            }
        }
    }
}
