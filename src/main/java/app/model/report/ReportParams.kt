package app.model.report

/**
 * The body of ApiService.submitReport.
 */
class ReportParams {
    var token: String? = null
    var contentId: String = ""
    var contentType: Int = 0
    var reportType: Int = 0
    var reportContent: String = ""
}
