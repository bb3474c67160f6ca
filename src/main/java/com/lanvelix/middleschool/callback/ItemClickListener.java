/*
 * Callback for a click on a list item, passing the clicked View and an int.
 */
package com.lanvelix.middleschool.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int data);
}
