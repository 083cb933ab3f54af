/*
 * A fragment with no behaviour of its own: it inflates the user-center layout and leaves both
 * initialisation hooks from the base class empty.
 */
package com.welrolia.mobileenforcement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseFragment;

public class UserCenterFragment extends BaseFragment {
    @Override
    protected void initViewAfterOnCreate() {

    }

    @Override
    protected void initDataAfterOnCreate() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment framework add the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
        return rootView;
    }
}
