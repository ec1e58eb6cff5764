/*
 * Callback through which installer steps report a text message, such as a missing stub binary.
 */
package app.license;

public interface MessageListener {
	public void report(String msg);
}
