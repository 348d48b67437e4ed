package app.banner

/** Where a banner tap goes inside the app: the tab's place ([offset]) and name. */
class BannerAction(val offset: Int, val tab: String)
