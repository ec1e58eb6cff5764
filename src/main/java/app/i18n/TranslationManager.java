package app.i18n;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import app.util.Log;
import app.xml.element.CommentNode;
import app.xml.element.DomNode;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

/**
 * Translation manager keeps list of known languages and the current language.
 * You should use this class to translate words to your language.
 */
public class TranslationManager {
	public static final String			EXTENSION			= "lng";
	private LanguageFile[]				languageFiles		= null;
	private LanguageFile				currentLanguage		= null;
	private Set							knownWords;
	private boolean						saveOnExit			= false;
	private String[]					separators			= new String[] { "...", " : ", " :", ": ", ":", " " };
	private boolean						finished;

	/**
	 * Static initialisers run in textual order, so the constructor runs while fields declared
	 * below this one (baseDirectory, translationFile) still hold their defaults.
	 */
	private static TranslationManager	instance			= new TranslationManager();

	public static TranslationManager getInstance() {
		return instance;
	}

	private ArrayList	listeners;

	public void finish() {
		// called when translation is finished - notifies the registered listeners
		if (!finished) {
			// finish just once
			finished = true;
			if (listeners != null) {
				// Listeners are copied first and the list is dropped afterwards. Since finished is
				// already set, addListener ignores anything added from onFinish, so each listener
				// is called at most once.
				FinishListener[] ls = (FinishListener[])listeners.toArray(new FinishListener[listeners.size()]);
				for (int i = 0; i < ls.length; i++) {
					ls[i].onFinish();
				}
				listeners = null;
			}
		}
	}

	public void addListener(FinishListener listener) {
		// Null listeners and listeners added after finish() are ignored and never called.
		if (!finished && listener != null) {
			if (listeners == null) {
				listeners = new ArrayList();
			}
			listeners.add(listener);
		}
	}

	/***********************************************************************************************
	 * Save all requested words on exit
	 */
	public void setSaveOnExit(boolean enabled) {
		// Each call with true registers another shutdown hook. Collection starts once knownWords
		// exists; passing false later keeps collecting, but saveWords then writes nothing.
		if (enabled) {
			if (knownWords == null) {
				knownWords = new HashSet();
			}
			Runtime.getRuntime().addShutdownHook(new WordSaveThread(this));
		}
		saveOnExit = enabled;
	}

	/** The file the requested words are saved to. */
	final private static String	translationFile	= System.getProperty("user.dir") + File.separator + "translation." + EXTENSION;

	final void saveWords() {
		// Runs from the shutdown hook. Any failure is logged, so a bad file never throws out of
		// here.
		if (saveOnExit && knownWords != null) {
			try {
				// A sorted copy, so new words are appended alphabetically and knownWords is left
				// untouched.
				TreeSet words = new TreeSet(knownWords);
				// all words are known as keys, but we have no values now
				File file = new File(translationFile);
				XmlDocumentLoader loader = new XmlDocumentLoader();
				XmlElement head = null;
				if (file.exists()) {
					// read what was already saved
					head = loader.openFile(file, true).getRoot().getChild("WordSet", 0);
					// remove already saved words from the 'unknown words' set
					Iterator wordIt = head.childIterator();
					while (wordIt.hasNext()) {
						XmlElement child = (XmlElement)wordIt.next();
						if (LanguageFile.WORD_TAG.equals(child.getNodeName2())) {
							words.remove(child.getAttributeOrEmpty(LanguageFile.KEY_ATTR));
						}
					}
				} else {
					// no file, create empty, append
					head = loader.createDocument().appendChild2("UserLanguage").appendChild2("WordSet");
				}
				if (!words.isEmpty()) {
					// if we have some words, append them
					head.appendComment(new Date().toString() + " inserted");
					Iterator wordIt = words.iterator();
					while (wordIt.hasNext()) {
						String key = (String)wordIt.next();
						XmlElement item = head.appendChild2(LanguageFile.WORD_TAG);
						item.setAttribute2(LanguageFile.KEY_ATTR, key);
						// The key doubles as the value so the entry is complete until someone
						// translates it.
						item.setAttribute2(LanguageFile.VALUE_ATTR, key);
					}
				}
				// group the words by their section
				HashMap store = new HashMap();
				Iterator wordIt = head.childIterator();
				while (wordIt.hasNext()) {
					XmlElement child = (XmlElement)wordIt.next();
					if (LanguageFile.WORD_TAG.equals(child.getNodeName2())) {
						String s = child.getAttribute("section");
						if (s == null) {
							s = ""; // store in the default section
							child.setAttribute2("section", s);
						}
						// Within each section, words keep their document order.
						List list = (List)store.get(s);
						if (list == null) {
							list = new ArrayList();
							store.put(s, list);
						}
						list.add(child);
					}
				}
				// remove all comments
				HashSet allComments = new HashSet();
				wordIt = head.iterateChildren();
				while (wordIt.hasNext()) {
					DomNode child = (DomNode)wordIt.next();
					if (child instanceof CommentNode) {
						allComments.add(child);
					}
				}
				// Comments are gathered first so the child list is not changed while it is
				// iterated. This drops the old section markers and insert dates before they are
				// rewritten.
				Iterator it = allComments.iterator();
				while (it.hasNext()) {
					head.removeChild5((DomNode)it.next());
				}
				// write them based on grouping
				List out = new ArrayList();
				out.addAll(store.keySet());
				// Section order comes from SectionComparator. Each group is written between "name"
				// start and "name" end comments.
				Collections.sort(out, new SectionComparator(this));
				it = out.iterator();
				while (it.hasNext()) {
					String s = (String)it.next();
					List children = (List)store.get(s);
					head.appendComment("\"" + s + "\" start");
					Iterator iti = children.iterator();
					while (iti.hasNext()) {
						XmlElement child = (XmlElement)iti.next();
						head.addChild(child);
					}
					head.appendComment("\"" + s + "\" end");
				}
				loader.saveFile(file, true);
			} catch (Throwable t) {
				Log.error(t);
			}
		}
	}

