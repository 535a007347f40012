/*
 * Holds the names of the native libraries listed for xlog, together with a shared precompiled
 * Pattern.
 */
package app.logconfig;

import java.util.regex.Pattern;

/**
 * xlog等相关库
 */
public class XlogLibs {

	public static String[] libraryNames = { "c++_shared", "marsxlog" };

	public static final Pattern emptyPattern = Pattern.compile("");

}
