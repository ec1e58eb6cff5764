/*
 * Enum pairing each feature constant with a fixed feature id and log name, both set at declaration
 * and exposed read-only.
 */
package app.util;

public enum LogFeature {

	/**
	 * Feature ids run feature_1 to feature_6 in declaration order.
	 */
	ProcessMapEditorComponent("feature_1", "LogFeature1_Qr2vJXaD.AACARFy"),
	JavaFX("feature_2", "LogFeature2_wnY5y3aD.AACAQBL"),
	EnterpriseArchitecture("feature_3", "LogFeature3_pwnw0s6D.AACAW5h"),
	Baggage("feature_4", "LogFeature4_7H3K0s6D.AACARpk"),
	ScreenCapture("feature_5", "LogFeature5_KxSe_u6GAqAKbgAB"),
	MacOSXQuitHandler("feature_6", "LogFeature6_xm.EYe6GAqAKbgAB");

	private final String featureId;
	private final String logName;

	private LogFeature(String featureId, String logName) {
		this.featureId = featureId;
		this.logName = logName;
	}

	public String getFeatureId() {
		return featureId;
	}

	public String getLogName() {
		return logName;
	}

}
