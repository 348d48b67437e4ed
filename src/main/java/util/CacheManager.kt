package util

import android.content.Context
import android.text.format.Formatter
import java.io.File

/** The app's cache on disk (internal and external cache directories): its size and clearing it. */
object CacheManager {

    /** The cache's size, formatted for display (e.g. "1.23 MB"). */
    fun getSize(context: Context): String =
        Formatter.formatFileSize(context, dirs(context).sumOf { sizeOf(it) })

    /** Deletes everything inside the cache directories, keeping the directories themselves. */
    fun clear(context: Context) {
        dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun dirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
