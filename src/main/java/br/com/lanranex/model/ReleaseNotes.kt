package br.com.lanranex.model

import java.io.Serializable
import java.util.Date

/** What changed in a version, as the release-notes dialog shows it. */
data class ReleaseNotes(
    val version: String,
    val date: Date,
    val notes: List<String>
) : Serializable
