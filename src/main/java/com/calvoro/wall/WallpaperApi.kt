package com.calvoro.wall

object WallpaperApi {
    /** Wallpaper list page, relative to the API base url. */
    const val LIST_URL = "wallpaper/list"
}
