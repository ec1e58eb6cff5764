/*
 * Computes MD5 digests incrementally: update calls feed bytes into updateContext, which buffers
 * partial 64-byte blocks and runs transformBlock on each full one, and digest pads finalContext,
 * set up through copyFrom(updateContext), with a marker byte, zeros and the 64-bit message length
 * before turning its four state words into 16 bytes. All padding goes into finalContext, and the
 * finished result stays cached there until a further update or reset marks it stale. Static
 * helpers wrap a fresh instance around byte arrays, strings, streams and files, and toHex renders
 * the result as lowercase hex.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Computes MD5 digests.
 */
public class Md5Digest {

    /**
     * Construction goes through reset, so a new instance and a reset one start from the same
     * state.
     */
    public Md5Digest() {
        reset();
    }

    /**
     * Enables logging and prints the hex digest of a fixed string to standard output.
     */
    public static void main(String[] args) {
        Log.setEnabled(true);
        String temp="wtBjBNFf67u0Y1LJ9WheSzNoK7n2OaqP95RFOfbRQV0=_5W1H_ce_ex";
        System.out.println(Md5Digest.digestHex(temp));
    }

    /**
     * The result is computed once and cached: the initialized flag on finalContext short-circuits
     * later calls, and updateState clears it whenever input arrives.
     */
    public byte[] digest() {
        if (!finalContext.initialized) {
            finalContext.copyFrom(updateContext);

            // byteCount actually holds bits, since updateState adds length << 3; it is captured
            // before padding so the appended length counts only message bits.
            long bitcount = finalContext.byteCount;
            // padlen makes message plus padding end 8 bytes short of a 64-byte boundary and is
            // always 1 to 64: for 3 bytes, (3 + 8) & 63 is 11 and padlen 53, so 3 + 53 + 8 = 64;
            // for 56 bytes, (56 + 8) & 63 is 0 and padlen is a full 64.
            int padlen = 64 - (int) ((finalContext.byteCount >>> 3) + 8 & 63);
            updateState(finalContext, PADDING, 0, padlen);
            appendLength(finalContext, bitcount);

            // Set only after appendLength, because the padding calls go through updateState, which
            // clears this flag.
            finalContext.initialized = true;
        }
        // The four state words become 16 bytes, lowest byte of each word first.
        return wordsToBytes(finalContext.state, 16);
    }

    public String digestHex() {
        return toHex(digest());
    }

    /**
     * Each static helper uses its own fresh instance, so calls share no state.
     */
    public static byte[] digest(byte input[]) {
        Md5Digest digest = new Md5Digest();
        digest.update(input);
        return digest.digest();
    }

    public static String digestHex(byte input[]) {
        Md5Digest digest = new Md5Digest();
        digest.update(input);
        return digest.digestHex();
    }

