/*
 * Checks that JsonTreeAdapter hands the deserializer the parsed tree and writes whatever the
 * serializer returns. A Date round-trips as its millisecond count: 42 read gives Date(42), and
 * Date(42) written gives 42.
 */
package bind

import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonTreeAdapterTest {
    @Test
    fun theDeserializerGetsTheParsedTreeAndTheSerializerTheWrittenValue() {
        val adapter = JsonTreeAdapter(
            JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time) },
            JsonDeserializer { json, _, _ -> Date(json.asLong) },
            Gson(), TypeToken.get(Date::class.java), null, true
        )
        assertEquals(Date(42), adapter.fromJson("42"))
        assertEquals("42", adapter.toJson(Date(42)))
    }
}
