package reddot

/** A red-dot request that the session keeps pending under its key. */
class RedDotInfo
