package app.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.autotrack.context.GlobalContext;

public class MetaDataUtil {

    /**
     * <pre>
     * 1. 从 <meta-data> 标签中，获取指定key的字符串
     * 2. 若原字符串存在指定的字段，会移除掉该字段
     * </pre>
     *
     * @param context           上下文
     * @param metaName          要获取的key
     * @param replacementStr    要移除的字段
     * @return                  字符串
     */
    public static String getMetaData(Context context, String metaName, String replacementStr) {
        // Stays null when the key is missing or the lookup throws; callers must handle null.
        String metaData = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Any failure, including a missing metaData bundle, is caught and logged rather than
            // thrown.
            ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = ai.metaData.getString(metaName);
            // Strips every occurrence of replacementStr; an empty or null replacementStr leaves
            // the value as read.
            if (metaData != null && !TextUtils.isEmpty(replacementStr)) {
                metaData = metaData.replace(replacementStr, "");
            }
        } catch (Exception e) {
            Log.e("IKMetaUtil", "get meta error :" + e.getMessage());
        }
        return metaData;
    }

    /**
     * 使用全局 Context 获取 MetaData 中的字符串
     *
     * @param metaName          要获取的key
     * @param replacementStr    要移除的字段
     * @return                  字符串
     */
    public static String getAppMetaData(String metaName, String replacementStr) {
        // Same as getMetaData but uses the application context.
        Context context = GlobalContext.getAppContext();
        return getMetaDataFromContext(context, metaName, replacementStr);
    }

    /**
     * 从 Context 中获取 Meta 数据
     *
     * @param context           上下文
     * @param metaName          要获取的key
     * @param replacementStr    要移除的字段
     * @return                  字符串
     */
    public static String getMetaDataFromContext(Context context, String metaName, String replacementStr) {
        return getMetaData(context, metaName, replacementStr);
    }
}
