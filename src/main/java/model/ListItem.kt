package model

/** A row of the generic item list (ItemListViewModel). */
class ListItem
