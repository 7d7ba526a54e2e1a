package br.com.lanranex.model

import android.graphics.drawable.Drawable

/** A launchable app of the terminal; [name] is its package name. */
data class AppItem(
    val name: String,
    val label: CharSequence,
    val icon: Drawable?
)
