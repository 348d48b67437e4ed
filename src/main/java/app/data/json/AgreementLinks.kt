package app.data.json

/**
 * The data of the answer that ListLoadRequest receives.
 */
class AgreementLinks
