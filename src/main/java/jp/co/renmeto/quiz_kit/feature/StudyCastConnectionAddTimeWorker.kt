/*
 * A WorkManager worker that reports study time. It checks the user key, API key, positive time and
 * category in its input data, sends them through addTime, and blocks its worker thread until the
 * callback arrives. The callback's outcome decides the WorkManager result.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.util.DebugLog
import java.util.concurrent.CountDownLatch

/**
 * 学習時間 登録処理
 */
class StudyCastConnectionAddTimeWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /**
     * Each failure carries its reason under the "errorMessage" key of the output data.
     */
    fun buildErrorData(message: String): Data {
        val builder = Data.Builder()
        builder.putString("errorMessage", message)
        return builder.build()
    }

    override fun doWork(): Result {

        // 入力 データ受け取り
        val userKey = inputData.getString("userKey") ?: return Result.failure(buildErrorData("userKey is Invalid"))
        // APIキー -> StudyCastから払い出されるキー
        val apiKey = inputData.getString("apiKey") ?: return Result.failure(buildErrorData("apiKey is Invalid"))
        // 学習時間
        val time = inputData.getInt("time", 0)
        // A missing "time" reads as 0 and fails here along with negative values. Failure ends the
        // work without a retry.
        if (time <= 0) {
            return Result.failure(buildErrorData("time($time is Invalid"))
        }
        val category = inputData.getString("category") ?: return Result.failure(buildErrorData("category is Invalid"))
        // 本番環境の場合はtrue
        val isProduction = inputData.getBoolean("isProduction", false)

        // The work ends with the request: a validation error (400) fails it, any other error is
        // retried later.
        val done = CountDownLatch(1)
        // The result starts as success, so a Success reply leaves it unchanged. The callback sets
        // it on another thread before countDown, and await makes that write visible here.
        var result = Result.success()
        val studyCastConnectionAPIRequest = StudyCastConnectionAPIRequest(isProduction = isProduction)
        // API errors are also written to the analysis tracker and the debug log.
        studyCastConnectionAPIRequest.addTime(apiKey, userKey, category, time) { requestResult ->
            when(requestResult) {
                is jp.co.renmeto.quiz_kit.feature.Result.Success ->  {}
                is jp.co.renmeto.quiz_kit.feature.Result.Error -> {
                    val analysisTracker = AppHolder.accessAnalysisTracker()
                    analysisTracker.log("StudyCastConnection#addTime Error:${requestResult.exception.localizedMessage}")
                    DebugLog.log("StudyCastConnection AddTimex${requestResult.exception.localizedMessage}")
                    val statusCode = (requestResult.exception as? StudyCastConnectionAPIException)?.statusCode
                    // An Error whose exception has status 400 fails with that message. A 500, or
                    // an exception of another type, gives retry.
                    result = if (statusCode == 400) Result.failure(buildErrorData(requestResult.exception.message ?: "")) else Result.retry()
                }
            }
            done.countDown()
        }
        done.await()
        return result
    }
}
