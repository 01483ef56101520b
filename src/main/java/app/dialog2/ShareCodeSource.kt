package app.dialog2

/**
 * Where a friend's share code came from: the clipboard or a share link.
 */
enum class ShareCodeSource {
    COPY,
    LINK
}
