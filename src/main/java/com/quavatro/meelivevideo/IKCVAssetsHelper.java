/*
 * Picks a writable base directory for the app and copies bundled assets into it as files or folder
 * trees. Both path methods use the app's external files directory when external storage is mounted
 * and that directory is available, and otherwise use the internal files directory. The two copy
 * methods share one flow: check the arguments, create the destination, then pass each asset name
 * to the recursive copier and stop at the first failure. Files already at the destination are left
 * alone, so repeated calls only fill in what is missing.
 */
package com.quavatro.meelivevideo;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class IKCVAssetsHelper {


    private final static String TAG = "IKCVAssetsHelper";
    public final static int COUNT_DETECT_FACE_POINT = 106;

    public static String pathResource (Context context)
    {
        String resourceDir = "";
        // getExternalFilesDir can return null even while storage reports mounted, so that case
        // also falls back to internal storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File mExternalFileDir = context.getExternalFilesDir(null);
            if (mExternalFileDir != null) {
                resourceDir = mExternalFileDir.getAbsolutePath();
            } else {
                resourceDir = context.getFilesDir().getAbsolutePath();
            }
        } else {
            resourceDir = context.getFilesDir().getAbsolutePath();
        }
        // The result is the chosen base directory plus a separator and neptune, so a base of A
        // becomes A/neptune.
        resourceDir = resourceDir + File.separator+"neptune";
        return resourceDir;
    }
    /**
     * Uses the same base-directory choice as pathResource but appends no subfolder.
     */
    public static String CacerPathResource (Context context)
    {
        String resourceDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File mExternalFileDir = context.getExternalFilesDir(null);
            if (mExternalFileDir != null) {
                resourceDir = mExternalFileDir.getAbsolutePath();
            } else {
                resourceDir = context.getFilesDir().getAbsolutePath();
            }
        } else {
            resourceDir = context.getFilesDir().getAbsolutePath();
        }
        return resourceDir;
    }

    /**
     * Returns false without copying when context is null or dstDir is null or empty. Otherwise it
     * returns true only if every listed asset copied.
     */
    public static boolean copyCacerResources(Context context, String[] srcDir, String dstDir)
    {
        //防止dstDir 等于 null
        if (context == null || dstDir == null || dstDir.isEmpty()){
            return false;
        }
        File fdstDir = new File(dstDir);

        if (!fdstDir.exists()) {
            try
            {
                //按照指定的路径创建文件夹
                fdstDir.mkdirs();
            }
            catch (Exception e)
            {
                Log.e(TAG, "failed make dir:"+dstDir);
            }
        }

        boolean result = true;
        for(int i = 0; i < srcDir.length; i++) {
            // Each asset name keeps its relative path under dstDir. Once result turns false the
            // loop breaks, so later names are not tried.
            result = result && copyFileOrDirFromAssets(context, srcDir[i], dstDir + File.separator + srcDir[i]);
            if (!result)
            {
                Log.e(TAG, "failed: load cacert.pem "+dstDir + File.separator + srcDir[i]);
                break;
            }
        }

        return result;
    }

    /**
     * Follows the same flow and return rules as copyCacerResources; only the failure log text
     * differs.
     */
    public static boolean copyResources(Context context, String[] srcDir, String dstDir)
    {
        //防止dstDir 等于 null
        if (context == null || dstDir == null || dstDir.isEmpty()){
            return false;
        }
        File fdstDir = new File(dstDir);

        if (!fdstDir.exists()) {
            try
            {
                //按照指定的路径创建文件夹
                fdstDir.mkdirs();
            }
            catch (Exception e)
            {
                Log.e(TAG, "failed make dir:"+dstDir);
            }
        }

        boolean result = true;
        for(int i = 0; i < srcDir.length; i++) {
            result = result && copyFileOrDirFromAssets(context, srcDir[i], dstDir + File.separator + srcDir[i]);
            if (!result)
            {
                Log.e(TAG, "failed: load Neptune files "+dstDir + File.separator + srcDir[i]);
                break;
            }
        }

        return result;
    }

    /**
     * If the asset manager lists children for srcPath, the path is treated as a folder and copied
     * recursively; otherwise it is opened as a single file. An asset path with no children that
     * cannot be opened ends in the catch and returns false.
     */
    private static boolean copyFileOrDirFromAssets(Context context, String srcPath, String dstPath)
    {
        try
        {
            if (srcPath == null || dstPath == null || srcPath.isEmpty() || dstPath.isEmpty()){
                return false;
            }

            boolean result = true;
            //获取assets目录下的所有文件及目录名
            String fileNames[] = context.getAssets().list(srcPath);
            File file = new File(dstPath);

            //如果是目录
            if (fileNames.length > 0)
            {
                //按照指定的路径创建文件夹
                file.mkdirs();
                // The recursive call comes before the &&, so every child is still copied after an
                // earlier sibling fails.
                for (String fileName : fileNames)
                {
                    // A folder reports success only if every child copy succeeds.
                    result = copyFileOrDirFromAssets(context, srcPath + File.separator + fileName, dstPath + File.separator + fileName) && result;
                }
            }
            //如果是文件
            else
            {
                //如果文件已存在，返回
                if (file.exists())
                {
                    // Only existence is checked, not size or content, so a changed asset with the
                    // same name is not rewritten.
                    return true;
                }
                InputStream is = context.getAssets().open(srcPath);
                // Bytes go to a .tmp sibling and are renamed into place only after the whole file
                // is written. The final name therefore never holds a partial copy, and an
                // interrupted copy is retried on a later call.
                File tmpFile = new File(dstPath + ".tmp");
                FileOutputStream fos = new FileOutputStream(tmpFile);
                int len = -1;
                byte[] buf = new byte[1024];
                //先读取inputStream里面的数据为buf，
                //数据的长度限定为buf的长度
                while ((len = is.read(buf)) != -1)
                {
                    fos.write(buf, 0, len);
                }
                //刷新
                fos.flush();
                //关闭流连接
                is.close();
                fos.close();

                result = tmpFile.renameTo(file);
            }

            return result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
}
