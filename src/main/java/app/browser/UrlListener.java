/*
 * Callback that receives a typed address string and decides whether to load it.
 */
package app.browser;

/**
* UrlListener.java
*/

public interface UrlListener {
	 public void loadUrl(String pUrl);
}
