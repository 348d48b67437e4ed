package app.theme

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadTheme.
 */
class ThemeResult : StatusRecord()
