/*
 * Converts between bytes and Base64 text over the alphabet A-Z, a-z, 0-9, '+' and '/' with '='
 * padding. encode turns each 3-byte group into four 6-bit values and maps them to characters, and
 * encodeToString and encodeFile wrap it for strings and files. decode and decodeBytes map
 * characters back to 6-bit values and rebuild the bytes. Exceptions are swallowed: the codec
 * methods return null, and encodeFile prints the stack trace.
 */
package app.codec;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Base64Codec {

    private Base64Codec() {
    }

    public static final String encodeToString(byte[] data) {
        return new String(encode(data, true));
    }

    /**
     * For n input bytes this returns ceil(n/3)*4 characters; null input fails inside the try and
     * gives null.
     */
    public static final byte[] encode(byte[] data, boolean pack) {
        int[] bits;
        try {
            // Two extra zero bytes let a final group of one or two bytes read three bytes without
            // running past the end.
            byte adata[] = new byte[data.length + 2];
            System.arraycopy(data, 0, adata, 0, data.length);
            bits = new int[(adata.length / 3) * 4];
            int pos = 0, adpos = 0;
            for (; adpos < data.length;) {
                // The masks discard the sign bits that a negative byte gains when it is promoted
                // to int.
                bits[pos] = (int) ((adata[adpos] >>> 2) & 0x3f);
                bits[pos + 1] = (int) (((adata[adpos + 1] >>> 4) & 0x0f) | ((adata[adpos] << 4) & 0x3f));
                bits[pos + 2] = (int) (((adata[adpos + 2] >>> 6) & 0x03) | ((adata[adpos + 1] << 2) & 0x3f));
                bits[pos + 3] = (int) (adata[adpos + 2] & 0x3f);
                adpos += 3;
                pos += 4;
            }

            byte matrix[] = new byte[bits.length];

            for (int i = 0; i < matrix.length; ++i)
                if (bits[i] < 26)
                    matrix[i] = (byte) (bits[i] + 'A');
                else if (bits[i] < 52)
                    matrix[i] = (byte) (bits[i] + 'a' - 26);
                else if (bits[i] < 62)
                    matrix[i] = (byte) (bits[i] + '0' - 52);
                else if (bits[i] < 63)
                    matrix[i] = (byte) ('+');
                else
                    matrix[i] = (byte) ('/');

            // Slots after index n*4/3 hold no input bits and become '='. For n=1, slots 2 and 3
            // are padded; for n=2, only slot 3; for n=3, none.
            for (int i = matrix.length - 1; i > ((data.length * 4) / 3); --i)
                matrix[i] = (byte) '=';

            return matrix;
        } catch (Exception e) {
        }
        return null;
    }

    public static final byte[] decode(String data) {
        try {
            return decodeBytes(data.getBytes());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The argument array is overwritten in place with 6-bit values. Empty input, or input made
     * only of '=', fails when it reads index -1 and gives null.
     */
    public static final byte[] decodeBytes(byte[] adata) {
        try {
            int size = adata.length;
            while (adata[size - 1] == '=')
                --size;
            // The size is the count of non-'=' characters minus one per 4-character group: "QUI="
            // gives 3-1=2 bytes, and "QUJD" gives 4-1=3.
            byte data[] = new byte[size - (adata.length / 4)];
            for (int i = 0; i < adata.length; ++i)
                if (adata[i] == '=')
                    adata[i] = (byte) 0;
                else if (adata[i] == '/')
                    adata[i] = (byte) 63;
                else if (adata[i] == '+')
                    adata[i] = (byte) 62;
                else if (adata[i] >= '0' && adata[i] <= '9')
                    adata[i] -= ('0' - 52);
                else if (adata[i] >= 'a' && adata[i] <= 'z')
                    adata[i] -= ('a' - 26);
                else if (adata[i] >= 'A' && adata[i] <= 'Z')
                    adata[i] -= 'A';
            int pos = 0, adpos = 0;
            for (; pos < data.length - 2; pos += 3, adpos += 4) {
                data[pos] = (byte) (((adata[adpos] << 2) & 0xff) | ((adata[adpos + 1] >>> 4) & 0x03));
                data[pos + 1] = (byte) (((adata[adpos + 1] << 4) & 0xff) | ((adata[adpos + 2] >>> 2) & 0x0f));
                data[pos + 2] = (byte) (((adata[adpos + 2] << 6) & 0xff) | (adata[adpos + 3] & 0x3f));
            }
            // The one or two bytes of a padded final group are rebuilt from the group that starts
            // at adpos.
            if (pos < data.length) {
                data[pos] = (byte) (((adata[adpos] << 2) & 0xff) | ((adata[adpos + 1] >>> 4) & 0x03));
            }
            ++pos;
            if (pos < data.length) {
                data[pos] = (byte) (((adata[adpos + 1] << 4) & 0xff) | ((adata[adpos + 2] >>> 2) & 0x0f));
            }
            return data;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * args[0] names the input file and args[1] the output file.
     */
    public static final void encodeFile(String[] args) {
        try {
            FileInputStream fin = new FileInputStream(args[0]);
            byte[] data = new byte[fin.available()];
            fin.read(data);
            fin.close();
            byte[] enc = encode(data, true);
            FileOutputStream fout = new FileOutputStream(args[1]);
            fout.write(enc);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
