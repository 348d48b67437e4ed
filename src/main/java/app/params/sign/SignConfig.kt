package app.params.sign

/**
 * The data of the answer to ApiService.getSignConfig.
 */
class SignConfig
