/*
 * Shows a list of buildings recommended as similar to a seed building named in the intent. The
 * screen closes at once when the recommendation settings are inactive or the seed id is blank or
 * longer than 128 characters. Settings come from a JSON string, read from saved state first and
 * then from the intent, and are written back under the same keys so a recreated screen rebuilds
 * them. The view model's uiState drives the progress bar, the adapter rows and the empty message.
 * The list scroll position is held while loading and restored once loading ends.
 */
package com.talderex.buildingsformcpe

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.TextView
import java.util.UUID
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buildings.TrackingHelper
import app.buildings.BuildingCatalogAdapter
import app.buildings.BuildingTaskManager
import app.buildings.CatalogHelper
import app.buildings.RecommendationSettings
import app.buildings.SimilarBuildingsViewModel
import app.buildings.ThemeController
import app.dispatch3.StringUtils
import insets.EdgeToEdgeHelper
import kotlinx.coroutines.launch
import org.json.JSONObject

class SimilarBuildingsActivity : SortingActivity() {

  private lateinit var list: RecyclerView
  private lateinit var adapter: BuildingCatalogAdapter
  private var layoutManager: LinearLayoutManager? = null
  private var listState: Parcelable? = null
  private lateinit var settings: RecommendationSettings
  private lateinit var presentation: String
  private var items: List<app.buildings.RecommendedBuilding>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
      ThemeController.applyTheme(this, false)
      super.onCreate(savedInstanceState)
      val buildingId =
        intent.getStringExtra("similar_seed").orEmpty()
      val buildingName =
        StringUtils.truncate(1024, intent.getStringExtra("similar_name").orEmpty())
      // If the JSON is missing or malformed, the JSONObject constructor throws, and getOrDefault
      // falls back to a default RecommendationSettings().
      settings =
        runCatching {
            val cfg =
              JSONObject(
                savedInstanceState?.getString("similar_settings")
                  ?: intent.getStringExtra("similar_settings")
                  ?: ""
              )
            // Any variant other than "recommendations" collapses to "control"; for example, "beta"
            // becomes "control".
            val variant = cfg.optString("variant", "control")
            RecommendationSettings(
              variant =
                if (variant == "recommendations") variant
                else "control",
              enabled = cfg.optBoolean("enabled", false),
              homeEnabled = cfg.optBoolean("home", true),
              postInstallEnabled = cfg.optBoolean("post", true),
              homeDefaultEnabled = cfg.optBoolean("default", true)
            )
          }
          .getOrDefault(RecommendationSettings())
      if (
        !settings.isRecommendationActive ||
          StringUtils.isBlank(buildingId) ||
          buildingId.length > 128
      ) {
        // Returning here leaves list, presentation and the other lateinit fields unset, which is
        // why onDestroy and onSaveInstanceState check isInitialized.
        finish()
        return
      }
      // The same presentation id is reused after recreation, so adapter parameters and the later
      // load calls keep one id. A fresh UUID is made only for a new launch.
      presentation =
        savedInstanceState
          ?.getString("presentation")
          ?: UUID.randomUUID().toString()
      listState = savedInstanceState?.getParcelable("list")
      setContentView(
        if (ThemeController.isDarkTheme(this)) R.layout.fragment_buildings_tab
        else R.layout.fragment_buildings_tab_classic
      )
      EdgeToEdgeHelper.applyEdgeToEdge(findViewById(android.R.id.content), applyInsets = true)
      setTitle(getString(R.string.recommendations_related_title))
      supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("similar_name")
      }
      list = findViewById(R.id.buildings_list)
      layoutManager = LinearLayoutManager(this)
      list.layoutManager = layoutManager
      adapter = BuildingCatalogAdapter(this, source = "similar_list")
      adapter.recommendationParams =
        CatalogHelper.buildListContext(settings, "similar_list", "similar", presentation)
      list.adapter = adapter
      val loading = findViewById<ProgressBar>(R.id.loadingCategoryPB)
      val empty = findViewById<TextView>(R.id.info_msg)
      empty.setText(R.string.recommendations_list_empty)
      // This converts 16dp to pixels; for example, a density of 2.0 gives 32px on the left, right
      // and bottom.
      val padding = (16 * empty.resources.displayMetrics.density).toInt()
      empty.setPadding(padding, empty.paddingTop, padding, padding)
      val vm = ViewModelProvider(this)[SimilarBuildingsViewModel::class]
      // Tapping the empty message repeats the load with the trigger "button".
      empty.setOnClickListener {
        vm.followAuthor(this, settings, buildingId, presentation, "button", buildingName)
      }
      lifecycleScope.launch {
        vm.uiState.collect { state ->
          loading.isVisible = state.isLoading
          items = state.items
          // The position is captured only at the first loading emission, so later loading states
          // cannot overwrite it with the position of a cleared list.
          if (state.isLoading && listState == null) {
            listState = layoutManager?.onSaveInstanceState()
          }
          adapter.insertItems(state.filtered(), clear = true)
          if (!state.isLoading) {
            // The position is restored after the new rows are inserted, then cleared so later
            // emissions do not jump back to it.
            layoutManager?.onRestoreInstanceState(listState)
            listState = null
          }
          empty.isVisible = !state.isLoading && state.filtered().isEmpty()
        }
      }
      // The initial load is skipped while the view model is already loading; this happens after
      // recreation, because the ViewModelProvider instance outlives it.
      if (!vm.loading) {
        vm.followAuthor(applicationContext, settings, buildingId, presentation, "initial", buildingName)
      }
      // The view event is logged only on first creation, not when the screen is rebuilt from saved
      // state.
      if (savedInstanceState == null) {
        TrackingHelper.logConfigApplied(settings, "similar_list")
        // Recommendation params merged with the seed details
        val extras = Bundle()
        extras.putString("rec_seed", StringUtils.truncate(80, buildingId))
        extras.putString("selection_source", "card_menu")
        val event = TrackingHelper.toBundle(adapter.recommendationParams)
        // The extras are added after the recommendation params, so putAll overwrites any param
        // that has the same key.
        event.putAll(extras)
        AppSingleton.analytics.logEvent(event, "catalog_mode_view")
      }
    }

  override fun onDestroy() {
    if (::list.isInitialized) {
      // The adapter is detached from the RecyclerView before destruction.
      list.adapter = null
    }
    super.onDestroy()
  }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
      if (item.itemId == android.R.id.home) {
        onBackPressedDispatcher.onBackPressed()
        return true
      }
      return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
      // The task manager is attached only while the screen is resumed, between onResume and
      // onPause.
      BuildingTaskManager.detach(this)
      super.onPause()
    }

    override fun onResume() {
      super.onResume()
      BuildingTaskManager.attach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      if (::settings.isInitialized) {
        outState.putString(
          "similar_settings",
          JSONObject()
            .put("enabled", settings.enabled)
            .put("variant", settings.variant)
            .put("home", settings.homeEnabled)
            .put("post", settings.postInstallEnabled)
            .put("default", settings.homeDefaultEnabled)
            .toString(),
        )
      }
      if (::presentation.isInitialized) {
        outState.putString("presentation", presentation)
      }
      layoutManager?.let { outState.putParcelable("list", it.onSaveInstanceState()) }
    }
}
