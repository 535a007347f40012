/*
 * Points DomainRepository at a local MockWebServer through its system property. It then checks
 * that a request aimed at another address reaches that server with its path and query, that a code
 * 0 answer yields its data, and that a code 1 answer yields null.
 */
package com.galleza.common.network.domain.request

import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DomainRepositoryTest {

    private val server = MockWebServer()
    /**
     * Read when the test instance is created and restored after the test, so the property doesn't
     * carry into other tests in the JVM.
     */
    private val saved = System.getProperty(DomainRepository.SERVER_PROPERTY)

    @After
    fun stop() {
        server.shutdown()
        if (saved == null) System.clearProperty(DomainRepository.SERVER_PROPERTY)
        else System.setProperty(DomainRepository.SERVER_PROPERTY, saved)
    }

    @Test
    fun domainListAddressIsReplacedByTheSettingAndFailedAnswersGiveNull() {
        server.enqueue(MockResponse().setBody("""{"code":0,"data":{"App_HOST":"http://127.0.0.1:8"}}"""))
        server.enqueue(MockResponse().setBody("""{"code":1,"data":{"App_HOST":"http://127.0.0.1:8"}}"""))
        server.start()
        // Set only after start, because the server picks its port at start.
        System.setProperty(DomainRepository.SERVER_PROPERTY, "127.0.0.1:${server.port}")
        val repository = DomainRepository.get(OkHttpClient())

        val bean = repository.getDomain("203.0.113.10", "/api/appconfig/get_raw", hashMapOf("key" to "k1"))

        assertEquals("/api/appconfig/get_raw?key=k1", server.takeRequest().path)
        assertEquals("http://127.0.0.1:8", bean?.data?.get("App_HOST"))
        assertNull(repository.getDomain("203.0.113.20", "/api/appconfig/get_raw", null))
    }
}
