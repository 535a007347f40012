/*
 * Fetches a key-to-domain map over HTTP, keeps it as JSON in MMKV and in memory, and answers
 * lookups by key. init must run first: it loads the cached JSON through parseDomains, and
 * getDomainForKey and startRefreshDomain throw if it has not run. startRefreshDomain then polls on
 * a fixed interval. Each tick tries the SLB address list, or the configured fallback list, one
 * address at a time until one returns a response. The result is merged into the map and persisted,
 * and the SLB list is rebuilt from its "SLB" entry. The first fetch outcome, success or failure,
 * fires the prepared callback once, until stopRefreshDomain resets the flag.
 */
package com.galleza.common.network.domain;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galleza.common.network.domain.entity.DomainBean;
import com.galleza.common.network.domain.request.DomainRepository;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能描述：通过http请求获取动态域名，缓存并按key提供域名。
 */
public class DomainManager {
  private static final String TAG = "DomainManager";
  private static final String SLB_KEY = "SLB";
  private static final String PREFS_KEY = "domains_json";
  private DomainConfig mConfig = null;
  private MMKV mMMKV;
  private Gson mGson;
  /**
   * Set by init. By contrast, mInitialized records that the first refresh outcome has already been
   * reported, and it gates the prepared callback.
   */
  private boolean mInited = false;
  private Context mAppContext = null;
  /**
   * Addresses tried in order by refreshDomains; rebuilt from the comma-separated "SLB" value, or
   * seeded from mConfig.mDomains when empty.
   */
  private List<String> mSlbIps = null;
  private HashMap<String, String> mDomains = null;
  private Disposable mDisposable = null;
  private Disposable mIntervalDisposable = null;
  private DomainPreparedCallback mPreparedCallback = null;
  private AtomicBoolean mInitialized = new AtomicBoolean(false);
  private DomainRepository mRepo;

  private static volatile DomainManager INSTANCE;

