package app.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.galleza.moca.business.push.passthrough.PushModel;

import app.autotrack.context.GlobalContext;
import app.push.handler.BasePushHandler;
import app.push.handler.CardLikePushHandler;
import app.push.register.TaskIdCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/**
 * A pass-through push goes down the handler chain to the handler of its type (or alias), which
 * posts it to its LiveData; a type that no handler takes is left unhandled. A push whose task was
 * seen before is known as a duplicate.
 */
@RunWith(RobolectricTestRunner.class)
public class PushHandlerChainTest {

    private BasePushHandler chain;
    private BasePushHandler latestCardLike;

    @Before
    public void setUp() {
        GlobalContext.attachApplication((Application) ApplicationProvider.getApplicationContext());
        latestCardLike = new CardLikePushHandler();
        chain = new BasePushHandler.HandlerChain()
                .add(new CardLikePushHandler())
                .add(new BasePushHandler("link_new", new String[]{"link"}))
                .add(latestCardLike)
                .build();
    }

    private static PushModel push(String type) {
        PushModel model = new PushModel();
        model.type = type;
        return model;
    }

    @Test
    public void pushReachesTheHandlerOfItsType() {
        PushModel link = push("link");
        assertTrue(chain.handleNext(link));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(link, chain.liveDataFor("link_new").getValue());

        // A handler added again for a type takes the first one's place in the chain.
        PushModel like = push("card_like");
        assertTrue(chain.handleNext(like));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(latestCardLike.liveData(), chain.liveDataFor("card_like"));
        assertSame(like, latestCardLike.liveData().getValue());

        assertFalse(chain.handleNext(push("unknown")));
        assertNull(chain.liveDataFor("unknown"));
    }

    @Test
    public void aPushWithLiveInfoCanBeSerialized() throws Exception {
        PushModel model = push("link");
        model.live_info = new PushModel.LiveInfo();
        model.live_info.nick = "Mila";
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(model);
    }

    @Test
    public void aTaskIsSeenOnlyOnce() {
        assertFalse(TaskIdCache.markTaskIdSeen("task-42msg"));
        assertTrue(TaskIdCache.markTaskIdSeen("task-42msg"));
        assertFalse(TaskIdCache.markTaskIdSeen("task-43msg"));
        // An empty id is never taken for a duplicate.
        assertFalse(TaskIdCache.markTaskIdSeen(""));
        assertFalse(TaskIdCache.markTaskIdSeen(""));
    }
}
