/*
 * Shows a fixed layout in a plain AndroidX fragment that holds no state and wires up no views.
 */
package com.welrolia.mobileenforcement.yujingtask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrolia.mobileenforcement.R;

public class CheckZdjgqyFragment extends Fragment {


	public CheckZdjgqyFragment() {
		// Required empty public constructor
	}

	/**
	 * container only supplies layout parameters here; passing false leaves attaching the view to
	 * the fragment framework.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_check_zdjgqy, container, false);
	}

}
