/*
 * Turns a content Uri into a file-system path by querying its MediaStore DATA column, where the
 * Uri is looked up by an integer token in a shared companion table. The result is the empty string
 * when no Uri is stored for the token, the cursor is null or has no rows, or
 * FileCacheUtil.isFileNonEmpty rejects the queried path.
 */
package app.date

import android.net.Uri
import android.provider.MediaStore
import androidx.collection.SparseArrayCompat
import androidx.loader.content.CursorLoader
import app.autotrack.log.Logger
import com.galleza.moca.base.BaseActivity
import java.util.concurrent.atomic.AtomicInteger

class CameraUtils {

    /**
     * 资源加载器
     */
    companion object {

        /**
         * One table is shared by the whole process, and getUriRequests hands out this same mutable
         * instance.
         */
        private val uriRequests = SparseArrayCompat<Uri>()

        public fun getUriRequests(): SparseArrayCompat<Uri> {
            return uriRequests
        }

        private val next = AtomicInteger()

        fun resolvePath(activity: BaseActivity, token: Int): String {
            Logger.debug("CameraUtils.requestPathWith():$token")
            var path = ""
            val value = getUriRequests().get(token)
            if (value != null) {
                val uriToResolve: Uri = value
                // 获取图片路径
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                //好像是Android多媒体数据库的封装接口，具体的看Android文档
                val cursorLoader = CursorLoader(activity, uriToResolve, proj, null, null, null)
                //查询得到游标
                val cursor = cursorLoader.loadInBackground()
                //将光标移至开头 ，这个很重要，不小心很容易引起越界
                if (cursor != null) {
                    if (!cursor.moveToFirst()) { cursor.close(); return path }
                    //最后根据索引值获取图片路径
                    val queriedPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    cursor.close()
                    if (FileCacheUtil.isFileNonEmpty(queriedPath)) {
                        path = queriedPath
                    }
                }
            }
            return path

        }
    }

}
