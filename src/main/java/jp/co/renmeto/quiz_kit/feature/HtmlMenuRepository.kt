/*
 * Keeps the HTML menu entries parsed from a string-array resource and returns those tied to a
 * given study object id. loadHtmlMenu must run first, since the list starts empty.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.R

/**
 * HTMLメニュー
 * 表示するためのデータの管理
 */
object HtmlMenuRepository {
    private var items = ArrayList<HtmlMenuItem>()
    @JvmStatic
    fun filterByStudyObjectId(studyObjectId: String): List<HtmlMenuItem> {
        return items.filterBy(studyObjectId)
    }

    @JvmStatic
    fun loadHtmlMenu(context: Context) {
        // Replaces the whole list, so reloading never duplicates entries.
        items = ArrayList(
            context.resources
                .getStringArray(R.array.qk_feature_html_menu_contents)
                .map { info -> HtmlMenuItem(info) }
        )
    }

    private fun List<HtmlMenuItem>.filterBy(studyObjectId: String): List<HtmlMenuItem> {
        // Exact, case-sensitive match against each item's ids; the resource's order is kept.
        return filter { item -> item.studyObjectIds.contains(studyObjectId) }
    }
}
