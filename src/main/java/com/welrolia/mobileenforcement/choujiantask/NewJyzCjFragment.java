/*
 * Plain support-library fragment that only inflates fragment_new_jyz_cj2, passing false for
 * attachToRoot because the container attaches the returned view itself.
 */
package com.welrolia.mobileenforcement.choujiantask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welrolia.mobileenforcement.R;

public class NewJyzCjFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_jyz_cj2, container, false);
    }
}