	private TranslationManager() {
		// load all languages
		loadLanguages();
	}

	public void loadLanguages() {
		try {
			File directory = getLanguageDir();
			Log.info("Refreshing language files in directory: " + directory.getAbsolutePath());
			if (directory.exists()) {
				File[] files = directory.listFiles();
				int count = files.length;
				// we may encounter non .lng files
				Vector list = new Vector();
				for (int i = 0; i < count; i++) {
					File file = files[i];
					// Only .lng files whose Information element was read are offered.
					if (file.getName().endsWith("." + EXTENSION)) {
						LanguageFile lf = new LanguageFile(file);
						if (lf.isLoaded()) {
							list.add(lf);
						}
					}
				}
				languageFiles = new LanguageFile[list.size()];
				// The copy keeps list order, which is the directory listing order.
				for (int i = list.size() - 1; i >= 0; i--) {
					languageFiles[i] = (LanguageFile)list.get(i);
				}
			} else {
				// With no directory, languageFiles keeps its previous value, which is null on the
				// first load.
				Log.warn("Language dir not found: " + directory.getAbsolutePath());
			}
		} catch (Exception t) {
			Log.info(t);
		}
	}

	public String translate(String s, FinishListener listener) {
		addListener(listener);
		return translate(s);
	}

	/**
	 * Translate the given string depending on the current language.
	 *
	 * @param  input  The string to translate.
	 *
	 * @return  The translated string.
	 */
	public String translate(String input) {
		// When a word is not known, add it to knownWords, storing the original
		if (input == null) {
			return null;
		}
		// Words are recorded without one leading space and one trailing separator, so " Open..."
		// and "Open" count as one entry.
		if (knownWords != null && !knownWords.contains(input)) {
			String value = stripSuffix(input);
			if (!knownWords.contains(value)) {
				knownWords.add(value);
			}
		}
		if (currentLanguage != null) {
			// Strip extra spaces from the beginning.
			String prefix = "";
			// Only a single leading space is stripped, and it is added back to the result.
			if (input.startsWith(" ")) {
				prefix = " ";
				input = input.substring(1);
			}
			String trans = currentLanguage.lookup(input);
			if (trans == null) {
				// Longer separators come first. For "File : ", " : " matches before " ", so "File"
				// is looked up and the whole " : " is re-appended.
				for (int i = 0; i < separators.length; i++) {
					if (input.endsWith(separators[i])) {
						trans = currentLanguage.lookup(input.substring(0, input.length() - separators[i].length()));
						if (trans != null) {
							// something found! - add separator for post
							trans += separators[i];
							break;
						}
					}
				}
				// On a miss the stripped input is used, and with the prefix this gives back the
				// original string.
				if (trans == null) {
					trans = input;
				}
			}
			return prefix + trans;
		}
		// no current language - return input
		return input;
	}

