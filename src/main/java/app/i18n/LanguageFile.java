package app.i18n;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;

import app.util.Log;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

/**
 * LanguageFile points to an XML file holding a set of translations:
 * an Information element with the language names and a WordSet of
 * Word key/value pairs.
 */
public final class LanguageFile {
	public final static String	INFORMATION_TAG	= "Information";
	public final static String	WORD_TAG		= "Word";
	public final static String	KEY_ATTR		= "key";
	public final static String	VALUE_ATTR		= "value";

	private String				languageName	= "";
	private String				englishName		= "";
	/**
	 * file is kept so loadWords can parse it again later; the constructor reads only the
	 * Information element.
	 */
	private final File					file;
	private Hashtable			words			= new Hashtable();
	private boolean				loaded			= false;
	private boolean				wordsLoaded		= false;

	/**
	 * Creates a new LanguageFile object.
	 *
	 * @param name the language file
	 */
	public LanguageFile(File name) {
		this.file = name;
		// Any exception while reading leaves loaded false, and the manager then skips this file.
		try {
			XmlDocumentLoader loader = new XmlDocumentLoader();
			XmlElement head = loader.openFile(file).getRoot();
			XmlElement node = head.getChild(INFORMATION_TAG, 0);
			setLanguageName(node.getAttributeOrEmpty("name"));
			setEnglishName(node.getAttributeOrEmpty("nameInEnglish"));
			loaded=true;
			loader.close();

		} catch (final Exception e) {
			Log.info(e);
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Lazy loader for words
	 */
	protected void loadWords() {
		if (!wordsLoaded) {
			// Set before parsing, so a parse that throws is not retried; the exception reaches the
			// caller.
			wordsLoaded = true;
			XmlDocumentLoader loader = new XmlDocumentLoader();
			XmlElement head = loader.openFile(file).getRoot();
			XmlElement wordSet = head.getChild("WordSet", 0);
			Iterator wordIt = wordSet.childIterator();
			while (wordIt.hasNext()) {
				XmlElement me = (XmlElement) wordIt.next();
				// Only Word children are read; for a repeated key the later entry wins.
				if (!WORD_TAG.equals(me.getNodeName2())) {
					continue;
				}
				String original = me.getAttributeOrEmpty(KEY_ATTR);
				String translation = me.getAttributeOrEmpty(VALUE_ATTR);
				words.put(original, translation);
			}
			loader.close();
		}
	}

	/**
	 * Translates a string, returning the original when no translation is known.
	 *
	 * @param  original  The string to translate.
	 *
	 * @return  The translated string.
	 */
	public String translate(String original) {
		// Until loadWords has run the table is empty, so every string comes back unchanged.
		final String ret = (String) words.get(original);

		if (ret != null) {
			return ret;
		} else {
			return original;
		}
	}

	/**
	 * Returns null on a miss, which lets the manager try separator-stripped forms.
	 */
	public String lookup(String original) {
		return (String) words.get(original);
	}

	//------------------------------ Accessors ------------------------------
	public String getLanguageName() {
		return languageName;
	}

	public String getEnglishName() {
		return englishName;
	}
	public void setLanguageName(String s) {
		languageName=s;
	}

	public void setEnglishName(String s) {
		englishName=s;
	}

	/**
	 * @return String
	 */
	public String getFileName() {
		return file.getName();
	}
	/**
	 * @return File
	 */
	public File getFile() {
		return file;
	}
}
