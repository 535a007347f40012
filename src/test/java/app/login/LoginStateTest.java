/*
 * Checks LoginManager2's saved login through a listener that records each afterLogin and
 * afterLogout together with the uid the manager reports at that moment. setUp logs out before
 * adding the listener, so state left by other tests produces no event. tearDown drains ImQueue
 * before removing the listener and logging out again. Setting loginResultCache.value to null drops
 * the copy held in memory, so the next reads come from the stored result.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.quavatro.ingkee.entity.account.LoginResultModel;

import app.autotrack.context.GlobalContext;
import app.login.listener.LoginListenerAdapter;
import app.login.listener.LoginManager2;
import app.testing.ImQueue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login state: a sign-in is kept across starts and heard by the listeners, a sign-out clears
 * it, and an invalid result is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    private final LoginManager2 manager = LoginManager2.getInstance();
    private final List<String> events = new ArrayList<>();
    private final LoginListenerAdapter listener = new LoginListenerAdapter() {
        @Override
        public void afterLogin() {
            // The uid is read inside the callback, so the event records the state after the
            // change: 1001 after login.
            events.add("login:" + manager.getUid());
        }

        @Override
        public void afterLogout() {
            // At logout the manager already reports 0, which is why the test expects "logout:0".
            events.add("logout:" + manager.getUid());
        }
    };

    @Before
    public void setUp() {
        GlobalContext.attachApplication((Application) ApplicationProvider.getApplicationContext());
        // Logging out before the listener is added keeps any leftover sign-in from producing an
        // event.
        manager.logout();
        manager.addListener(listener);
    }

    @After
    public void tearDown() {
        ImQueue.drain();
        manager.removeListener(listener);
        manager.logout();
    }

    /**
     * Builds a result with only uid and session set, which is enough for saveLoginResult's checks.
     */
    private static LoginResultModel result(int uid, String session) {
        LoginResultModel model = new LoginResultModel();
        model.uid = uid;
        model.session = session;
        return model;
    }

    @Test
    public void signInIsKeptAcrossStartsAndSignOutClearsIt() {
        assertTrue(manager.saveLoginResult(result(1001, "s-1001")));
        assertEquals(List.of("login:1001"), events);

        // A new start reads the stored result again instead of the one in memory.
        manager.loginResultCache.value = null;
        assertTrue(manager.isLoggedIn());
        assertEquals(1001, manager.getUid());
        assertEquals("s-1001", manager.getSession());

        manager.logout();
        // Clearing the cache again means the checks below read the stored state after logout.
        manager.loginResultCache.value = null;
        assertFalse(manager.isLoggedIn());
        assertEquals(0, manager.getUid());
        assertEquals(List.of("login:1001", "logout:0"), events);
    }

    @Test
    public void invalidResultIsRefused() {
        // A uid of 0 is refused.
        assertFalse(manager.saveLoginResult(result(0, "s")));
        // An empty session is refused too. Neither refusal signs in or calls a listener, as the
        // checks below show.
        assertFalse(manager.saveLoginResult(result(7, "")));
        assertFalse(manager.isLoggedIn());
        assertTrue(events.isEmpty());
    }
}
