/*
 * Shows a fixed layout in a fragment built on the app's BaseFragment, and does no view or data
 * setup of its own.
 */
package com.welrolia.mobileenforcement.yujingtask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseFragment;

public class CheckBlackJydFragment extends BaseFragment {


	public CheckBlackJydFragment() {
		// Required empty public constructor
	}

	/**
	 * Passes false so the inflated view is not attached to container here, because the fragment
	 * framework attaches the returned view itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_check_black_jyd, container, false);
	}

	/**
	 * Left empty, so the layout appears exactly as inflated.
	 */
	@Override
	protected void initViewAfterOnCreate() {

	}

	@Override
	protected void initDataAfterOnCreate() {

	}
}
