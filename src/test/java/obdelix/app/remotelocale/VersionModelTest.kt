/*
 * Checks VersionModel under Robolectric against one JSON fixture: string lookup by locale and key,
 * timestamp parsing, and the log line printString writes.
 */
package obdelix.app.remotelocale

import java.util.GregorianCalendar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class VersionModelTest {
    private val json = """{"updated_at":"2024-05-06 07:08:09","files":[{"locale":"en"},{"locale":"de","data":{"hi":"Hallo"}}]}"""

    @Test fun getString() {
        val model = VersionModel(json)
        assertEquals("Hallo", model.getString("de", "hi"))
        // A missing key or a missing locale gives an empty string.
        assertEquals("", model.getString("de", "bye"))
        assertEquals("", model.getString("fr", "hi"))
    }

    @Test fun getDate() {
        // Calendar months start at zero, so 4 is May, the fixture's 05.
        assertEquals(GregorianCalendar(2024, 4, 6, 7, 8, 9).time, VersionModel(json).getDate())
        // A model built without JSON reports the epoch.
        assertEquals(0L, VersionModel().getDate().time)
    }

    @Test fun printString() {
        VersionModel(json).printString()
        // ShadowLog holds captured Log output, so the message can be checked by tag.
        assertTrue(ShadowLog.getLogsForTag("VersionModel").any { "updatedAt = 2024-05-06 07:08:09" in it.msg })
    }
}
