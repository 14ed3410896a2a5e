/*
 * Ignores the layout's read-more attributes, which the library reads to set its trimming.
 */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the ReadMoreTextView library, which no registry serves: a text view that shows the
 * whole text, without the library's "read more" trimming.
 */
public class ReadMoreTextView extends AppCompatTextView {

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
