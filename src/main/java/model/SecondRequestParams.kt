package model

/**
 * The body that SecondRequest sends.
 */
class SecondRequestParams
