/*
 * Callback passing a clicked list item's position and its root view.
 */
package com.renrovio.kitobi.listeners;

import android.view.View;

public interface ListItemClickListener {
    void onItemClick(int position, View rootView);
}
