package app.search

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.scan.
 */
class ScanResult : StatusRecord()