	/**
	 * Mirrors the stripping in translate: at most one leading space and the first matching
	 * separator.
	 */
	private String stripSuffix(String value) {
		if (value.startsWith(" ")) {
			value = value.substring(1);
		}
		for (int i = 0; i < separators.length; i++) {
			if (value.endsWith(separators[i])) {
				value = value.substring(0, value.length() - separators[i].length());
				break;
			}
		}
		return value;
	}

	public String translate(String input, String[] arguments, FinishListener listener) {
		addListener(listener);
		return translate(input, arguments);
	}

	/**
	 * Translate the given string depending on the current language.
	 *
	 * @param  input  The string to translate.
	 * @param  arguments array of arguments to put into the {0}, {1} in input
	 * @return  The translated string.
	 */
	public String translate(String input, String[] arguments) {
		// Placeholders are filled after translation, in index order. An argument containing "{1}"
		// inserted for {0} is then itself replaced by argument 1.
		input = translate(input);
		if (arguments != null) {
			for (int i = 0; i < arguments.length; i++) {
				// The pattern is a regex, so the braces are escaped; a null argument becomes an
				// empty string.
				input = input.replaceAll("\\{" + i + "\\}", escapeReplacement(arguments[i]));
			}
		}
		return input;
	}

	/**
	 * Escape backslash and dollar characters so that the value is used literally as the
	 * replacement of {@link String#replaceAll(String, String)}.
	 *
	 * @param replacement The replacement string.
	 * @return The escaped replacement string
	 */
	private String escapeReplacement(final String replacement) {
		// Example: a$1 becomes a\$1, so replaceAll inserts it literally instead of reading $1 as a
		// group reference.
		if (replacement == null) {
			return "";
		}
		if (replacement.indexOf('\\') != -1 || replacement.indexOf('$') != -1) {
			final StringBuffer result = new StringBuffer();

			for (int i = 0; i < replacement.length(); i++) {
				final char c = replacement.charAt(i);

				if (c == '\\') {
					result.append('\\').append('\\');
				} else if (c == '$') {
					result.append('\\').append('$');
				} else {
					result.append(c);
				}
			}

			return result.toString();
		} else {
			return replacement;
		}
	}

	/**
	 * Translate a string that may contain a {0} place for an argument.
	 * @param  input  The string to translate.
	 * @param  argument  Argument to put in place of {0}.
	 * @param  listener  Listener to notify when translation has finished.
	 * @return  The translated string.
	 */
	public String translate(String input, String argument, FinishListener listener) {
		addListener(listener);
		return translate(input, argument);
	}

	/**
	 * Translate a string that may contain a {0} place for an argument.
	 * @param  input  The string to translate.
	 * @param  argument  Argument to put in place of {0}.
	 * @return  The translated string.
	 */
	public String translate(String input, String argument) {
		return translate(input, new String[] { argument });
	}

	/**
	 * Tells whether the string should be translated. Currently every string is translatable.
	 *
	 * @param value String to check
	 *
	 * @return always true
	 */
	public boolean isTranslatable(String value) {
		return true;
	}

	/**
	 * Returns the available languages.
	 *
	 * @return 	the array of languages
	 */
	public LanguageFile[] getLanguageFiles() {
		return languageFiles;
	}

	/**
	 * Set the language.
	 *
	 * <p>The language has to be a language managed by this translation manager.
	 *
	 * @param  lng  The language (file) to set.
	 */
	public void setCurrentLanguage(LanguageFile lng) {
		// Words are parsed on the first selection only. Null switches translation off, and input
		// is then returned unchanged.
		currentLanguage = lng;
		if (currentLanguage != null) {
			currentLanguage.loadWords();
		}
	}

	public File getCurrentFile() {
		return (currentLanguage == null) ? null : currentLanguage.getFile();
	}

	public File getLanguageDir() {
		// Paths are relative to the working directory. baseDirectory is joined by plain
		// concatenation, so it needs a trailing separator: "base/" gives "base/sde/UserLanguage".
		// The last candidate is returned even if it is missing.
		File dir = new File("sde/UserLanguage");
		if (!dir.exists()) {
			dir = new File("../UserLanguage");
		}
		if (!dir.exists()) {
			if (baseDirectory != null) {
				dir = new File(baseDirectory + "sde/UserLanguage");
			}
		}
		return dir;
	}

	private static String	baseDirectory;

	public static void setBaseDirectory(String baseDirectory1) {
		// Reloads at once, because the language list was built when the instance was created.
		baseDirectory = baseDirectory1;
		getInstance().loadLanguages();
	}
}
