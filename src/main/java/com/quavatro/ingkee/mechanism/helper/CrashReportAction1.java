/*
 * Serves as an Rx error handler: each Throwable it receives is wrapped, as the cause, in an
 * InkeCustomException carrying the message fixed at construction, and is posted to Bugly as a
 * caught exception.
 */
package com.quavatro.ingkee.mechanism.helper;

import com.tencent.bugly.crashreport.CrashReport;

import rx.functions.Action1;

public class CrashReportAction1 implements Action1<Throwable> {

	public final String message;

	public CrashReportAction1(String message) {
		this.message = message;
	}

	@Override
	public void call(Throwable error) {
		CrashReport.postCatchedException(new InkeCustomException(this.message, error));
	}
	

	public static class InkeCustomException extends RuntimeException {
		public InkeCustomException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}
	}
}
