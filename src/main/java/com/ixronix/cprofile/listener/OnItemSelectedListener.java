/*
 * Adapter click callback; listeners use position to index their own list.
 */
package com.ixronix.cprofile.listener;

import android.view.View;

public interface OnItemSelectedListener {
    void onItemSelected(View view, int position);
}
