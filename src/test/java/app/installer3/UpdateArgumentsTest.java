package app.installer3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class UpdateArgumentsTest {

    @Test
    void serverIsAnAddressOrAFolder() {
        UpdateArguments web = new UpdateArguments(new String[] {"-server=https://updates.example/vp"});
        assertEquals("https://updates.example/vp", web.getServerPath());
        assertNull(web.getLocalPath());

        UpdateArguments folder = new UpdateArguments(new String[] {"-server=/opt/updates"});
        assertNull(folder.getServerPath());
        assertEquals("/opt/updates", folder.getLocalPath());
    }

    @Test
    void nextProcessGetsTheNextIndexAndTheCurrentServer() {
        UpdateArguments arguments = new UpdateArguments(new String[] {"-process", "-updateIndex=2", "-server=/old"});
        arguments.setServerPath("https://updates.example/vp");
        assertArrayEquals(new String[] {"-process", "-updateIndex=3", "-server=https://updates.example/vp"},
                arguments.buildArguments());
    }
}
