/*
 * Builds a JsonObject from a map's encoded entries by treating the elements it receives as
 * alternating keys and values. A primitive key's content is held in tag until the next element is
 * stored under it.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class JsonTreeMapEncoder(json: JsonCodec, function: (JsonElement) -> Unit, mode: Int) : TreeEncoderBase(json, function, mode) {
    lateinit var tag: String
    var isKeyPosition: Boolean = true

    override fun toJsonObject(): JsonElement = JsonObject(content as LinkedHashMap<String, JsonElement>)

    override fun putElement(key: String, element: JsonElement) {
        // Only primitive keys are accepted. Object and array keys fail through
        // AppUtils2.invalidKeyKind, and any other non-primitive key throws UnknownEnumException.
        if (isKeyPosition) {

            if (element is JsonPrimitive) {
                this.tag = element.content
                isKeyPosition = false
            } else {
                if (element is JsonObject) {
                    throw AppUtils2.invalidKeyKind(ObjectElementSerializer.descriptor)
                }

                if (element is JsonArray) {
                    throw AppUtils2.invalidKeyKind(ArrayElementSerializer.descriptor)
                }

                throw UnknownEnumException(0)
            }
        } else {
            // A repeated key replaces the earlier value in content, because content is a map keyed
            // by tag.
            content[this.tag] = element
            isKeyPosition = true
        }
    }
}
