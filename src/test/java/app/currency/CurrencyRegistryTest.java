package app.currency;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CurrencyRegistryTest {

	@Test
	void aCurrencyOfSeveralCountriesIsFoundByCodeByNameAndByEachCountry() {
		CurrencyRegistry registry = CurrencyRegistry.getInstance();
		RegionRecord euro = registry.findByCode("EUR");
		assertEquals("Euro", euro.getName());
		assertSame(euro, registry.findByName("Euro"));
		assertArrayEquals(new RegionRecord[] {euro}, registry.findByCountry("AUSTRIA"));
		assertArrayEquals(new RegionRecord[] {euro}, registry.findByCountry("ÅLAND ISLANDS"));
		assertTrue(java.util.Arrays.asList(registry.getCurrencyNames()).contains("Euro"));
	}
}
