/*
 * Callback passed to an adapter's setOnItemClick so that a fragment receives the position of the
 * tapped row.
 */
package com.example.administrator.szb.fragments.shoucang;

public interface ItemsClickListener {
    void onItemClick(int pos);
}
