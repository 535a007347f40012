/*
 * Routes parsed push messages through one chain of handlers and exposes per-channel LiveData
 * streams. The shared INSTANCE builds the chain once in its constructor. handleMessage passes each
 * PushModel into the chain and only logs when the chain reports it as unhandled. observe and
 * getLiveData both fetch their streams from the chain by channel name.
 */
package app.push.handler;

import androidx.lifecycle.LiveData;

import com.galleza.moca.business.push.handler.LinkCallingPushHandler;
import com.galleza.moca.business.push.passthrough.PushModel;

import androidx.lifecycle.Observer;

import app.autotrack.log.Logger;

public class PushMessageHandler {

    public final BasePushHandler handlerChain;

    public static final PushMessageHandler INSTANCE = new PushMessageHandler();

    public PushMessageHandler() {
        BasePushHandler.HandlerChain chain = new BasePushHandler.HandlerChain();

        chain.add(new ImMessagePushHandler());
        chain.add(new CardLikePushHandler());
        chain.add(new LinkPushHandler());
        chain.add(new DiagnosisPushHandler());
        chain.add(new LinkCallingPushHandler());
        chain.add(new AccessUserPushHandler());
        chain.add(new OnlineNoticePushHandler());

        handlerChain = chain.build();
    }

    public static PushMessageHandler getInstance() {
        return INSTANCE;
    }

    public void observe(String channel, Observer<PushModel> observer) {
        LiveData<PushModel> liveEvent = getLiveData(channel);
        if (observer != null) {
            // A null observer is ignored. observeForever keeps the observer attached with no
            // lifecycle owner, so callers must remove it themselves.
            liveEvent.observeForever(observer);
        }
    }

    public LiveData<PushModel> getLiveData(String channel) {
        return handlerChain.liveDataFor(channel);
    }

    public void handleMessage(PushModel pushModel) {
        Logger.debug("InkePushMessageHandler", "收到推送消息 type=%s", pushModel.type);
        boolean handled = handlerChain.handleNext(pushModel);
        if (!handled) {
            Logger.debug("InkePushMessageHandler", "不能处理推送消息:%s", pushModel);
        }
    }
}
