// Stand-in for the portal's JSON API (the server behind network.ApiService), for tests and manual
// runs. In memory, on the JDK's built-in HTTP server, bound to 127.0.0.1.
package standin.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Routes, relative to [baseUrl]:
 * - POST auth                {"email", "password"} -> 200 {"token", "user_id"}; 401 on a wrong login
 * - POST users               {"user": {"name", "email", "password", "password_confirmation",
 *                            "terms_of_service", "owned_accounts_attributes": [{"name"}]}}
 *                            -> 201 {"token", "user_id"} (signs the new user in)
 * - DELETE auth?notification_token=T  -> 204; ends the session, forgets T
 * - POST notification_tokens {"token", "platform"} -> 201
 * - PATCH password           {"user": {"current_password", "password", "password_confirmation"}}
 *                            -> 200 {"success": true}
 * All but the first two need `Authorization: Bearer <token>` of a live session (401 otherwise).
 * Errors: 422 (or 401) with {"error": "...", "errors": {"field": ["..."]}}.
 */
class ApiStandInServer {

    private class Account(val id: Int, var password: String)

    private class ApiError(val status: Int, val error: String, val errors: Map<String, List<String>> = emptyMap()) :
        Exception(error)

    private val lock = Any()
    private val accountsByEmail = mutableMapOf<String, Account>()
    private val sessions = mutableMapOf<String, Account>()
    private val notificationTokensByUser = mutableMapOf<Int, MutableSet<String>>()
    private var nextUserId = 1
    private var server: HttpServer? = null

    val baseUrl: String
        get() {
            val running = checkNotNull(server) { "ApiStandInServer is not started" }
            return "http://127.0.0.1:${running.address.port}$BASE_PATH"
        }

