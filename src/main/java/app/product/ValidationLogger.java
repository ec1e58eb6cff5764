/*
 * Routes a process's output lines to debug logging and its error lines to error logging.
 */
package app.product;

import app.process.LineSink;
import app.util.Logger;

final class ValidationLogger implements LineSink {

	@Override
	public void writeOutput(String s) {
		
		// Null or empty lines are logged without the prefix.
		if( s== null || s.length()== 0 )
			Logger.debug(s);
		else
			Logger.debug("[validate- in] "+ s);
	}

	@Override
	public void writeError(String s) {
		
		Logger.error("[validate-err] "+ s);
	}
	
}
