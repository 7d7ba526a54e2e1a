package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the SDK 35
 * host lacks, so WallpaperManager could not load: this empty class lets it load. Nothing at
 * SDK 35 creates one.
 */
public final class WallpaperDescription {
}
