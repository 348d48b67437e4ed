package detail

/**
 * The data of the answer that DetailRequest receives.
 */
class Detail
