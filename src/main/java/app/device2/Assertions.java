/*
 * Throws AssertionError when a condition is false, but only while the global debug flag, read once
 * at class load, is set.
 */
package app.device2;

import app.autotrack.context.GlobalContext;

public class Assertions {

	public static final boolean debug = GlobalContext.isDebug();

	public static void assertTrue(boolean condition) {
		if (debug && (!condition)) {
			throw new AssertionError();
		}
	}

	public static void assertCondition(boolean conditionFulfilled) {
		if (debug && (!conditionFulfilled)) {
			throw new AssertionError();
		}
	}
}
