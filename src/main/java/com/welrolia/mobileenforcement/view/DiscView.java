/*
 * A custom view that adds no drawing or behavior of its own; its three constructors only forward
 * to View so it can be built from code or layout XML.
 */
package com.welrolia.mobileenforcement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DiscView extends View {
    public DiscView(Context context) {
        super(context);
    }

    public DiscView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
