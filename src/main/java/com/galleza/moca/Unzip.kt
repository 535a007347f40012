/*
 * Extracts a zip archive under a destination folder entry by entry, creating folders as needed. It
 * skips entries whose resolved path leaves the folder and unpacks any extracted .zip file again
 * beside itself. It returns false on the first exception, leaving what was already written in
 * place, and true otherwise.
 */
package com.galleza.moca

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * 解压zip, 支持多级目录
 * @param sZipPathFile 解压文件路径
 * @param sDestPath 目的文件路径
 * @param rm 是否删除sZipPathFile
 */
fun unzip(sZipPathFile: String, sDestPath: String, rm: Boolean = false): Boolean {
    //先指定压缩档的位置和档名，建立FileInputStream对象
    try {
        FileInputStream(sZipPathFile).use { fileInputStream ->
            // 将fileInputStream 转换为ZipInputStream
            ZipInputStream(fileInputStream).use { zipInputStream ->
                var zipEntry: ZipEntry?
                var szName = ""
                val destDirPath = File(sDestPath).canonicalPath
                while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                    szName = zipEntry?.name ?: ""
                    // 拼接解压路径
                    val outpath = "$sDestPath//$szName"
                    val file = File(outpath)
                    val entryPath = file.canonicalPath
                    // The folder's own path and anything under it pass, so an entry named ../x,
                    // which resolves to the folder's parent, is skipped. Appending the separator
                    // keeps /d/outer from matching /d/out.
                    if (entryPath != destDirPath && !entryPath.startsWith(destDirPath + File.separator)) {
                        zipInputStream.closeEntry()
                        continue
                    }
                    val fileParentDir = File(file.parentFile.path)
                    if (zipEntry?.isDirectory == true) {
                        //获取部件的文件夹名
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        zipInputStream.closeEntry()
                    } else {
                        if (!fileParentDir.exists()) {
                            fileParentDir.mkdirs()
                        }
                        //获取文件的输出流
                        try {
                            FileOutputStream(file).use { fileOutputStream ->
                                val filePath = file.absolutePath
                                //读取（字节）字节到缓冲区
                                var len: Int
                                val buffer = ByteArray(2048)
                                // read returns at most 2048 bytes, and -1 at the end of the
                                // current entry rather than of the whole archive.
                                while (zipInputStream.read(buffer).also { len = it } != -1) {
                                    fileOutputStream.write(buffer, 0, len)
                                }
                                //关闭当前条目
                                zipInputStream.closeEntry()
                                fileOutputStream.flush()
                                fileOutputStream.close()
                                // A nested archive /d/a.zip is extracted into /d/a by its own
                                // call, which never deletes it.
                                if (filePath.endsWith(".zip")) {
                                    unzip(filePath, filePath.substring(0, filePath.lastIndexOf(".zip")))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return false
                        }
                    }
                }
            }
            // With rm, the archive is deleted only after every entry was handled without an
            // exception.
            if (rm) {
                File(sZipPathFile).delete()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
    return true
}
