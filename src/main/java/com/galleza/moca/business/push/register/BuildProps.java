/*
 * Reads Android system properties and derives the device's ROM name and version from them. getProp
 * first checks a cache guarded by lock, then asks android.os.SystemProperties by reflection, then
 * falls back to running the getprop command, and caches whatever it got. getRomVersion probes
 * vendor-specific keys through getProp. getRomInfo combines that result with Build.BRAND and
 * Build.MODEL into a RomInfo held in a volatile field.
 */
package com.galleza.moca.business.push.register;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import infra.platform.common.framework.base.collection.PairUtils;
import net.garmeren.util.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BuildProps {
    public static final Object lock = new Object();

    /**
     * Empty and null results are cached too, so an absent property is not queried again once its
     * first lookup has finished.
     */
    public static final Map<String, String> propCache = new HashMap<>();

    public static String getProp(String key) {

        synchronized (lock) {
            if (propCache.containsKey(key)) {
                return propCache.get(key);
            }
        }

        // The lookup runs outside the lock, so two threads asking for the same uncached key can
        // both query it; the later put overwrites the earlier one.
        final String propFromShell = getSystemProperty(key);

        final String value;

        if (TextUtils.isEmpty(propFromShell)) {
            value = getPropFromShell(key);
        } else {
            value = propFromShell;
        }

        synchronized (lock) {
            propCache.put(key, value);
        }

        return value;
    }

    /**
     * Calls the hidden SystemProperties.get(key, "") through reflection. A missing key yields the
     * empty default, and any reflection failure is printed and also yields "".
     */
    public static String getSystemProperty(String key) {
        String ret = "";
        try {
            Class<?> SystemPropertys = Class.forName("android.os.SystemProperties");
            Method instanceGet = SystemPropertys.getMethod("get", String.class, String.class);
            ret = (String) instanceGet.invoke(null, key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Runs "getprop <prop>", waits for it to exit and returns the first output line. readLine
     * gives null when there is no output, and an I/O error or interruption returns "".
     */
    public static String getPropFromShell(String prop) {
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + prop);
            p.waitFor();
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String ret = input.readLine();
            return ret;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(input);
        }
        return "";
    }

    /**
     * Returns (rom name, property value) for the first vendor key whose value is non-empty, in the
     * iteration order of the map built by PairUtils.mapOf. If none is set, on SDK 29 for example,
     * it returns ("ANDROID", "V29").
     */
    public static Pair<String, String> getRomVersion() {
        Map<String, String> props = PairUtils.mapOf(
                PairUtils.pairOf("ro.build.version.emui", "EMUI"),
                PairUtils.pairOf("ro.miui.ui.version.name", "MIUI"),
                PairUtils.pairOf("ro.build.version.opporom", "OPPO"),
                PairUtils.pairOf("ro.vivo.os.version", "VIVO")
        );

        Set<Map.Entry<String, String>> entries = props.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();

            String key = next.getKey();
            String value = next.getValue();
            String prop = getProp(key);

            if (!TextUtils.isEmpty(prop)) {
                return PairUtils.pairOf(value, prop);
            }
        }

        return PairUtils.pairOf("ANDROID", "V" + Build.VERSION.SDK_INT);
    }

    /**
     * Volatile so a RomInfo written by one thread is seen fully built by others. Concurrent first
     * calls may each build one, and the last write is kept.
     */
    public static volatile RomInfo cachedRomInfo;

    public static RomInfo getRomInfo() {
        if (cachedRomInfo != null) {
            return cachedRomInfo;
        }

        final String brand = Build.BRAND;
        final String model = Build.MODEL;
        final Pair<String, String> romInfo = getRomVersion();
        final String rom = romInfo.first;
        final String version = romInfo.second;

        cachedRomInfo = new RomInfo(brand, model, rom, version);

        return cachedRomInfo;
    }

    public static final class RomInfo implements ProguardKeep {
        public final String brand;
        public final String model;
        public final String rom;
        public final String version;
        /**
         * The only constructor is private and always sets this to 0.
         */
        public final int support_opush;

        private RomInfo(String brand, String model, String rom, String version) {
            this.brand = brand;
            this.model = model;
            this.rom = rom;
            this.version = version;
            this.support_opush = 0;
        }

        @Override
        public String toString() {
            return "RomInfo{" +
                    "brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", rom='" + rom + '\'' +
                    ", version='" + version + '\'' +
                    ", support_opush='" + support_opush + '\'' +
                    '}';
        }
    }
}
