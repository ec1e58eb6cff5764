package app.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LogTest {

	@Test
	void handlersGetMessagesAndDebugOnlyWhileDebugIsOn() {
		final List<String> messages = new ArrayList<String>();
		Log.addHandler(new MessageHandler() {
			public void onMessage(String description, int severity) {
				messages.add(severity + ":" + description);
			}
		});
		Log.setDebug(false);
		Log.debug("hidden");
		Log.info("shown");
		Log.error(new IllegalStateException("broken"));
		Log.setDebug(true);
		Logger.d("now shown");
		Log.setDebug(false);

		assertEquals(3, messages.size());
		assertEquals(Log.INFO + ":shown", messages.get(0));
		assertTrue(messages.get(1).startsWith(Log.ERROR + ":java.lang.IllegalStateException: broken"));
		assertTrue(messages.get(1).contains("at app.util.LogTest"));
		assertEquals(Log.DEBUG + ":now shown", messages.get(2));
	}
}
