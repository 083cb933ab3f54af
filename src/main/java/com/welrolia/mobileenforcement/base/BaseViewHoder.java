/*
 * Keeps the item's root view so subclasses can find child views with $, which casts unchecked and
 * returns null for an absent id.
 */
package com.welrolia.mobileenforcement.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHoder extends RecyclerView.ViewHolder {
    private View contentView;

    public BaseViewHoder(View itemView) {
        super(itemView);
        this.contentView = itemView;
    }

    protected <T> T $(int viewId) {
        return (T) contentView.findViewById(viewId);
    }
}
