/*
 * Click callback for a list row, passing its position and image URL.
 */
package com.ixronix.cprofile.listener;

import android.view.View;

public interface OnClickDataImageListener {
    void onClickListener(View view, int position, String imageUrl);
}
