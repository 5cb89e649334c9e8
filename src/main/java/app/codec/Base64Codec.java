/*
 * Builds, once at class load, the 64-character Base64 alphabet in standard order and a 128-entry
 * table that maps each ASCII code back to its 6-bit value.
 */
package app.codec;

public abstract class Base64Codec {
    public static final byte[] decodeTable;
    public static final char[] alphabet = new char[64];

    // Builds the standard Base64 alphabet and its reverse lookup table (-1 for invalid characters).
    static {
        int i = 0;
        char upper = 'A';
        int index = 0;
        while (true) {
            if (upper > 'Z') {
                break;
            }
            alphabet[index] = upper;
            upper = (char) (upper + 1);
            index++;
        }
        char lower = 'a';
        while (true) {
            if (lower > 'z') {
                break;
            }
            alphabet[index] = lower;
            lower = (char) (lower + 1);
            index++;
        }
        char digit = '0';
        while (true) {
            if (digit > '9') {
                break;
            }
            alphabet[index] = digit;
            digit = (char) (digit + 1);
            index++;
        }
        char[] chars = alphabet;
        // After the three loops index is 62 (26 upper, 26 lower, 10 digits), so '+' lands at 62
        // and '/' at 63.
        int next = index + 1;
        chars[index] = '+';
        chars[next] = '/';
        decodeTable = new byte[128];
        int j = 0;
        while (true) {
            byte[] table = decodeTable;
            if (j >= table.length) {
                break;
            }
            table[j] = -1;
            j++;
        }
        // Runs after every slot is -1, so 'a' maps to 26 and '/' to 63, while characters outside
        // the alphabet stay -1.
        while (i < 64) {
            decodeTable[alphabet[i]] = (byte) i;
            i++;
        }
    }
}
