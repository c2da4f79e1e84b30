/*
 * Keeps a list of seven recommended quizzes, cached in memory and in the default
 * SharedPreferences, and decides on each request how much of it to renew. getRecommendedQuizzes
 * runs refreshRecommendedQuizzes, which reads the hours since the last update, restores the stored
 * list when needed, and either reuses it, keeps one item and rebuilds six, or rebuilds all seven.
 * The new items come from the uncleared subject with the highest cleared ratio, or from the
 * round-robin PrimaryQuizInfos resource list. A refreshed list of seven is saved with the current
 * time, which restarts the hour count.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import java.io.IOException
import java.util.Calendar
import java.util.Date
import jp.co.renmeto.app_kit.resource.AppResUtil
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.util.ListUtils
import kotlin.math.absoluteValue

internal object TodaysRecommendedQuizManager {

    /**
     * 1時間のミリ秒
     */
    private val millisPerHour = 3600000

    /**
     * おすすめ問題のリスト
     */
    private var recommendedQuizzes: List<Quiz> = emptyList()

    /**
     * おすすめ問題の最終更新日
     */
    private var lastUpdatedDate: Date? = null

    /**
     * 指定ID情報からクイズを取得
     * @param quizCategoryId クイズカテゴリID
     * @param quizId クイズID
     */
    private fun findQuizByIds(quizCategoryId: String, quizId: String): Quiz? {
        // Returns null when either the category or the quiz is missing; loadRecommendedQuizzes
        // then discards the whole stored list.
        val quizCategory =
            AppHolder.quizData().findQuizCategoryByID(quizCategoryId) ?: return null
        return quizCategory.quizzes.findQuizByID(quizId)
    }

    /**
     * 保存中のインデックスを返し、次のインデックス位置を保存する
     * @param primaryQuizCount プライマリリストの件数
     * @return プライマリクイズのインデックス
     */
    private fun nextPrimaryQuizIndex(context: Context, primaryQuizCount: Int): Int {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The stored value is the position to use on this call, and the next position is written
        // back straight away, so successive calls walk the list in order.
        val currentIndex = preferences.getInt(
            "Application.Env.Feature.TodaysRecommendedQuiz.PrimaryQuizInfos",
            0
        )
        var nextIndex = currentIndex + 1
        // Wraps to 0 at the end, e.g. with 3 entries a stored 2 returns 2 and stores 0.
        if (nextIndex >= primaryQuizCount) {
            nextIndex = 0
        }
        val editor = preferences.edit()
        editor.putInt("Application.Env.Feature.TodaysRecommendedQuiz.PrimaryQuizInfos", nextIndex)
        editor.apply()
        // Guards against a stored index left over from a longer list, e.g. a stored 5 with 3
        // entries returns 0.
        return if (currentIndex < primaryQuizCount) currentIndex else 0
    }

    /**
     * 問題出題情報から実際のクイズを取得
     */
    private fun loadPrimaryQuiz(context: Context): Quiz {

        val primaryQuizInfos = AppResUtil.loadBindArrayFromResource(
            context,
            R.array.qk_feature_todays_recommended_quiz_primary_quiz_infos
        )

        // bind-array が指定されていないことはエラー扱い
        if (primaryQuizInfos.isEmpty()) {
            throw IOException("You should specify qk_feature_todays_recommended_quiz_primary_quiz_infos")
        }

        // Every call advances the stored index, even when a later check in this method throws.
        val currentIndex: Int = nextPrimaryQuizIndex(context, primaryQuizInfos.size)
        val primaryQuizInfo: Map<String, String> = primaryQuizInfos[currentIndex]

        val categoryId: String = primaryQuizInfo["QuizCategoryID"] ?: ""
        val quizId: String = primaryQuizInfo["QuizID"] ?: ""
        // カテゴリID、クイズID が指定されていないことはエラー扱い
        if (categoryId.isEmpty() || quizId.isEmpty()) {
            throw IOException("You should specify both QuizCategoryID and quizID for PrimaryQuizIDInfo")
        }

        // モデルから問題が取れなければエラー
        val quizCategory = AppHolder.quizData().findQuizCategoryByID(categoryId) ?: throw IOException("Specified QuizCategory is NOT FOUND in model")
        return quizCategory.quizzes.findQuizByID(quizId) ?: throw IOException("Specified Quiz is NOT FOUND in model")
    }

    /**
     * PrimaryQuizInfos から指定件数のクイズを取得
     */
    private fun pickFallbackQuizzes(context: Context, itemCount: Int): List<Quiz> {
        // Each slot calls loadPrimaryQuiz separately, so with 3 entries and a stored index of 0,
        // seven slots take entries 0,1,2,0,1,2,0.
        return List(itemCount) { loadPrimaryQuiz(context) }
    }

    /**
     * SharedPreferences からクイズ配列を復元
     */
    private fun loadRecommendedQuizzes(context: Context): List<Quiz> {
        // A missing preference becomes an empty string and gives an empty list, which makes the
        // caller rebuild.
        val json = PreferenceManager.getDefaultSharedPreferences(context).getString("Application.Env.Feature.TodaysRecommendedQuiz.RecommendedQuizInfos", null) ?: ""
        // 保存値がなければ空リストを返す
        if (json.isEmpty()) {
            return emptyList()
        }
        // The key names read below must match the ones written by saveRecommendedQuizzes.
        val itemList = Gson().fromJson<List<Map<String, String>>>(json, RecommendedQuizInfosTypeToken().type)
        if (itemList.isEmpty()) {
            // レコードが 0 件の場合も ID 情報不備扱い
            return emptyList()
        }
        val quizList: MutableList<Quiz> = mutableListOf()
        for(item in itemList) {
            // All or nothing: one missing key or one quiz absent from the model discards every
            // restored item.
            val quizCategoryId = item["QuizCategoryID"] ?: return emptyList()
            val quizId = item["QuizID"] ?: return emptyList()
            val quiz = findQuizByIds(quizCategoryId, quizId) ?: return emptyList()
            quizList.add(quiz)
        }
        return quizList
    }

    private fun buildRecommendedQuizzes(context: Context, count: Int): List<Quiz> {
        // クリアしていない科目のみを出題対象とする
        // 科目が1件も該当しない場合は PrimaryQuizInfos を使う
        val subjects = AppHolder.quizData().subjects
        val filteredSubjects = subjects.filter { !it.isCleared }
        if (filteredSubjects.isEmpty()) {
            return pickFallbackQuizzes(context, count)
        }
        // maxByOrNull is null only for an empty list, which the check above already handles.
        val latestSubject = filteredSubjects.maxByOrNull {
            it.clearedRatio
        } ?: return pickFallbackQuizzes(context, count)
        // A subject with no cleared questions sends every slot to the primary list.
        if (latestSubject.clearedQuestionsCount == 0) {
            return pickFallbackQuizzes(context, count)
        }

        // Shuffled on every build, so the order of categories changes between refreshes.
        val filteredCategories = latestSubject.quizCategories.filter { !it.isCleared }.shuffled()
        // カテゴリが1件も該当しない場合は PrimaryQuizInfos を使う
        if (filteredCategories.isEmpty()) {
            return pickFallbackQuizzes(context, count)
        }
        return List(count) {
            val category = ListUtils.itemAt(filteredCategories, it)
            // カテゴリに該当問題が1件も取得できなければ PrimaryQuizInfos を使う
            val filteredQuizzes = category.quizzes.loadedQuizzes.filter { !it.isCleared }
            // Each slot picks its quiz on its own, so two slots can get the same quiz, and a slot
            // with nothing uncleared takes the next primary quiz.
            if (filteredQuizzes.isEmpty()) loadPrimaryQuiz(context) else filteredQuizzes.random()
        }
    }

    /**
     * おすすめ問題リストを SharedPreferences に保存
     */
    private fun saveRecommendedQuizzes(context: Context) {

        // Only a full list of seven is saved, because the refresh logic indexes saved items by
        // hour.
        if (recommendedQuizzes.size != 7) {
            return
        }
        if (lastUpdatedDate == null) {
            return
        }
        // The current time becomes both the in-memory and the stored update date, so the next hour
        // count starts from this save.
        val toDate = Calendar.getInstance().time
        lastUpdatedDate = toDate

        val itemList = recommendedQuizzes.map {
            mapOf(
                Pair("QuizCategoryID", it.quizCategory.id),
                Pair("QuizID", it.id)
            )
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putString("Application.Env.Feature.TodaysRecommendedQuiz.RecommendedQuizInfos", Gson().toJson(itemList))
        editor.putLong("Application.Env.Feature.TodaysRecommendedQuiz.LastUpdatedDate", toDate.time)
        editor.apply()
    }

    private fun hoursSinceLastUpdate(context: Context): Int {
        if (lastUpdatedDate == null) {
            // A stored 0 means nothing was saved yet, so the current time is used and the first
            // run counts 0 hours.
            val lastUpdatedDateMillis = PreferenceManager.getDefaultSharedPreferences(context).getLong("Application.Env.Feature.TodaysRecommendedQuiz.LastUpdatedDate", 0)
            val lastUpdatedMillis = if (lastUpdatedDateMillis > 0) lastUpdatedDateMillis else Calendar.getInstance().time.time
            lastUpdatedDate = Date(lastUpdatedMillis)
        }
        // Uses the absolute difference divided as whole hours, e.g. 2 h 59 min gives 2.
        val hours: Long = ((lastUpdatedDate ?: Calendar.getInstance().time).time - Calendar.getInstance().time.time).absoluteValue / millisPerHour
        return hours.toInt()
    }

    /**
     * おすすめ問題をリフレッシュ
     */
    private fun refreshRecommendedQuizzes(context: Context) {
        var refreshed = true

        val hours = hoursSinceLastUpdate(context)

        // 前回取得から7時間未満なら保存内容からオブジェクトを復元
        if (hours < 7) {
            // 初回起動時、メモリ中にまだ問題リストが保持されていないなら、ローカルストレージから復元する
            if (recommendedQuizzes.isEmpty()) {
                // Only restored when the memory cache is empty, e.g. on the first call after the
                // process starts.
                recommendedQuizzes = loadRecommendedQuizzes(context)
            }

            // 前回取得から1時間未満であり、新しい問題を取得する必要がないならストレージからの読み込み内容をそのまま使う
            if (hours == 0) {
                // A restored list that is not seven items long (e.g. an empty one) is rebuilt and
                // saved.
                if (recommendedQuizzes.size != 7) {
                    recommendedQuizzes = buildRecommendedQuizzes(context, 7)
                } else {
                    // The only case that skips saving, so the stored timestamp stays unchanged.
                    refreshed = false
                }
            }
            else {
                if (recommendedQuizzes.size != 7) {
                    recommendedQuizzes = buildRecommendedQuizzes(context, 7)
                }
                else {
                    // Hours is 1 to 6 here, so it is a valid index into the seven items, e.g.
                    // after 3 hours item 3 moves to the front and six new quizzes follow.
                    recommendedQuizzes = listOf(
                        recommendedQuizzes[hours]
                    ) + buildRecommendedQuizzes(context, 6)
                }
            }
        }
        else {
            // 前回取得から7時間以上なら新しい問題を取得
            recommendedQuizzes = buildRecommendedQuizzes(context, 7)
        }

        if (refreshed) {
            saveRecommendedQuizzes(context)
        }
    }

    /**
     * おすすめ問題を取得
     */
    fun getRecommendedQuizzes(context: Context): List<Quiz> {
        // The refresh can throw IOException from loadPrimaryQuiz when a fallback is needed and the
        // primary list is missing or invalid.
        refreshRecommendedQuizzes(context)
        return recommendedQuizzes
    }

    fun isEnabledInResources(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.qk_feature_todays_recommended_quiz_enabled)
    }

    /**
     * 本機能が利用可能な状態か？
     * @return リソースと RemoteConfig の両方で有効なら true
     */
    fun isEnabledByRemoteConfig(context: Context): Boolean {
        // Returns false when the override value is absent or not a Boolean; otherwise the resource
        // flag must also be true.
        val isRemoteEnabled: Boolean =
            FirebaseRemoteConfigFeature.overrideValues["qk_feature_todays_recommended_enabled"] as? Boolean ?: return false
        return isEnabledInResources(context) && isRemoteEnabled
    }
}
