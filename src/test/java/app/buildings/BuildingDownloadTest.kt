/*
 * Each test runs against a local catalog server started fresh for it. The fetcher gets an OkHttp
 * client whose DNS resolves only the chosen host names to loopback. Host names in a URL thus
 * decide which attempts can connect, while the port reaches the real server. The workspace test
 * needs no network and only checks per-flow folder rules under a temp cache directory.
 */
package app.buildings

import catalogserver.CatalogServer
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opening an online building: its zip comes from the CDN, with the mirror host as the fallback. */
@RunWith(RobolectricTestRunner::class)
class BuildingDownloadTest {
    private lateinit var server: CatalogServer
    private lateinit var port: String
    /**
     * JUnit builds a new instance per test, so each test gets its own temp file, which is deleted
     * after it.
     */
    private val target = File.createTempFile("building", ".zip")

    @Before
    fun startServer() {
        server = CatalogServer.start()
        // Only the port is kept; tests pair it with their own host names.
        port = server.baseUrl().substringAfterLast(':')
    }

    @After
    fun stopServer() {
        server.stop()
        // Resets the catalog.baseUrl property so the next test starts without it.
        System.clearProperty("catalog.baseUrl")
        target.delete()
    }

    /** The CDN hosts reach the stand-in server where [up] says so; the others do not resolve. */
    private fun client(up: Set<String>) = OkHttpClient.Builder().dns(object : Dns {
        // An unknown name fails as UnknownHostException, which the fetcher sees as a connection
        // failure rather than an HTTP answer.
        override fun lookup(hostname: String): List<InetAddress> =
            if (hostname in up) listOf(InetAddress.getLoopbackAddress()) else throw UnknownHostException(hostname)
    }).build()

    @Test
    fun aZipFromAnUnreachableCdnHostComesFromTheMirror() = runBlocking {
        val progress = mutableListOf<Long>()
        // The URL names the mirror host, which does not resolve, so the fetcher turns to the other
        // host of the pair. It reports two attempts and the host that answered.
        val result = CdnFallbackFetcher(client(setOf("cdn.catalog.example")))
            .download("http://cdn-ru.catalog.example:$port/b01_blocks", target) { progress.add(it) }
        assertTrue(result.successful)
        assertEquals("cdn.catalog.example", result.host)
        assertEquals(2, result.attempts)
        // The expected bytes come straight from the server. The last progress value must equal the
        // full byte count.
        val expected = java.net.URL(server.baseUrl() + "/b01_blocks").readBytes()
        assertArrayEquals(expected, target.readBytes())
        assertEquals(expected.size.toLong(), progress.last())
    }

    @Test
    fun notFoundOnlyWhenEveryHostAnswers404() = runBlocking {
        // Both hosts resolve and both answer 404, which is the only case counted as not found.
        val both = CdnFallbackFetcher(client(setOf("cdn.catalog.example", "cdn-ru.catalog.example")))
            .download("http://cdn.catalog.example:$port/zips/missing.zip", target) {}
        assertFalse(both.successful)
        assertTrue(both.notFound)
        assertEquals(2, both.urlsTried)
        // The target existed before the call as a temp file, yet a failed download leaves no file
        // behind.
        assertFalse(target.exists())
        // a 404 on the mirror after a connection failure is an ordinary failure
        val mixed = CdnFallbackFetcher(client(setOf("cdn-ru.catalog.example")))
            .download("http://cdn.catalog.example:$port/zips/missing.zip", target) {}
        assertFalse(mixed.successful)
        assertFalse(mixed.notFound)
        // The error reported is the mirror's status, taken from the last attempt.
        assertEquals("http_404", mixed.error)
        // a host outside the CDN pair gets no second try
        val single = CdnFallbackFetcher(client(emptySet()))
            .download("http://127.0.0.1:$port/zips/missing.zip", target) {}
        // Only one URL is tried here, and its 404 alone is enough for notFound.
        assertEquals(1, single.urlsTried)
        assertTrue(single.notFound)
    }

    @Test
    fun aFlowHasOneWorkspaceUntilItIsDeleted() {
        val cache = Files.createTempDirectory("cache").toFile()
        // The flow id "flow/1" becomes the folder name "flow_1", and the unzipped folder is
        // created with it.
        val workspace = BuildingDownloadWorkspace.createWorkspace(cache, "flow/1")
        assertNotNull(workspace)
        assertTrue(workspace!!.unzippedFolder.isDirectory)
        assertEquals("flow_1", workspace.root.name)
        // A second workspace for a live flow is refused with IllegalStateException, and a blank id
        // with IllegalArgumentException.
        assertThrows(IllegalStateException::class.java) { BuildingDownloadWorkspace.createWorkspace(cache, "flow/1") }
        assertThrows(IllegalArgumentException::class.java) { BuildingDownloadWorkspace.createWorkspace(cache, " ") }
        // Deleting needs both the flow id and the root path, and returns true once the folder is
        // gone.
        assertTrue(BuildingDownloadWorkspace.deleteWorkspace(cache, "flow/1", workspace.root.path))
        assertFalse(workspace.root.exists())
        // once deleted, the flow may open a fresh workspace
        assertNotNull(BuildingDownloadWorkspace.createWorkspace(cache, "flow/1"))
        cache.deleteRecursively()
    }
}
