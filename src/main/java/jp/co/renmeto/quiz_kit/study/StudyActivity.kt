package jp.co.renmeto.quiz_kit.study

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import jp.co.renmeto.app_kit.DisplaySizeHelper
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.SettingsActivity
import jp.co.renmeto.quiz_kit.ad.HouseAdType
import jp.co.renmeto.quiz_kit.feature.HouseAdManager
import jp.co.renmeto.quiz_kit.feature.HtmlMenuRepository
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.model.Subject
import jp.co.renmeto.quiz_kit.study.view_model.AdCellRenderer
import jp.co.renmeto.quiz_kit.study.view_model.AdSpotViewModel
import jp.co.renmeto.quiz_kit.study.view_model.AppHouseAdViewModel
import jp.co.renmeto.quiz_kit.study.view_model.BannerCellRenderer
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.study.view_model.HtmlMenuViewModel
import jp.co.renmeto.quiz_kit.study.view_model.StudyContentCell

/**
 * A study screen: the cells of buildCellList in a list over a background image, in the style's
 * layout. A tap goes to the cell's onSelected, one at a time.
 */
abstract class StudyActivity : AppCompatActivity() {
    /**
     * Name and id of the screen for the analysis tracker.
     */
    abstract val screenKey: String
    abstract val screenId: String

    protected val clickLocker = ClickLocker()
    private var startedScreen = false

    /**
     * True when the screen is the top of the study screens: it has no up button, and it shows the
     * alert house ad when first created.
     */
    protected abstract fun isSingleSubject(): Boolean

    /**
     * Reads the screen's study object from the intent; runs before buildCellList.
     */
    protected abstract fun onLoadArguments()

    protected abstract fun buildCellList(): List<CellViewModel<StudyObject>>

    /**
     * Whether the screen lists drill (challenge) cells.
     */
    protected abstract fun hasDrillMode(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppHolder.style().drillSubjectLayoutResID())
        onLoadArguments()
        val cells = buildCellList()
        val listView = findViewById<ListView>(android.R.id.list)
        listView.adapter = CellAdapter(cells)
        listView.setOnItemClickListener { _, _, position, _ -> select(cells[position]) }
        supportActionBar?.setDisplayHomeAsUpEnabled(!isSingleSubject())
        AppHolder.externalCollaborator().onCreateAtStudy(this, this)
        if (savedInstanceState == null && isSingleSubject()) {
            HouseAdManager.showAlertAd(this)
        }
    }

    override fun onResume() {
        super.onResume()
        clickLocker.unlock()
        (findViewById<ListView>(android.R.id.list).adapter as BaseAdapter).notifyDataSetChanged()
        AppHolder.accessAnalysisTracker().trackScreenView(this, listOf(screenKey, screenId).filter { it.isNotEmpty() }.joinToString("/"))
    }

    /**
     * One action-bar item, which opens the settings.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.qk_settings).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setOnMenuItemClickListener {
                SettingsActivity.start(this@StudyActivity)
                true
            }
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun select(cell: CellViewModel<StudyObject>) {
        if (!clickLocker.lock()) return
        if (cell.isCheckOnline && !DisplaySizeHelper.isOnline(this)) {
            Toast.makeText(this, cell.offlinePromptMessageResID, Toast.LENGTH_SHORT).show()
            clickLocker.unlock()
            return
        }
        val studyObject = cell.getStudyObject()
        AppHolder.accessAnalysisTracker().trackContent(this, studyObject.getLogName(), studyObject.id)
        startedScreen = false
        cell.onSelected(this)
        // A tap that opened no screen leaves the cells free at once.
        if (!startedScreen) clickLocker.unlock()
    }

    @Deprecated("Deprecated in ComponentActivity")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        startedScreen = true
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Adds the HTML menu items of studyObject and, for a subject, the study content of its
     * categories that have one.
     */
    protected fun addExtraCells(list: MutableList<CellViewModel<StudyObject>>, studyObject: StudyObject) {
        for (item in HtmlMenuRepository.filterByStudyObjectId(studyObject.id)) {
            list.add(HtmlMenuViewModel(item, studyObject, clickLocker))
        }
        if (studyObject is Subject) {
            for (quizCategory in studyObject.quizCategories.filter { it.studyContentType.isNotBlank() }) {
                list.add(StudyContentCell(quizCategory, clickLocker))
            }
        }
    }

    /**
     * Adds the banner house ads placed at the top or the bottom of studyObject's screen, drawn
     * with layoutResId. A style without house-ad layouts (0) gets none.
     */
    protected fun addHouseAdCells(list: MutableList<CellViewModel<StudyObject>>, studyObject: StudyObject, layoutResId: Int, isOnTop: Boolean) {
        if (layoutResId == 0) return
        val imageHeight = bannerHeight()
        for (ad in HouseAdManager.getAdsFor(HouseAdType.Banner, studyObject.id, isOnTop)) {
            val renderer = BannerCellRenderer(imageHeight, ad.getTitle(true), ad.bannerResourceId, layoutResId)
            list.add(AppHouseAdViewModel(studyObject, ad, imageHeight, clickLocker, renderer))
        }
    }

    /**
     * Adds a native ad cell of adSpot, drawn with layoutResId, when the spot is enabled.
     */
    protected fun addNativeAdCells(list: MutableList<CellViewModel<StudyObject>>, studyObject: StudyObject, adSpot: AdSpot, layoutResId: Int) {
        if (!adSpot.enabled || layoutResId == 0) return
        val viewModel = AdSpotViewModel(this, studyObject, adSpot, bannerHeight(), clickLocker)
        (viewModel.createChallengeListCellRenderer() as AdCellRenderer).layoutResId = layoutResId
        list.add(viewModel)
    }

    private fun bannerHeight(): Int = (BANNER_HEIGHT_DP * resources.displayMetrics.density).toInt()

    /**
     * Rows from each cell's renderer: createView, then bindView. Renderers are asked once per cell.
     */
    private inner class CellAdapter(private val cells: List<CellViewModel<StudyObject>>) : BaseAdapter() {
        private val renderers = cells.map { it.createChallengeListCellRenderer() }

        override fun getCount(): Int = cells.size

        override fun getItem(position: Int): CellViewModel<StudyObject> = cells[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = renderers[position].createView(parent, layoutInflater)
            renderers[position].bindView(view, cells[position], position)
            return view
        }
    }

    private companion object {
        const val BANNER_HEIGHT_DP = 60
    }
}