  public static DomainManager getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new DomainManager();
    }
    return INSTANCE;
  }

  private void assetInitialized() {
    if (!mInited) {
      throw new IllegalStateException("DomainManager 未执行初始化！！");
    }
  }

  /**
   * Only logs; a lookup still proceeds against whatever map the cache or an earlier refresh
   * produced.
   */
  private void assetPrepared() {
    if (!mInitialized.get()) {
      Log.i(TAG, "动态域名环境未准备好");
    }
  }

  public boolean domainAvailable() {
    return !(mDomains == null || mDomains.isEmpty());
  }

  /**
   * In develop mode, a key carrying the configured prefix wins if present; otherwise the plain key
   * is used. Example with prefix P and key "api": if "Papi" exists its value is returned, else the
   * value of "api", else null. Returns null when no map is loaded.
   */
  public String getDomainForKey(String key) {
    assetInitialized();
    assetPrepared();
    String value;
    boolean foolEnv = false;
    if (mDomains != null) {
      if (mConfig.mDevelopEnv) {
        String foolKey = mConfig.mDevEnvKeyPrefix + key;
        if (mDomains.containsKey(foolKey)) {
          foolEnv = true;
          value = mDomains.get(foolKey);
        } else {
          value = null;
        }
      } else {
        value = null;
      }
      // A develop-mode miss on the prefixed key falls through to the plain key here.
      if (!foolEnv && mDomains.containsKey(key)) {
        value = mDomains.get(key);
      }
    } else {
      value = null;
    }
    printLog("key = " + key + ", value = " + value + ", devEnv = " + mConfig.mDevelopEnv);
    return value;
  }

  /**
   * Repeated calls are ignored, so the first config stays in force. MMKV.initialize must precede
   * defaultMMKV, and getCachedDomains needs mMMKV and mGson, so these steps must stay in this
   * order.
   */
  public synchronized void init(Context appContext, DomainConfig config) {
    if (mInited) {
      printLog("DomainManager 已经初始化过了，无需重复初始化");
      return;
    }
    mAppContext = appContext.getApplicationContext();
    MMKV.initialize(mAppContext);
    mMMKV = MMKV.defaultMMKV();
    mGson = new Gson();
    mConfig = config;
    getCachedDomains();
    mInited = true;
  }

  /**
   * Replaces the map only when the JSON parses with code 0 and a non-empty data map; otherwise the
   * current map is kept and any exception is only logged. Unlike handleSuccess, which merges, this
   * clears old keys first.
   */
  public void parseDomains(String json) {
    try {
      DomainBean bean = mGson.fromJson(json, DomainBean.class);
      if (bean != null && bean.code == 0 && bean.data != null && !bean.data.isEmpty()) {
        // The first load adopts bean.data itself; later loads copy into the existing map instance.
        if (mDomains == null) {
          mDomains = bean.data;
        } else {
          mDomains.clear();
          mDomains.putAll(bean.data);
        }
        if (mDomains.containsKey(SLB_KEY)) {
          updateSlbIp(mDomains.get(SLB_KEY));
        }
      }
    } catch (Exception e) {
      printLog("读取缓存失败：" + e.getMessage());
    }
  }

  private void getCachedDomains() {
    String cache = mMMKV.getString(PREFS_KEY, "");
    parseDomains(cache);
  }

  public void reportQuality(String host, long cost, int respCode) {
    if (mConfig != null && mConfig.mRequestCallback != null) {
      mConfig.mRequestCallback.onRequestEnd(host, respCode, cost, "");
    }
  }

  public void setPrepareCallback(DomainPreparedCallback prepareCallback) {
    mPreparedCallback = prepareCallback;
  }

  /**
   * Tick 0 fires at once, then one every mRefreshInterval milliseconds. Each tick calls
   * refreshDomains, which stores its new fetch in mDisposable.
   */
  public void startRefreshDomain() {
    assetInitialized();
    mIntervalDisposable = Observable.interval(0L, mConfig.mRefreshInterval, TimeUnit.MILLISECONDS)
      .subscribe(new Consumer<Long>() {
        @Override
        public void accept(Long aLong) {
          printLog("执行获取动态域名任务");
          refreshDomains();
        }
      }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
        printLog("定期更新域名任务失败，" + throwable.getMessage());
      }
    });
  }

  /**
   * Cancels polling and any running fetch, and clears mInitialized so the next fetch outcome
   * notifies the callback again.
   */
  public void stopRefreshDomain() {
    if (mIntervalDisposable != null) {
      mIntervalDisposable.dispose();
    }
    if (mDisposable != null) {
      mDisposable.dispose();
    }
    mInitialized.set(false);
  }

  /**
   * The list is cleared even when slbip is empty, so a missing value leaves it empty and the next
   * refresh falls back to mConfig.mDomains. Example: "a,b" yields [a, b]; parts are not trimmed.
   */
  private void updateSlbIp(String slbip) {
    if (mSlbIps != null) {
      mSlbIps.clear();
    }
    if (!TextUtils.isEmpty(slbip)) {
      if (mSlbIps == null) {
        mSlbIps = new ArrayList<>();
      }
      mSlbIps.addAll(Arrays.asList(slbip.split(",")));
    }
    if (mSlbIps != null && !mSlbIps.isEmpty()) {
      printLog("缓存的SLB ip列表为：" + mSlbIps.toString());
    } else {
      printLog("缓存的SLB ip列表为：empty");
    }
  }

  private void refreshDomains() {
    assetInitialized();
    if (mRepo == null) {
      mRepo = DomainRepository.get(mConfig.mOkHttpClient);
    }
    if (mSlbIps == null || mSlbIps.isEmpty()) {
      mSlbIps = new ArrayList<>();
      mSlbIps.addAll(mConfig.mDomains);
    }
    // Iterates a copy, so updateSlbIp on the main thread can change mSlbIps while this loop runs.
    mDisposable = Observable.just(new ArrayList<>(mSlbIps))
      .subscribeOn(Schedulers.io()) // 多线程用于网络io操作
      .flatMap(new Function<List<String>, ObservableSource<DomainBean>>() {
        @Override
        public ObservableSource<DomainBean> apply(List<String> ips) {
          // Addresses are tried in list order; an exception or a null bean moves on to the next
          // one. The first non-null bean is emitted, and handleSuccess keeps it only if its data
          // map is non-empty.
          for (String ip : ips) {
            // 注意：若有任何一组IP返回SUCCESS，则停止尝试其它IP
            try {
              DomainBean bean = mRepo.getDomain(ip, mConfig.mApiPath, mConfig.mParams);
              if (bean != null) {
                return Observable.just(bean);
              }
            } catch (Exception e) {
              mConfig.mLogger.log("更新域名配置失败，ip = " + ip + ", err = " + e.getMessage());
            }
          }
          // Every address failed, so the error consumer runs instead of the success one.
          return Observable.error(new Throwable("轮询结束，未拉到域名配置"));
        }
      }).observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Consumer<DomainBean>() {
        @Override
        public void accept(DomainBean domainBean) {
          // Runs on the main thread; the map is merged before the callback fires, so lookups made
          // from onPrepared see the new domains.
          handleSuccess(domainBean);
          // 确保成功只处理一次就好
          if (mInitialized.compareAndSet(false, true)) {
            printLog("IP 组轮询成功，获取到动态域名，通知初始化成功");
            if (mPreparedCallback != null) {
              mPreparedCallback.onPrepared(true, false);
            }
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
          printLog("获取动态域名失败, 出现异常: " + throwable.getMessage());
          if (mInitialized.compareAndSet(false, true)) {
            printLog("IP 组轮询失败，没有获取到动态域名，通知初始化失败");
            // 确保失败只处理一次
            if (mPreparedCallback != null) {
              mPreparedCallback.onPrepared(false, false);
            }
          }
        }
      });
  }

  /**
   * Persists the whole bean as JSON so that the next init can parse it. It merges rather than
   * replaces, so keys missing from a response stay in memory until a later parseDomains.
   */
  private void handleSuccess(DomainBean data) {
    if (data != null && data.data != null && !data.data.isEmpty()) {
      String json = mGson.toJson(data);
      mMMKV.putString(PREFS_KEY, json);
      if (mDomains == null) {
        mDomains = new HashMap<>();
      }
      mDomains.putAll(data.data);
      // A response without an "SLB" entry empties the list, so the next refresh uses the
      // configured fallback addresses.
      updateSlbIp(data.data.get(SLB_KEY));
    }
  }

  /**
   * Checks mConfig for null, so it can be called before init without effect.
   */
  private void printLog(String log) {
    if (mConfig != null && mConfig.mLogger != null && mConfig.mLoggable) {
      mConfig.mLogger.log(log);
    }
  }
}
