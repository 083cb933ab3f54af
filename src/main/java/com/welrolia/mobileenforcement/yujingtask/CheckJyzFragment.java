/*
 * Shows a fixed layout in a plain AndroidX fragment, with no fields, arguments or view logic.
 */
package com.welrolia.mobileenforcement.yujingtask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrolia.mobileenforcement.R;

public class CheckJyzFragment extends Fragment {


	public CheckJyzFragment() {
		// Required empty public constructor
	}

	/**
	 * The host attaches the returned view to container, so inflate must not attach it as well.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_check_jyz, container, false);
	}

}
