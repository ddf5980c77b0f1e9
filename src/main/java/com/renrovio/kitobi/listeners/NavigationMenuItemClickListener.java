/*
 * Callback passing the id of a clicked navigation menu item.
 */
package com.renrovio.kitobi.listeners;

public interface NavigationMenuItemClickListener {
    void onNavigationItemClicked(int itemId);
}
