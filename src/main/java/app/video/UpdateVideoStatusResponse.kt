package app.video

/** The answer of a status-changing request (video status, site membership): "success" or "error". */
class UpdateVideoStatusResponse {
    var status: String? = null
}
