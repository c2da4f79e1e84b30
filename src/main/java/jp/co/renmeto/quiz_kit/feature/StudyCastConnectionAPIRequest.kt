/*
 * Sends two calls to the remote study-time API: a PATCH that synchronizes a user key and a POST
 * that adds study time. Each call sends a JSON body with a bearer API key and maps the HTTP reply
 * to a Result. The constructor flag chooses the production or non-production endpoints. Each
 * request runs in a GlobalScope coroutine on the IO dispatcher, so the completion callback runs on
 * a background thread after the reply is parsed.
 */
package jp.co.renmeto.quiz_kit.feature

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.awaitResponseResult
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyCastConnectionAPIRequest(isProduction: Boolean) {
    companion object {
        fun parseResponse(
            responseResult: Triple<Request, Response, Result<String, FuelError>>
        ): jp.co.renmeto.quiz_kit.feature.Result<String> {

            // データを解析
            val (_, response, result) = responseResult

            // Fuel reports a status other than 2xx as a failure; its body is then read from the response.
            val responseData = result.component1() ?: response.data.takeIf { it.isNotEmpty() }?.toString(Charsets.UTF_8)

            // Only 200 counts as success, so 201 or 204 fall into the error branch. A 200 with no
            // body yields "success". A 400 with {"code":12,"message":"x"} becomes an exception
            // with (400, 12, "x"). A 500 with an empty body becomes (500, 0, "invalid api other
            // Error").
            return when(response.statusCode) {
                200 -> jp.co.renmeto.quiz_kit.feature.Result.Success(responseData ?: "success")
                400 -> {
                    val validationError = responseData?.let {
                        Gson().fromJson<ValidationErrorBody>(it, ValidationErrorBody::class.java)
                    }
                    jp.co.renmeto.quiz_kit.feature.Result.Error(StudyCastConnectionAPIException(400, validationError?.code ?: 0, validationError?.message ?: "invalid api 400 Error"))
                }
                else -> {
                    val error = responseData?.let {
                        Gson().fromJson<ErrorBody>(it, ErrorBody::class.java)
                    }
                    jp.co.renmeto.quiz_kit.feature.Result.Error(StudyCastConnectionAPIException(response.statusCode, 0, error?.message ?: "invalid api other Error"))
                }
            }
        }
    }
    private val synchronizeUrl = if (isProduction) {
        "https://app.studycast.jp/api/v1/studyCasts/synchronize"
    } else {
        "https://api-stg.studycast.jp/api/v1/studyCasts/synchronize"
    }
    private val timeAddUrl = if (isProduction) {
        "https://app.studycast.jp/api/v1/studyCasts/timeAdd"
    } else {
        "https://api-stg.studycast.jp/api/v1/studyCasts/timeAdd"
    }
    private fun sendRequest(
        apiEndPoint: String,
        httpMethod: String,
        apiKey: String,
        paramsJson: String,
        completion: (result: jp.co.renmeto.quiz_kit.feature.Result<String>) -> Unit
    ) {
        // This sets a flag on the process-wide FuelManager on every call, so it affects every Fuel
        // request. It makes PATCH go out as a real PATCH method.
        FuelManager.instance.apply {
            forceMethods = true
        }
        val headers = mapOf(
            "Content-Type" to "application/json",
            "Authorization" to "Bearer $apiKey"
        )
        GlobalScope.launch(Dispatchers.IO) {
            // Any method string other than "PATCH" is sent as POST.
            val request = when(httpMethod) {
                "PATCH" -> { Fuel.patch(apiEndPoint) }
                else -> { Fuel.post(apiEndPoint) }
            }.header(headers).body(paramsJson)
            // 非同期リクエスト
            val results = withContext(Dispatchers.IO) { request.awaitResponseResult(StringDeserializer()) }

            val result = parseResponse(results)
            completion(result)
        }
    }

    /**
     * The body is {"userKey": ...}, sent by PATCH to the synchronize endpoint.
     */
    fun synchronize(apiKey: String, userKey: String, completion: (result: jp.co.renmeto.quiz_kit.feature.Result<String>) -> Unit) {
        val params = mapOf("userKey" to userKey)
        val paramsJson = Gson().toJson(params)
        sendRequest(
            apiEndPoint = synchronizeUrl,
            httpMethod = "PATCH",
            apiKey = apiKey,
            paramsJson = paramsJson,
            completion = completion
        )
    }

    fun addTime(apiKey: String, userKey: String, category: String, time: Int, completion: (result: jp.co.renmeto.quiz_kit.feature.Result<String>) -> Unit) {
        // Gson writes the map in insertion order, for example
        // {"userKey":"u1","category":"math","time":30}. The time is sent as a JSON number.
        val params = mapOf(
            "userKey" to userKey,
            "category" to category,
            "time" to time
        )
        val paramsJson = Gson().toJson(params)
        sendRequest(
            apiEndPoint = timeAddUrl,
            httpMethod = "POST",
            apiKey = apiKey,
            paramsJson = paramsJson,
            completion = completion
        )
    }
}
