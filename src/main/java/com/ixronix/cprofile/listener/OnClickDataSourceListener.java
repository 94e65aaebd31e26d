/*
 * Click callback for a list row, passing its position and source text.
 */
package com.ixronix.cprofile.listener;

import android.view.View;

public interface OnClickDataSourceListener {
    void onClickListener(View view, int position, String sourceText);
}
