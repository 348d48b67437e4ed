package app.offlinecache

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicInteger

/**
 * The offline chapter package: fetched from the URL the server gives, kept as name-version, and
 * fetched again only while its MD5 does not match the expected one.
 */
@RunWith(RobolectricTestRunner::class)
class ChapterDownloadTest {
    private val bytes = "chapter package".toByteArray()
    private val hits = AtomicInteger()
    private lateinit var server: HttpServer
    private lateinit var url: String
    private lateinit var cache: CacheManager

    @Before
    fun serveFile() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/chapter.zip") { exchange ->
            hits.incrementAndGet()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        url = "http://localhost:${server.address.port}/chapter.zip"
        CacheManager.instance = null
        cache = CacheManager.getInstance()
        cache.init(RuntimeEnvironment.getApplication(), 0)
    }

    @After
    fun stop() = server.stop(0)

    private fun md5(data: ByteArray) = MessageDigest.getInstance("MD5").digest(data).joinToString("") { "%02x".format(it) }

    @Test
    fun packageIsFetchedOnceWhileItsChecksumMatches() {
        assertTrue(cache.requestDownload("c1", url, md5(bytes), "2"))
        assertArrayEquals(bytes, File(cache.getCacheDir(), "c1-2").readBytes())

        // Either case of the expected checksum matches, so the stored file is used as it is.
        assertTrue(cache.requestDownload("c1", url, md5(bytes).uppercase(), "2"))
        assertEquals(1, hits.get())
    }

    @Test
    fun packageWithAnotherChecksumIsFetchedAgain() {
        val expected = "0".repeat(32)
        assertTrue(cache.requestDownload("c2", url, expected, "2"))

        // isFileValid answers true for a file that does not match.
        assertTrue(cache.isFileValid("c2", expected, "2"))
        assertFalse(cache.isFileValid("c2", md5(bytes), "2"))
        assertTrue(cache.requestDownload("c2", url, expected, "2"))
        assertEquals(2, hits.get())
    }
}
