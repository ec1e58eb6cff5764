package app.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TranslationManagerTest {

	@Test
	void languageFileTranslatesAndMissingKeysFallBack(@TempDir Path temp) throws Exception {
		Path dir = Files.createDirectories(temp.resolve("sde/UserLanguage"));
		Files.write(dir.resolve("French.lng"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<UserLanguage>\n"
				+ "  <Information name=\"Fran\u00e7ais\" nameInEnglish=\"French\"/>\n"
				+ "  <WordSet>\n"
				+ "    <Word key=\"Open\" value=\"Ouvrir\"/>\n"
				+ "    <Word key=\"Copy {0} files\" value=\"Copier {0} fichiers\"/>\n"
				+ "  </WordSet>\n"
				+ "</UserLanguage>\n").getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("notes.txt"), new byte[] { 1 });

		TranslationManager.setBaseDirectory(temp.toString() + File.separator);
		TranslationManager tm = TranslationManager.getInstance();
		LanguageFile[] files = tm.getLanguageFiles();
		assertEquals(1, files.length);
		assertEquals("French", files[0].getEnglishName());
		tm.setCurrentLanguage(files[0]);
		try {
			assertEquals("Ouvrir", tm.translate("Open"));
			assertEquals(" Ouvrir...", tm.translate(" Open..."));
			assertEquals("Copier 3 fichiers", tm.translate("Copy {0} files", "3"));
			assertEquals("Close", tm.translate("Close"));
		} finally {
			tm.setCurrentLanguage(null);
		}
	}
}
