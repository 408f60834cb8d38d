package com.calvoro.wall

/** One page of the wallpaper list as the server sends it. */
class WallPaperSourceBean {
    var pageNum: Int = 0
    var pageSize: Int = 0
    var total: Int = 0
    var list: List<Wallpaper> = emptyList()

    class Wallpaper {
        var id: Int = 0
        var categoryId: String = ""
        var title: String = ""
        var type: Int = 0
        var url: String = ""
        var preview: String = ""
    }
}
