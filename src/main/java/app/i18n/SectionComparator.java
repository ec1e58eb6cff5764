package app.i18n;

import java.util.Comparator;

/**
 * Orders the word sections of the saved translation file by name, the default section ("") first.
 */
class SectionComparator implements Comparator<String> {
	final TranslationManager	man;
	SectionComparator(TranslationManager man) {
		this.man = man;
	}
	@Override
	public int compare(String a, String b) {
		return a.compareTo(b);
	}

}
