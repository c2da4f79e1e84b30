package jp.co.renmeto.quiz_kit.feature

import com.google.gson.reflect.TypeToken

/**
 * RecommendedQuizInfos の JSON を復元するための型情報
 */
internal class RecommendedQuizInfosTypeToken : TypeToken<List<Map<String, String>>>()