    /**
     * Port 0 picks any free port; read [baseUrl] for the one chosen.
     */
    fun start(port: Int = 0) {
        check(server == null) { "ApiStandInServer is already started" }
        val httpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        httpServer.createContext(BASE_PATH) { exchange -> handle(exchange) }
        httpServer.start()
        server = httpServer
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /**
     * Notification tokens stored for the user with this email (empty when there is none).
     */
    fun notificationTokens(email: String): Set<String> = synchronized(lock) {
        val account = accountsByEmail[email.trim().lowercase()] ?: return emptySet()
        notificationTokensByUser[account.id]?.toSet() ?: emptySet()
    }

    fun isSessionLive(token: String): Boolean = synchronized(lock) { token in sessions }

    private fun handle(exchange: HttpExchange) {
        try {
            val (status, body) = try {
                synchronized(lock) { route(exchange) }
            } catch (e: ApiError) {
                e.status to errorBody(e.error, e.errors)
            } catch (e: Exception) {
                500 to errorBody(e.toString(), emptyMap())
            }
            if (body == null) {
                exchange.sendResponseHeaders(status, -1)
            } else {
                val bytes = body.toString().encodeToByteArray()
                exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
        } finally {
            exchange.close()
        }
    }

    private fun route(exchange: HttpExchange): Pair<Int, JsonElement?> {
        val path = exchange.requestURI.path.removePrefix(BASE_PATH).trimEnd('/')
        return when (exchange.requestMethod to path) {
            "POST" to "auth" -> login(readObject(exchange))
            "POST" to "users" -> signUp(readObject(exchange))
            "DELETE" to "auth" -> logout(exchange)
            "POST" to "notification_tokens" -> addNotificationToken(exchange)
            "PATCH" to "password" -> updatePassword(exchange)
            else -> throw ApiError(404, "Not found")
        }
    }

    private fun login(body: JsonObject): Pair<Int, JsonElement?> {
        val email = body.string("email").orEmpty().trim().lowercase()
        val account = accountsByEmail[email]
        if (account == null || account.password != body.string("password")) {
            throw ApiError(401, "Invalid email or password")
        }
        return 200 to sessionBody(startSession(account))
    }

    private fun signUp(body: JsonObject): Pair<Int, JsonElement?> {
        val user = body["user"] as? JsonObject ?: throw ApiError(422, "Missing user")
        val email = user.string("email").orEmpty().trim()
        val password = user.string("password").orEmpty()
        val ownedAccounts = user["owned_accounts_attributes"] as? JsonArray

        val errors = mutableMapOf<String, MutableList<String>>()
        fun add(field: String, message: String) = errors.getOrPut(field) { mutableListOf() }.add(message)
        if (email.isBlank()) add("email", "can't be blank")
        else if (email.lowercase() in accountsByEmail) add("email", "has already been taken")
        if (password.isEmpty()) add("password", "can't be blank")
        if (user.string("password_confirmation") != password) add("password_confirmation", "doesn't match Password")
        if ((user["terms_of_service"] as? JsonPrimitive)?.booleanOrNull != true) {
            add("terms_of_service", "must be accepted")
        }
        val accountNames = ownedAccounts?.map { (it as? JsonObject)?.string("name").orEmpty() }.orEmpty()
        if (accountNames.any { it.isBlank() }) add("owned_accounts.name", "can't be blank")
        if (errors.isNotEmpty()) throw ApiError(422, "Validation failed", errors)

        val account = Account(id = nextUserId++, password = password)
        accountsByEmail[email.lowercase()] = account
        return 201 to sessionBody(startSession(account))
    }

    private fun logout(exchange: HttpExchange): Pair<Int, JsonElement?> {
        val (token, account) = authenticate(exchange)
        val notificationToken = query(exchange)["notification_token"]
        sessions.remove(token)
        if (notificationToken != null) {
            notificationTokensByUser[account.id]?.remove(notificationToken)
        }
        return 204 to null
    }

    private fun addNotificationToken(exchange: HttpExchange): Pair<Int, JsonElement?> {
        val (_, account) = authenticate(exchange)
        val token = readObject(exchange).string("token").orEmpty()
        if (token.isBlank()) {
            throw ApiError(422, "Validation failed", mapOf("token" to listOf("can't be blank")))
        }
        notificationTokensByUser.getOrPut(account.id) { mutableSetOf() }.add(token)
        return 201 to null
    }

    private fun updatePassword(exchange: HttpExchange): Pair<Int, JsonElement?> {
        val (_, account) = authenticate(exchange)
        val user = readObject(exchange)["user"] as? JsonObject ?: throw ApiError(422, "Missing user")
        val password = user.string("password").orEmpty()

        val errors = mutableMapOf<String, List<String>>()
        if (user.string("current_password") != account.password) errors["current_password"] = listOf("is invalid")
        if (password.isEmpty()) errors["password"] = listOf("can't be blank")
        if (user.string("password_confirmation") != password) {
            errors["password_confirmation"] = listOf("doesn't match Password")
        }
        if (errors.isNotEmpty()) throw ApiError(422, "Validation failed", errors)

        account.password = password
        return 200 to buildJsonObject { put("success", true) }
    }

    private fun authenticate(exchange: HttpExchange): Pair<String, Account> {
        val header = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        val token = header.removePrefix("Bearer ").trim()
        val account = (if (header.startsWith("Bearer ")) sessions[token] else null)
            ?: throw ApiError(401, "You need to sign in before continuing")
        return token to account
    }

    private fun startSession(account: Account): String {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return token
    }

    private fun sessionBody(token: String): JsonElement = buildJsonObject {
        put("token", token)
        put("user_id", sessions.getValue(token).id)
    }

    private fun readObject(exchange: HttpExchange): JsonObject {
        val text = exchange.requestBody.readBytes().decodeToString()
        val element = try {
            Json.parseToJsonElement(text)
        } catch (e: SerializationException) {
            throw ApiError(422, "Invalid JSON body")
        }
        return element as? JsonObject ?: throw ApiError(422, "Invalid JSON body")
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val key = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }

    private fun JsonObject.string(key: String): String? =
        (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

    private fun errorBody(error: String, errors: Map<String, List<String>>): JsonElement = buildJsonObject {
        put("error", error)
        putJsonObject("errors") {
            errors.forEach { (field, messages) -> putJsonArray(field) { messages.forEach { add(JsonPrimitive(it)) } } }
        }
    }

    companion object {
        const val BASE_PATH = "/api/v1/"
    }
}

/**
 * Serves the stand-in on the port given as the first argument (3000 by default) until the process
 * is stopped.
 */
fun main(args: Array<String>) {
    val server = ApiStandInServer()
    server.start(args.firstOrNull()?.toInt() ?: 3000)
    println(server.baseUrl)
}
