package app.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class IdFactoryTest {

	@Test
	void givesDistinctIds() {
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < 10000; i++) {
			ids.add(IdFactory.nextId());
		}
		assertEquals(10000, ids.size());
	}
}
