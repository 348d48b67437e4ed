package app.model.language

/**
 * The data of the answer to ApiService.getLanguageConfig.
 */
class LanguageConfig
