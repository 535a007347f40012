/*
 * Keeps the current login result and login type in two lazily loaded caches backed by
 * LoginCacheStore, and notifies registered LoginListeners around each login and logout. Every
 * logged-in check reduces to isValidLoginResult on the cached result, which is read under the
 * instance monitor. saveLoginResult and logout wrap their cache change in before and after
 * notifications. Those notifications run outside the lock on a snapshot of the listener set.
 */
package app.login.listener;

import android.text.TextUtils;

import com.quavatro.ingkee.common.plugin.model.UserModel;
import com.quavatro.ingkee.entity.account.BaseUserInfoModel;
import com.quavatro.ingkee.entity.account.LoginResultModel;
import com.quavatro.ingkee.entity.account.LoginTypeModel;

import app.foundation.base.util.ArgChecker;
import app.autotrack.log.Logger;
import app.util2.LoginCacheStore;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import rx.functions.Action1;

public class LoginManager2 {

    // ======== 静态代码 ========

    public static final LoginManager2 INSTANCE = new LoginManager2();

    public static LoginManager2 getInstance() { return INSTANCE; }

    /**
     * Method references that let notifyListeners fire any of the callbacks through one loop.
     */
    public static final Action1<LoginListener> beforeLoginAction = LoginListener::beforeLogin;

    public static final Action1<LoginListener> afterLoginAction = LoginListener::afterLogin;

    public static final Action1<LoginListener> beforeLogoutAction = LoginListener::beforeLogout;

    public static final Action1<LoginListener> afterLogoutAction = LoginListener::afterLogout;

    // ======== 实例 ========

    public final Set<LoginListener> listeners = new LinkedHashSet<>();

    /**
     * Must stay an anonymous subclass, because getEntityClass reads LoginResultModel from its
     * generic superclass.
     */
    public final LoginCache<LoginResultModel> loginResultCache = new LoginCache<LoginResultModel>() {
        public String getKey() { return LoginCacheStore.getLoginResultKey(); }
    };

    public final LoginCache<LoginTypeModel> loginTypeCache = new LoginCache<LoginTypeModel>() {
        public String getKey() { return LoginCacheStore.getLoginTypeKey(); }
    };

    /**
     * The LinkedHashSet keeps registration order for notification and ignores an equal listener
     * added twice.
     */
    public synchronized void addListener(LoginListener listener) {
        ArgChecker.checkNotNull(listener);
        listeners.add(listener);
    }

    public synchronized void removeListener(LoginListener listener) {
        ArgChecker.checkNotNull(listener);
        listeners.remove(listener);
    }

    /**
     * Snapshots the set under the lock, then calls listeners without holding it, so a callback may
     * add or remove listeners or re-enter this manager.
     */
    public final void notifyListeners(Action1<LoginListener> action) {
        List<LoginListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (LoginListener listener : copy) {
            action.call(listener);
        }
    }

    /**
     * Gives 0 when logged out, the same value isValidUid rejects.
     */
    public int getUid() {
        synchronized (this) {
            if (!isLoggedIn()) return 0;
            LoginResultModel loginResult = getLoginResult();
            return loginResult != null ? loginResult.uid : 0;
        }
    }

    public LoginResultModel getLoginResult() {
        synchronized (this) {
            return loginResultCache.get();
        }
    }

    public BaseUserInfoModel getUserInfo() {
        if (getLoginResult() != null) {
            return getLoginResult().base_user_info;
        }
        return null;
    }

    public String getSession() {
        String session = "";
        if (this.isLoggedIn()) {
            LoginResultModel loginResult = getLoginResult();
            if (loginResult != null) {
                session = loginResult.session;
            }
        }
        return session;
    }

    public boolean isFirstLogin() {
        boolean firstLogin = false;
        if (this.isLoggedIn()) {
            LoginResultModel loginResult = getLoginResult();
            if (loginResult != null && loginResult.first_login) {
                firstLogin = true;
            }
        }
        return firstLogin;
    }

