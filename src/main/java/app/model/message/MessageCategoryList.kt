package app.model.message

import app.data.json.SectionData

/**
 * The data of the answer to ApiService.getMessageCategories: the manga category filter groups and
 * the name of their "all" choice.
 */
class MessageCategoryList {
    var allOfName: String = ""
    var dataList: MutableList<SectionData> = mutableListOf()
}
