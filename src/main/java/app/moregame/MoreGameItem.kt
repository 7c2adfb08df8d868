package app.moregame

/**
 * One app of the more-apps list in the remote config.
 */
class MoreGameItem {
    var name = ""
    var pathImage = ""
    var packageName = ""
    var stateInstall = ""
    var isLive = false
}
