package app.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Md5DigestTest {

	@Test
	void digestsStringsAsHex() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Digest.digestHex(""));
		assertEquals("9e107d9d372bb6826bd81d3542a419d6", Md5Digest.digestHex("The quick brown fox jumps over the lazy dog"));
		// 55 bytes: the padding is a single byte
		assertEquals("db56dfd066afb5872a9075f44e151899", Md5Digest.digestHex("wtBjBNFf67u0Y1LJ9WheSzNoK7n2OaqP95RFOfbRQV0=_5W1H_ce_ex"));
	}

	@Test
	void digestsInputsLongerThanOneBlock() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 100; i++) {
			text.append("0123456789");
		}
		assertEquals("427008b3fe192f663d665f56cd75716c", Md5Digest.digestHex(text.toString()));
	}
}
