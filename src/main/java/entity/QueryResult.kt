package entity

/**
 * The data of the answer that FourthRequest receives.
 */
class QueryResult
