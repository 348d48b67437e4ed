package authui

import auth.AuthRoute

/** Start-up's [AuthRoute]: nothing calls it, so it has nothing to open. */
class AuthRouteImpl : AuthRoute
