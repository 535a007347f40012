/*
 * Each construction replaces a static callback shared by all instances.
 */
package i.p.f.login;

public class LoginCallbackHolder {

    public static LoginCallback callback;

    public LoginCallbackHolder(LoginCallback c) {
        callback = c;
    }
}
