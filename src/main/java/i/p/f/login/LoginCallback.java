/*
 * One callback, run when a login flow completes.
 */
package i.p.f.login;

public interface LoginCallback {
    void onComplete();
}
