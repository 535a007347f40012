package com.galleza.moca;

/**
 * The app's build constants (what a Gradle build would generate); only the field the code reads.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
