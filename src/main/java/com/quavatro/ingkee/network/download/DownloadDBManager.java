/*
 * Enum singleton that serializes access to a single DownloadInfoDao. Every public method takes the
 * same ReentrantLock, makes one DAO call and unlocks in finally, so an exception from the DAO
 * still releases the lock. Records are addressed by URL for delete and get, and by DownloadInfo
 * for insert, update and replace. Only calls made through INSTANCE share this lock.
 */
package com.quavatro.ingkee.network.download;

import app.platform.core.network.download.DownloadInfo;
import app.platform.core.network.download.DownloadInfoDao;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public enum DownloadDBManager {
    INSTANCE;
    
    private DownloadInfoDao infoDao;
    private Lock mLock = new ReentrantLock();

    /**
     * Runs once, when INSTANCE is initialized, creating the single DAO all methods share.
     */
    DownloadDBManager() {
        this.infoDao = new DownloadInfoDao();
    }

    public void delete(String url) {
        this.mLock.lock();
        try {
            this.infoDao.delete(url);
        } finally {
            this.mLock.unlock();
        }
    }

    public void create(DownloadInfo info) {
        this.mLock.lock();
        try {
            this.infoDao.insert(info);
        } finally {
            this.mLock.unlock();
        }
    }

    public void update(DownloadInfo info) {
        this.mLock.lock();
        try {
            this.infoDao.update(info);
        } finally {
            this.mLock.unlock();
        }
    }

    /**
     * Returns the very object passed in once the DAO call completes, letting callers chain on it.
     */
    public DownloadInfo replace(DownloadInfo info) {
        this.mLock.lock();
        try {
            this.infoDao.replace(info);
        } finally {
            this.mLock.unlock();
        }
        return info;
    }

    /**
     * The DAO result is computed before the finally block unlocks, so the lookup happens entirely
     * under the lock.
     */
    public DownloadInfo get(String url) {
        this.mLock.lock();
        try {
            return this.infoDao.find(url);
        } finally {
            this.mLock.unlock();
        }
    }

    public List<DownloadInfo> getAll() {
        this.mLock.lock();
        try {
            return this.infoDao.findAll();
        } finally {
            this.mLock.unlock();
        }
    }

    /**
     * True only when deleteAll reports at least one removed row; an already empty table yields
     * false.
     */
    public boolean clear() {
        this.mLock.lock();
        try {
            int count = this.infoDao.deleteAll();
            return count > 0;
        } finally {
            this.mLock.unlock();
        }
    }
}
