/*
 * Opens release_notes.json from the assets and parses it with Gson into ReleaseNotes on first
 * read, keeping the result.
 */
package br.com.lanranex.viewmodel

import android.content.res.AssetManager
import androidx.lifecycle.ViewModel
import br.com.lanranex.model.ReleaseNotes
import com.google.gson.GsonBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Reads the release notes shipped in the assets (release_notes.json); null when there are none.
 */
@HiltViewModel
class ReleaseNotesViewModel @Inject constructor(
    private val assetManager: AssetManager
) : ViewModel() {

    val releaseNotes: ReleaseNotes? by lazy {
        runCatching {
            assetManager.open(FILE).bufferedReader().use {
                // Dates in the file are read with this day-first pattern; any open or parse error
                // leaves the notes null, and lazy keeps that null.
                GsonBuilder().setDateFormat("dd/MM/yyyy HH:mm:ss").create()
                    .fromJson(it, ReleaseNotes::class.java)
            }
        }.getOrNull()
    }

    companion object {
        const val FILE = "release_notes.json"
    }
}
