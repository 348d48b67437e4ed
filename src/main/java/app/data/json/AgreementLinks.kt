package app.data.json

/**
 * The data of the answer that ListLoadRequest (request 105) receives: the host of the agreement
 * pages and the two pages' paths, as the login page and About us read them from
 * AppConfig.agreementLinks.
 */
class AgreementLinks(var host: String? = null, var privacyPath: String? = null, var userAgreementPath: String? = null)
