package menu

/** One entry of the reader's bottom menu: its type (1 catalog … 5 next), icon and tap action. */
class MenuItem(val type: Int, val icon: Int, val onTap: (MenuItem) -> Unit)
