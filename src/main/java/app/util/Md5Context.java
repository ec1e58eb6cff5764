/*
 * Holds a 64-byte buffer, four 32-bit state words, a byte count and an initialized flag. copyFrom
 * overwrites this context with another's values. reset restores the fixed starting state words and
 * zeroes the count, but leaves the buffer as it is.
 */
package app.util;

class Md5Context {

	public byte buffer[];
	public int state[];
	public long byteCount;
	public boolean initialized;

	final Md5Digest owner;

	public Md5Context(final Md5Digest owner) {
		this.owner = owner;
		initialized = true;
		// requires 4 32-bit state integers
		state = new int[4];
		buffer = new byte[64];
		reset();
	}

	public void copyFrom(final Md5Context ctx) {
		System.arraycopy(ctx.buffer, 0, buffer, 0, buffer.length);
		System.arraycopy(ctx.state, 0, state, 0, state.length);
		initialized = ctx.initialized;
		byteCount = ctx.byteCount;
	}

	public void reset() {
		state[0] = 0x67452301;
		state[1] = 0xefcdab89;
		state[2] = 0x98badcfe;
		state[3] = 0x10325476;
		byteCount = 0;
	}

}
