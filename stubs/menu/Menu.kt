// Stand-ins for appcompat's CascadingMenuPopup internals (DispatchTask kind 4, submenu hover): the menu
// (close, perform an item action), its item, the shown-menu record and the popup's close flag.
package menu

import android.view.MenuItem

interface MenuController {
    fun close(closeAllMenus: Boolean)
    fun performAction(item: MenuItem, presenter: Any?, flags: Int): Boolean
}

interface MenuEntry : MenuItem

class MenuHolder(@JvmField val menu: MenuController)

class MenuPopup {
    // While true, closing a submenu does not close the popup.
    @JvmField
    var suppressClose = false
}
