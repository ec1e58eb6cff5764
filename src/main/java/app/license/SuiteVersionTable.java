/*
 * Builds one VersionMapper per product family and selects it by product code. Each mapper gets
 * explicit local-to-remote pairs plus a major-version offset, which VersionMapper uses for
 * versions missing from its table. The explicit pairs in each family agree with its offset: VP 9.3
 * to 6.3 is -3, Quatevio 5.3 to 6.3 is +1, Lordara 4.3 to 6.3 is +2, and SDE 7.3 to 6.3 is -1. The
 * fallback therefore continues the same series.
 */
package app.license;

import app.util.Log;

class SuiteVersionTable {

	private VersionMapper vpMapper;
	private VersionMapper quatevioMapper;
	private VersionMapper lordaraMapper;
	private VersionMapper sdeMapper;
	private VersionMapper dbvaMapper;

	public SuiteVersionTable() {
		// The remote series is shared: in the tables below, VP 9.x, Quatevio 5.x, Lordara 4.x, SDE
		// 7.x and DBVA 7.x all map to remote 6.x.
		vpMapper = new VersionMapper(-3);
		quatevioMapper = new VersionMapper(1);
		lordaraMapper = new VersionMapper(2);
		sdeMapper = new VersionMapper(-1);
		dbvaMapper = new VersionMapper(-1);

		// addMapping stores each pair in both directions. If two local versions named the same
		// remote version, the later one would win in toLocalVersion.
		vpMapper.addMapping("9.3", "6.3");
		vpMapper.addMapping("9.2", "6.2");
		vpMapper.addMapping("9.1", "6.1");
		vpMapper.addMapping("9.0", "6.0");

		vpMapper.addMapping("8.3", "5.3");
		vpMapper.addMapping("8.2", "5.2");
		vpMapper.addMapping("8.1", "5.1");
		vpMapper.addMapping("8.0", "5.0");

		// The 7 and 6 series stop at minor 2. So 7.3 is not in the table and falls back to the
		// offset, giving 4.3.
		vpMapper.addMapping("7.2", "4.2");
		vpMapper.addMapping("7.1", "4.1");
		vpMapper.addMapping("7.0", "4.0");

		vpMapper.addMapping("6.2", "3.2");
		vpMapper.addMapping("6.1", "3.1");
		vpMapper.addMapping("6.0", "3.0");

		// The SDE and DBVA tables hold the same pairs and both use offset -1.
		sdeMapper.addMapping("7.3", "6.3");
		sdeMapper.addMapping("7.2", "6.2");
		sdeMapper.addMapping("7.1", "6.1");
		sdeMapper.addMapping("7.0", "6.0");

		sdeMapper.addMapping("6.3", "5.3");
		sdeMapper.addMapping("6.2", "5.2");
		sdeMapper.addMapping("6.1", "5.1");
		sdeMapper.addMapping("6.0", "5.0");

		sdeMapper.addMapping("5.2", "4.2");
		sdeMapper.addMapping("5.1", "4.1");
		sdeMapper.addMapping("5.0", "4.0");

		sdeMapper.addMapping("4.2", "3.2");
		sdeMapper.addMapping("4.1", "3.1");
		sdeMapper.addMapping("4.0", "3.0");

		dbvaMapper.addMapping("7.3", "6.3");
		dbvaMapper.addMapping("7.2", "6.2");
		dbvaMapper.addMapping("7.1", "6.1");
		dbvaMapper.addMapping("7.0", "6.0");

		dbvaMapper.addMapping("6.3", "5.3");
		dbvaMapper.addMapping("6.2", "5.2");
		dbvaMapper.addMapping("6.1", "5.1");
		dbvaMapper.addMapping("6.0", "5.0");

		dbvaMapper.addMapping("5.2", "4.2");
		dbvaMapper.addMapping("5.1", "4.1");
		dbvaMapper.addMapping("5.0", "4.0");

		dbvaMapper.addMapping("4.2", "3.2");
		dbvaMapper.addMapping("4.1", "3.1");
		dbvaMapper.addMapping("4.0", "3.0");

		quatevioMapper.addMapping("5.3", "6.3");
		quatevioMapper.addMapping("5.2", "6.2");
		quatevioMapper.addMapping("5.1", "6.1");
		quatevioMapper.addMapping("5.0", "6.0");

		quatevioMapper.addMapping("4.3", "5.3");
		quatevioMapper.addMapping("4.2", "5.2");
		quatevioMapper.addMapping("4.1", "5.1");
		quatevioMapper.addMapping("4.0", "5.0");

		quatevioMapper.addMapping("3.2", "4.2");
		quatevioMapper.addMapping("3.1", "4.1");
		quatevioMapper.addMapping("3.0", "4.0");

		quatevioMapper.addMapping("2.2", "3.2");
		quatevioMapper.addMapping("2.1", "3.1");
		quatevioMapper.addMapping("2.0", "3.0");

		lordaraMapper.addMapping("4.3", "6.3");
		lordaraMapper.addMapping("4.2", "6.2");
		lordaraMapper.addMapping("4.1", "6.1");
		lordaraMapper.addMapping("4.0", "6.0");

		lordaraMapper.addMapping("3.3", "5.3");
		lordaraMapper.addMapping("3.2", "5.2");
		lordaraMapper.addMapping("3.1", "5.1");
		lordaraMapper.addMapping("3.0", "5.0");

		lordaraMapper.addMapping("2.2", "4.2");
		lordaraMapper.addMapping("2.1", "4.1");
		lordaraMapper.addMapping("2.0", "4.0");

		lordaraMapper.addMapping("1.2", "3.2");
		lordaraMapper.addMapping("1.1", "3.1");
		lordaraMapper.addMapping("1.0", "3.0");
	}

	/**
	 * Matching is exact and case-sensitive. All SDE codes share one mapper instance, and all DBVA
	 * codes, including DB-VA, share another.
	 */
	public VersionMapper mapperForProduct(String productCode) {
		if ("VP".equals(productCode)) {
			return vpMapper;
		} else if ("Quatevio".equals(productCode)) {
			return quatevioMapper;
		} else if ("Lordara".equals(productCode)) {
			return lordaraMapper;
		} else if (
			"SDE-EC".equals(productCode)
				|| "SDE-IJ".equals(productCode)
				|| "SDE-NB".equals(productCode)
				|| "SDE-VS".equals(productCode)
				|| "SDE-JB".equals(productCode)
				|| "SDE-WW".equals(productCode)
				|| "SDE-JD".equals(productCode)) {
			return sdeMapper;
		} else if (
			"DB-VA".equals(productCode)
				|| "DBVA-EC".equals(productCode)
				|| "DBVA-IJ".equals(productCode)
				|| "DBVA-NB".equals(productCode)
				|| "DBVA-VS".equals(productCode)
				|| "DBVA-JB".equals(productCode)
				|| "DBVA-WW".equals(productCode)
				|| "DBVA-JD".equals(productCode)) {

			return dbvaMapper;
		}

		// Unknown or null codes are logged and return null, so callers must handle a missing
		// mapper.
		Log.error("Unknown product on suite version");
		return null;
	}
}
