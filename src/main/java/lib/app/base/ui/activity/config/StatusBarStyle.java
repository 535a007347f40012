package lib.app.base.ui.activity.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Status bar look of an activity, applied by the base activity when it is created:
 * darkStatusBar gives dark status bar icons, translucentStatus lets the content draw under the
 * status bar, translucentSystemBars under the status and navigation bars, and fitSystemWindows
 * pads the content out of them.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StatusBarStyle {

    boolean darkStatusBar() default true;

    boolean fitSystemWindows() default true;

    boolean translucentStatus() default false;

    boolean translucentSystemBars() default false;
}
