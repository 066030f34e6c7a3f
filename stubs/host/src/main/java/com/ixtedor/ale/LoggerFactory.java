// Stand-in for the ALE server's logger factory.
package com.ixtedor.ale;

import org.apache.log4j.Logger;

public class LoggerFactory {

	/** A log4j logger named for the calling class. */
	public static Logger make() {
		return Logger.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
	}
}
