/*
 * Shows a fixed layout in a plain AndroidX fragment that keeps no state and reads nothing from its
 * arguments or saved bundle.
 */
package com.welrolia.mobileenforcement.yujingtask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrolia.mobileenforcement.R;

public class CheckDpqFragment extends Fragment {


	public CheckDpqFragment() {
		// Required empty public constructor
	}

	/**
	 * With false, the view stays detached until the host adds it to container.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_check_dpq, container, false);
	}

}
