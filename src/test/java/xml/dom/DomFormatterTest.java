package xml.dom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DomFormatterTest {
    private static final String SOURCE = "<?xml version=\"1.0\"?>\n"
            + "<!-- settings -->\n"
            + "<config version=\"2\">\n"
            + "      <general name=\"a &amp; b\"><item key=\"x\">text</item>\n"
            + "  <!-- kept -->\n"
            + "        <item key=\"y\"/></general>\n"
            + "</config>\n";

    private static final String FORMATTED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!-- settings -->\n"
            + "<config version=\"2\">\n"
            + "\t<general name=\"a &amp; b\">\n"
            + "\t\t<item key=\"x\">text</item>\n"
            + "\t\t<!-- kept -->\n"
            + "\n"
            + "\t\t<item key=\"y\"/>\n"
            + "\t</general>\n"
            + "</config>";

    @TempDir
    File dir;

    @Test
    void reindentsIntoSecondFileOrInPlace() throws IOException {
        File in = new File(dir, "in.xml");
        File out = new File(dir, "out.xml");
        Files.writeString(in.toPath(), SOURCE);

        DomFormatter.main(new String[] {in.getPath(), out.getPath()});
        assertEquals(FORMATTED, Files.readString(out.toPath()));
        assertEquals(SOURCE, Files.readString(in.toPath()));

        DomFormatter.main(new String[] {in.getPath()});
        assertEquals(FORMATTED, Files.readString(in.toPath()));
    }

    @Test
    void printsUsageWithoutArguments() {
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setOut(new PrintStream(output, true));
        try {
            DomFormatter.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        assertTrue(output.toString().startsWith("Usage: "));
    }
}
