/*
 * Callbacks fired around login and logout, before each change and after it completes.
 */
package app.login.listener;

public interface LoginListener {
    /**
     * 准备登陆
     */
    void beforeLogin();

    /**
     * 登陆成功
     */
    void afterLogin();

    /**
     * 准备登出
     */
    void beforeLogout();

    /**
     * 登出成功
     */
    void afterLogout();
}
