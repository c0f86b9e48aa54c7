// Stand-in for the Turbo Android library's path configuration (the library is not served here).
// Reads a JSON document {"settings": {...}, "rules": [{"patterns": [regex...], "properties": {...}}]};
// settings keep their JSON values as they are (a JSON string stays a String).
package dev.hotwire.turbo.config

import java.net.URI
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

class TurboPathConfiguration(json: String = "{}") {
    private class Rule(val patterns: List<Regex>, val properties: Map<String, Any?>)

    private val document = Json.parseToJsonElement(json) as JsonObject

    @Suppress("UNCHECKED_CAST")
    val settings: Map<String, Any?> =
        (document["settings"]?.let(::toValue) as Map<String, Any?>?) ?: emptyMap()

    @Suppress("UNCHECKED_CAST")
    private val rules: List<Rule> = (document["rules"] as JsonArray?).orEmpty().map { rule ->
        val patterns = (rule as JsonObject)["patterns"] as JsonArray?
        Rule(
            patterns = patterns.orEmpty().map { Regex((it as JsonPrimitive).content) },
            properties = (rule["properties"]?.let(::toValue) as Map<String, Any?>?) ?: emptyMap(),
        )
    }

    /**
     * The properties of every rule with a pattern found in the location's path, merged in order
     * (a later rule wins). An empty path counts as "/".
     */
    fun properties(location: String): Map<String, Any?> {
        val path = (runCatching { URI(location).path }.getOrNull() ?: location).ifEmpty { "/" }
        val merged = mutableMapOf<String, Any?>()
        rules.filter { rule -> rule.patterns.any { it.containsMatchIn(path) } }
            .forEach { merged.putAll(it.properties) }
        return merged
    }

    class Location(
        val assetFilePath: String? = null,
        val remoteFileUrl: String? = null,
    )

    private fun toValue(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonPrimitive -> when {
            element.isString -> element.content
            else -> element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull
        }
        is JsonArray -> element.map(::toValue)
        is JsonObject -> element.mapValues { toValue(it.value) }
    }
}
