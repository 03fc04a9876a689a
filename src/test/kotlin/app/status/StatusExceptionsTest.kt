/*
 * Checks exception messages: StatusException gives the code, a colon and the message, with empty
 * text when Status has none, and MissingFeatureException puts Missing before the Feature's own
 * string.
 */
package app.status

import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test

class StatusExceptionsTest {
  @Test
  fun messagesNameTheStatusAndTheMissingFeature() {
    assertEquals("8: busy", StatusException(Status(8, "busy")).message)
    assertEquals("16: ", StatusException(Status(16)).message)
    assertEquals("Missing Feature{name=maps, version=2}", MissingFeatureException(Feature("maps", 2L)).message)
  }
}