    /**
     * True when the cached result, read from the store on first use, has a non-zero uid and a
     * non-empty session.
     */
    public boolean isLoggedIn() {
        synchronized (this) {
            return isValidLoginResult(getLoginResult());
        }
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Session of the current login, "" when logged out.
     */
    public String getLoginSessionId() {
        return getSession();
    }

    public boolean isValidLoginResult(LoginResultModel loginResult) {
        return loginResult != null
                && isValidUid(loginResult.uid)
                && !TextUtils.isEmpty(loginResult.session);
    }

    public boolean isCacheKey(String key) {
        return LoginCacheStore.getLoginTypeKey().equals(key) || LoginCacheStore.getLoginResultKey().equals(key);
    }

    /**
     * Invalid input is logged with a new exception only to capture the caller's stack, and no
     * listener runs. Otherwise the order is beforeLogin, then the store write, then afterLogin;
     * listeners fire even when an equal result makes set skip the write.
     */
    public boolean saveLoginResult(LoginResultModel loginResultModel) {
        boolean valid = isValidLoginResult(loginResultModel);
        if (!valid) {
            Logger.errorWithThrowable(new RuntimeException("TRACE"), "登陆信息非法 loginResult: %s", loginResultModel);
            return false;
        }

        notifyListeners(beforeLoginAction);
        synchronized (this) {
            loginResultCache.set(loginResultModel);
        }
        notifyListeners(afterLoginAction);

        return true;
    }

    /**
     * Subclasses only name the store key; the value type comes from their type argument.
     */
    public abstract static class LoginCache<T> {
        public volatile T value;

        public abstract String getKey();

        /**
         * Reads the store while the value is null, so a failed or empty read is retried on the
         * next call; read errors are swallowed and give null.
         */
        public T get() {
            if (value == null) {
                try {
                    value = LoginCacheStore.read(getKey(), getEntityClass());
                } catch (Exception e) {
                    // ignore
                }
            }
            return value;
        }

        /**
         * Needs a subclass that fixes T to a concrete class, as both caches above do; otherwise
         * the casts fail at runtime.
         */
        public final Class<T> getEntityClass() {
            return (Class<T>) ((ParameterizedType) Objects.requireNonNull(getClass()
                    .getGenericSuperclass())).getActualTypeArguments()[0];
        }

        /**
         * Equal values (by equals) skip the store write; null removes the stored entry instead of
         * saving it.
         */
        public void set(T value) {
            if (Objects.equals(this.value, value)) return;

            this.value = value;
            String key = getKey();
            if (value == null) {
                LoginCacheStore.remove(key);
            } else {
                LoginCacheStore.save(key, value);
            }
        }

        public void clear() {
            LoginCacheStore.remove(getKey());
            this.value = null;
        }
    }

    /**
     * Returns false when logged out, for a null or id-0 model, or when the id differs from the
     * login uid, e.g. uid 1001 and model id 1002. Otherwise returns true, even if nothing changed.
     */
    public final boolean updateUserModel(UserModel userModel) {
        if (!isLoggedIn()) {
            Logger.warn("非登陆状态，不能更新用户信息， model: %s", userModel);
            return false;
        }

        boolean valid = isValidUser(userModel);
        if (!valid) return false;

        // If a logout slipped in after the first check, getUid now gives 0 and the id check
        // rejects the update.
        synchronized (this) {
            int id = getUid();
            if (userModel.id != id) {
                Logger.error("要更新的UserModel: %s 和 LoginResult: %s  id 不匹配", userModel, getLoginResult());
                return false;
            }

            // Rewrites only an existing login type, and only when uid, nick or portrait differ;
            // gender is copied, but a gender-only change is not written.
            LoginTypeModel oldLoginType = getLoginType();
            if (oldLoginType != null && (
                    !Objects.equals(oldLoginType.loginUid, userModel.id)
                            || !Objects.equals(oldLoginType.loginName, userModel.nick)
                            || !Objects.equals(oldLoginType.loginPortrait, userModel.portrait)
            )) {
                LoginTypeModel newLoginTypeModel = new LoginTypeModel(
                        oldLoginType.loginType,
                        oldLoginType.loginPhone,
                        oldLoginType.loginPhoneISO
                );
                newLoginTypeModel.loginUid = userModel.id;
                newLoginTypeModel.loginGender = userModel.gender;
                newLoginTypeModel.loginName = userModel.nick;
                newLoginTypeModel.loginPortrait = userModel.portrait;
                loginTypeCache.set(newLoginTypeModel);
            }
            return true;
        }
    }

    public boolean isValidUser(UserModel userModel) {
        return userModel != null && userModel.id != 0;
    }

    public boolean isValidUid(int uid) {
        return uid != 0;
    }

    /**
     * The login result is always cleared; the login type is kept unless it reports itself
     * invalidated.
     */
    public void logout() {
        if (!isLoggedIn()) return;
        notifyListeners(beforeLogoutAction);
        synchronized (this) {
            getUid();
            loginResultCache.clear();

            LoginTypeModel loginTypeModel = loginTypeCache.get();
            if (loginTypeModel != null && loginTypeModel.isInvalidated()) {
                loginTypeCache.clear();
            }
        }
        notifyListeners(afterLogoutAction);
    }

    /**
     * Also true when nothing is cached.
     */
    public boolean isVisitor() {
        return getLoginResult() == null || getLoginResult().isVisitor;
    }

    public LoginTypeModel getLoginType() {
        synchronized (this) {
            return loginTypeCache.get();
        }
    }

    public void saveLoginType(LoginTypeModel loginTypeModel) {
        synchronized (this) {
            loginTypeCache.set(loginTypeModel);
        }
    }

    /**
     * A null model counts as success and changes nothing.
     */
    public boolean updateUser(UserModel userModel) {
        if (userModel == null) {
            return true;
        }

        return updateUserModel(userModel);
    }
}