    /**
     * Reads 64 KB chunks until read returns -1 and hashes only the bytes actually read; the stream
     * is left open for the caller.
     */
    public static byte[] digest(InputStream input) throws IOException {
        Md5Digest digest = new Md5Digest();
        byte buffer[] = new byte[65536];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) digest.update(buffer, bytesRead);
        return digest.digest();
    }

    public static String digestHex(InputStream input) throws IOException {
        Md5Digest digest = new Md5Digest();
        byte buffer[] = new byte[65536];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) digest.update(buffer, bytesRead);
        return digest.digestHex();
    }

    /**
     * The file stream is closed in finally; the catch rethrows the same IOException, so a read
     * failure still reaches the caller after closing.
     */
    public static byte[] digest(File input) throws IOException {
        FileInputStream stream = new FileInputStream(input);
        byte result[];
        try {
            result = digest(stream);
        } catch (IOException ex) {
            throw ex;
        } finally {
            stream.close();
        }
        return result;
    }

    public static String digestHex(File input) throws IOException {
        FileInputStream stream = new FileInputStream(input);
        String result;
        try {
            result = digestHex(stream);
        } catch (IOException ex) {
            throw ex;
        } finally {
            stream.close();
        }
        return result;
    }

    public static byte[] digest(String input) {
        Md5Digest digest = new Md5Digest();
        digest.update(input);
        return digest.digest();
    }

    public static String digestHex(String input) {
        Md5Digest digest = new Md5Digest();
        digest.update(input);
        return digest.digestHex();
    }

    public static byte[] digest(String input, String encoding)
            throws UnsupportedEncodingException {
        Md5Digest digest = new Md5Digest();
        digest.update(input, encoding);
        return digest.digest();
    }

    public static String digestHex(String input, String encoding)
            throws UnsupportedEncodingException {
        Md5Digest digest = new Md5Digest();
        digest.update(input, encoding);
        return digest.digestHex();
    }

    /**
     * Clears the running state and marks any cached digest stale, so the next digest call
     * recomputes.
     */
    public void reset() {
        updateContext.reset();
        finalContext.initialized = false;
    }

    /**
     * Calls digestHex, so printing an instance finalizes the input seen so far into finalContext.
     */
    @Override
	public String toString() {
        return digestHex();
    }

    /**
     * Appends bytes to a context: they first complete the partly filled 64-byte buffer, each
     * further whole block is transformed straight from input, and the rest stays buffered.
     * Example: with 10 bytes buffered and 100 new ones, partLen is 54, one block is transformed,
     * no whole block follows (54 + 63 is not below 100), and the last 46 bytes land at
     * buffer[0..45].
     */
    private void updateState(Md5Context context, byte input[], int offset,
            int length) {
        // Any input, including padding written into finalContext, makes a cached digest stale.
        finalContext.initialized = false;
        // A length running past the end of input is cut to the bytes available from offset.
        if (length + offset > input.length)
            length = input.length - offset;
        // index is the count of bytes already buffered: the bit count shifted right by 3, taken
        // mod 64.
        int index = (int) (context.byteCount >>> 3) & 63;
        context.byteCount += length << 3;
        int partLen = 64 - index;
        int num = 0;
        if (length >= partLen) {
            System.arraycopy(input, offset, context.buffer, index, partLen);
            transformBlock(context, bytesToWords(context.buffer, 64, 0));
            // num + 63 < length ensures a full 64 bytes remain from num before transforming
            // straight from input.
            for (num = partLen; num + 63 < length; num += 64) transformBlock(
                    context, bytesToWords(input, 64, num + offset));
            index = 0;
        }
        // Copies leftover bytes; index is the old fill level when no block was completed,
        // otherwise 0.
        if (num < length) {
            int start = num;
            for (; num < length; num++) context.buffer[index + num - start] = input[num
                    + offset];
        }
    }

    public void update(byte input[], int offset, int length) {
        updateState(updateContext, input, offset, length);
    }

    public void update(byte input[], int length) {
        update(input, 0, length);
    }

    public void update(byte input[]) {
        update(input, 0, input.length);
    }

    public void update(byte value) {
        byte input[] = new byte[1];
        input[0] = value;
        update(input, 1);
    }

    /**
     * Appends the bit count as 8 bytes, least significant first; a count of 24 gives 24 followed
     * by seven zeros.
     */
    private void appendLength(Md5Context context, long length) {
        byte buffer[] = new byte[8];
        buffer[0] = (byte) (int) (length >>> 0 & 255);
        buffer[1] = (byte) (int) (length >>> 8 & 255);
        buffer[2] = (byte) (int) (length >>> 16 & 255);
        buffer[3] = (byte) (int) (length >>> 24 & 255);
        buffer[4] = (byte) (int) (length >>> 32 & 255);
        buffer[5] = (byte) (int) (length >>> 40 & 255);
        buffer[6] = (byte) (int) (length >>> 48 & 255);
        buffer[7] = (byte) (int) (length >>> 56 & 255);
        updateState(context, buffer, 0, 8);
    }

    /**
     * getBytes() uses the platform default charset, so the same text can hash differently on
     * systems with different defaults; the encoding overload fixes the charset.
     */
    public void update(String input) {
        update(input.getBytes());
    }

    public void update(String input, String encoding)
            throws UnsupportedEncodingException {
        update(input.getBytes(encoding));
    }

    /**
     * Receives all caller input and never gets padding.
     */
    private Md5Context updateContext = new Md5Context(this);

    /**
     * Holds the padded state and the cached result; its initialized flag marks the digest as
     * current.
     */
    private Md5Context finalContext = new Md5Context(this);

    /**
     * Scratch words reused by bytesToWords for every block, so each returned array is overwritten
     * by the next conversion.
     */
    private int workWords[] = new int[16];

    /**
     * 64 entries cover the largest padlen; the first byte, -128, has only its top bit set and the
     * rest are zero.
     */
    private static final byte PADDING[] = { -128, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Each byte is masked to 0..255 and printed as two hex digits, with a leading 0 below 16: 10
     * gives 0a, -1 gives ff.
     */
    public static String toHex(byte input[]) {
        StringBuffer buf = new StringBuffer(input.length * 2);
        for (int i = 0; i < input.length; i++) {
            int ch = input[i] & 255;
            if (ch < 16) buf.append("0");
            buf.append(Integer.toHexString(ch));
        }
        return buf.toString();
    }

    /**
     * Each round helper adds its own boolean function of b, c and d, the message word k and the
     * constant i to a, rotates left by s bits and adds b; the four helpers differ only in that
     * function.
     */
    private static int roundF(int a, int b, int c, int d, int k, int s, int i) {
        int t = a + (b & c | ~b & d) + k + i;
        return (t << s | t >>> 32 - s) + b;
    }

    private static int roundG(int a, int b, int c, int d, int k, int s, int i) {
        int t = a + (b & d | c & ~d) + k + i;
        return (t << s | t >>> 32 - s) + b;
    }

    private static int roundH(int a, int b, int c, int d, int k, int s, int i) {
        int t = a + (b ^ c ^ d) + k + i;
        return (t << s | t >>> 32 - s) + b;
    }

    private static int roundI(int a, int b, int c, int d, int k, int s, int i) {
        int t = a + (c ^ (b | ~d)) + k + i;
        return (t << s | t >>> 32 - s) + b;
    }

    /**
     * length must be a multiple of 4 and at most four times words.length.
     */
    private static byte[] wordsToBytes(int words[], int length) {
        byte result[] = new byte[length];
        int wordIndex = 0;
        for (int byteIndex = 0; byteIndex < length; byteIndex += 4) {
            result[byteIndex] = (byte) (words[wordIndex] & 255);
            result[byteIndex + 1] = (byte) (words[wordIndex] >>> 8 & 255);
            result[byteIndex + 2] = (byte) (words[wordIndex] >>> 16 & 255);
            result[byteIndex + 3] = (byte) (words[wordIndex] >>> 24 & 255);
            wordIndex++;
        }

        return result;
    }

    /**
     * Packs bytes from offset into little-endian words, so bytes 1, 2, 3, 4 become 0x04030201; an
     * inputLength of 64 yields the 16 words one block needs.
     */
    private int[] bytesToWords(byte input[], int inputLength, int offset) {
        int wordIndex = 0;
        for (int byteIndex = 0; byteIndex < inputLength; byteIndex += 4) {
            workWords[wordIndex] = input[byteIndex + offset] & 255
                    | (input[byteIndex + 1 + offset] & 255) << 8
                    | (input[byteIndex + 2 + offset] & 255) << 16
                    | (input[byteIndex + 3 + offset] & 255) << 24;
            wordIndex++;
        }
        return workWords;
    }

    /**
     * Runs four rounds of 16 steps over one block, each step mixing one message word into one of
     * a, b, c or d, then folds the results into the stored state so each block builds on the ones
     * before.
     */
    private static void transformBlock(Md5Context context, int x[]) {
        int a = context.state[0];
        int b = context.state[1];
        int c = context.state[2];
        int d = context.state[3];

        a = roundF(a, b, c, d, x[0], 7, -680876936);
        d = roundF(d, a, b, c, x[1], 12, -389564586);
        c = roundF(c, d, a, b, x[2], 17, 606105819);
        b = roundF(b, c, d, a, x[3], 22, -1044525330);
        a = roundF(a, b, c, d, x[4], 7, -176418897);
        d = roundF(d, a, b, c, x[5], 12, 1200080426);
        c = roundF(c, d, a, b, x[6], 17, -1473231341);
        b = roundF(b, c, d, a, x[7], 22, -45705983);
        a = roundF(a, b, c, d, x[8], 7, 1770035416);
        d = roundF(d, a, b, c, x[9], 12, -1958414417);
        c = roundF(c, d, a, b, x[10], 17, -42063);
        b = roundF(b, c, d, a, x[11], 22, -1990404162);
        a = roundF(a, b, c, d, x[12], 7, 1804603682);
        d = roundF(d, a, b, c, x[13], 12, -40341101);
        c = roundF(c, d, a, b, x[14], 17, -1502002290);
        b = roundF(b, c, d, a, x[15], 22, 1236535329);

        a = roundG(a, b, c, d, x[1], 5, -165796510);
        d = roundG(d, a, b, c, x[6], 9, -1069501632);
        c = roundG(c, d, a, b, x[11], 14, 643717713);
        b = roundG(b, c, d, a, x[0], 20, -373897302);
        a = roundG(a, b, c, d, x[5], 5, -701558691);
        d = roundG(d, a, b, c, x[10], 9, 38016083);
        c = roundG(c, d, a, b, x[15], 14, -660478335);
        b = roundG(b, c, d, a, x[4], 20, -405537848);
        a = roundG(a, b, c, d, x[9], 5, 568446438);
        d = roundG(d, a, b, c, x[14], 9, -1019803690);
        c = roundG(c, d, a, b, x[3], 14, -187363961);
        b = roundG(b, c, d, a, x[8], 20, 1163531501);
        a = roundG(a, b, c, d, x[13], 5, -1444681467);
        d = roundG(d, a, b, c, x[2], 9, -51403784);
        c = roundG(c, d, a, b, x[7], 14, 1735328473);
        b = roundG(b, c, d, a, x[12], 20, -1926607734);

        a = roundH(a, b, c, d, x[5], 4, -378558);
        d = roundH(d, a, b, c, x[8], 11, -2022574463);
        c = roundH(c, d, a, b, x[11], 16, 1839030562);
        b = roundH(b, c, d, a, x[14], 23, -35309556);
        a = roundH(a, b, c, d, x[1], 4, -1530992060);
        d = roundH(d, a, b, c, x[4], 11, 1272893353);
        c = roundH(c, d, a, b, x[7], 16, -155497632);
        b = roundH(b, c, d, a, x[10], 23, -1094730640);
        a = roundH(a, b, c, d, x[13], 4, 681279174);
        d = roundH(d, a, b, c, x[0], 11, -358537222);
        c = roundH(c, d, a, b, x[3], 16, -722521979);
        b = roundH(b, c, d, a, x[6], 23, 76029189);
        a = roundH(a, b, c, d, x[9], 4, -640364487);
        d = roundH(d, a, b, c, x[12], 11, -421815835);
        c = roundH(c, d, a, b, x[15], 16, 530742520);
        b = roundH(b, c, d, a, x[2], 23, -995338651);

        a = roundI(a, b, c, d, x[0], 6, -198630844);
        d = roundI(d, a, b, c, x[7], 10, 1126891415);
        c = roundI(c, d, a, b, x[14], 15, -1416354905);
        b = roundI(b, c, d, a, x[5], 21, -57434055);
        a = roundI(a, b, c, d, x[12], 6, 1700485571);
        d = roundI(d, a, b, c, x[3], 10, -1894986606);
        c = roundI(c, d, a, b, x[10], 15, -1051523);
        b = roundI(b, c, d, a, x[1], 21, -2054922799);
        a = roundI(a, b, c, d, x[8], 6, 1873313359);
        d = roundI(d, a, b, c, x[15], 10, -30611744);
        c = roundI(c, d, a, b, x[6], 15, -1560198380);
        b = roundI(b, c, d, a, x[13], 21, 1309151649);
        a = roundI(a, b, c, d, x[4], 6, -145523070);
        d = roundI(d, a, b, c, x[11], 10, -1120210379);
        c = roundI(c, d, a, b, x[2], 15, 718787259);
        b = roundI(b, c, d, a, x[9], 21, -343485551);

        // Adding instead of replacing chains the blocks together; int addition wraps modulo 2^32,
        // as MD5 needs.
        context.state[0] += a;
        context.state[1] += b;
        context.state[2] += c;
        context.state[3] += d;
    }

}
