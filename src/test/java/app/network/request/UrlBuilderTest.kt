/*
 * Checks that buildUrl appends map entries after an existing query with &, in map order,
 * form-encodes values so a space becomes +, and drops null values.
 */
package app.network.request

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlBuilderTest {
    @Test
    fun appendsEncodedParamsAfterExistingQueryAndSkipsNulls() {
        val url = UrlBuilder.getInstance().buildUrl(
            "https://host.test/api?a=1",
            linkedMapOf<String, Any?>("uid" to 7, "name" to "a b", "gone" to null) as Map<String, Any>,
        )
        assertEquals("https://host.test/api?a=1&uid=7&name=a+b", url)
    }
}
