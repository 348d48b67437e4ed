package app.theme

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadThemeQuery.
 */
class ThemeQueryResult : StatusRecord()
