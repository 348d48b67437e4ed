package app.config.builder

import app.config.AppConfig

/** The config builder that the app's start-up hooks hand in: it adds nothing of its own. */
class DefaultConfigBuilder : AppConfig.ConfigBuilder
