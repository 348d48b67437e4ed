package app.model.user

/**
 * The body of ApiService.reportAttribution, ApiService.reportPurchaseAttribution.
 */
class ReportAttributionParams {
    var token: String? = null
    var googleOrderJson: String = ""
    var adjustJson: String = ""
    var appsFlyerJson: String = ""
}
