package app.data.json

/**
 * What the caller hands to ApiService.saveUserProfile.
 */
class UserProfile
