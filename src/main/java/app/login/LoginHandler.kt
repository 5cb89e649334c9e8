package app.login

import bootstrap.AppRouter

/** Hands a share made while logged out to the app, which opens e-mail verification with it. */
class LoginHandler {
    fun handle(request: ShareRequest) {
        AppRouter.contentTabEvents().publish(request)
    }
}
