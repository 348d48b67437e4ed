package com.kl.module_video.pcywbutil

import android.content.Context
import app.App
import app.log.AppLogger
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Keeps local copies of the episodes' subtitle files for the video player: [reportEvent] fetches
 * one in the background and answers through a [ResultCallback]; [getLocalPath] and [isLocalCopy]
 * say where it is and whether it is there; [prepareEpisode] keeps only the copy of the episode the
 * user will come back to.
 */
class VideoReporter private constructor() {

    /** The outcome of a fetch: whether it worked, the copy's path, the episode and a message. */
    fun interface ResultCallback {
        fun onResult(success: Boolean, localPath: String, episodeId: String, title: String, message: String)
    }

    private val executor = Executors.newSingleThreadExecutor()
    private var context: Context? = null

    fun init(app: App) {
        context = app.applicationContext
    }

    private fun dir(videoId: String): File? =
        context?.let { File(File(it.cacheDir, "video_preload"), videoId.ifEmpty { "_" }) }

    private fun file(videoId: String, episodeId: String, token: String): File? =
        dir(videoId)?.let { File(it, "$episodeId-${token.hashCode()}") }

    fun getLocalPath(videoId: String, episodeId: String, token: String): String =
        file(videoId, episodeId, token)?.absolutePath ?: ""

    fun isLocalCopy(videoId: String, episodeId: String, token: String): Boolean =
        file(videoId, episodeId, token)?.isFile == true

    /** Fetches [url] into the episode's copy unless it is there; [callback] hears the outcome. */
    fun reportEvent(videoId: String, episodeId: String, url: String, token: String, callback: ResultCallback?) {
        val target = file(videoId, episodeId, token)
        executor.execute {
            val ok = try {
                if (target == null) {
                    false
                } else if (target.isFile) {
                    true
                } else {
                    fetch(url, target)
                }
            } catch (e: Exception) {
                AppLogger.error(e)
                false
            }
            callback?.onResult(ok, target?.absolutePath ?: "", episodeId, url, "")
        }
    }

    private fun fetch(url: String, target: File): Boolean {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            if (connection.responseCode !in 200..299) return false
            target.parentFile?.mkdirs()
            val part = File(target.path + ".part")
            connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
            return part.renameTo(target)
        } finally {
            connection.disconnect()
        }
    }

    /** Drops the copies of [videoId]'s other episodes, keeping [episodeId]'s. */
    fun prepareEpisode(videoId: String, episodeId: String) {
        val folder = dir(videoId) ?: return
        executor.execute {
            folder.listFiles()?.filter { !it.name.startsWith("$episodeId-") }?.forEach { it.delete() }
        }
    }

    companion object {
        private val INSTANCE = VideoReporter()

        fun instance(): VideoReporter? = INSTANCE
    }
}
