package app.util;

/**
 * This interface is used to implement component that can receive error
 * information. Implementations could then decide what to do with the error
 * information like display it in a text area, send it to a log file, etc...
 */
public interface ErrorHandler2 {

	/**
	 * This method is invoked when an exception should be handled.
	 *
	 * @param  key  The exception.
	 * @param  errorType  The error type.
	 */

	void onError(Throwable key, int errorType) ;
}
