// Stand-in for the StudyCast API server (app.studycast.jp, api-stg.studycast.jp), which cannot be
// reached here. A small working server in this process: installed as Fuel's client, it takes the
// app's requests to the unchanged StudyCast URLs, checks the bearer key and the JSON body, answers
// 200, 400 {code, message} or another status {message} as the real one does, and records each request.
package jp.co.renmeto.quiz_kit.stubs

import com.github.kittinunf.fuel.core.Client
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Headers
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.requests.DefaultBody
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

object StudyCastApiServer : Client {
    /**
     * One request as the server received it, with the status it answered.
     */
    class Received(val method: String, val path: String, val body: String, val status: Int)

    private val apiKeys = CopyOnWriteArraySet<String>()
    private val received = LinkedBlockingQueue<Received>()

    /**
     * Makes Fuel send every request here; apiKeys are the keys the server accepts.
     */
    fun install(vararg apiKeys: String) {
        this.apiKeys.clear()
        this.apiKeys.addAll(apiKeys)
        received.clear()
        FuelManager.instance.client = this
    }

    /**
     * The next request received, waiting up to seconds for it; null if none came.
     */
    fun takeRequest(seconds: Long = 5): Received? = received.poll(seconds, TimeUnit.SECONDS)

    override fun executeRequest(request: Request): Response {
        val body = String(request.body.toByteArray(), Charsets.UTF_8)
        val (status, answer) = answer(request.method.value, request.url.path, request["Authorization"].firstOrNull(), body)
        received.add(Received(request.method.value, request.url.path, body, status))
        val bytes = Gson().toJson(answer).toByteArray()
        return Response(request.url, status, if (status == 200) "OK" else "Error",
            Headers().set("Content-Type", "application/json"), bytes.size.toLong(),
            DefaultBody.from({ bytes.inputStream() }, { bytes.size.toLong() }))
    }

    override suspend fun awaitRequest(request: Request): Response = executeRequest(request)

    private fun answer(method: String, path: String, authorization: String?, body: String): Pair<Int, Map<String, Any>> {
        val endpoint = "$method $path"
        if (endpoint != "PATCH /api/v1/studyCasts/synchronize" && endpoint != "POST /api/v1/studyCasts/timeAdd") {
            return 404 to mapOf("message" to "not found: $endpoint")
        }
        if (authorization == null || authorization.removePrefix("Bearer ") !in apiKeys) {
            return 401 to mapOf("message" to "invalid api key")
        }
        val json = runCatching { Gson().fromJson(body, JsonObject::class.java) }.getOrNull()
        if (json?.get("userKey")?.takeIf { it.isJsonPrimitive }?.asString.isNullOrBlank()) {
            return 400 to mapOf("code" to 1, "message" to "userKey is required")
        }
        if (path.endsWith("/timeAdd")) {
            if (json?.get("category")?.takeIf { it.isJsonPrimitive }?.asString.isNullOrBlank()) {
                return 400 to mapOf("code" to 2, "message" to "category is required")
            }
            val time = json?.get("time")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble ?: 0.0
            if (time <= 0 || time != Math.floor(time)) {
                return 400 to mapOf("code" to 3, "message" to "time must be a positive whole number of seconds")
            }
        }
        return 200 to mapOf("message" to "ok")
    }
}
