package com.bratetec.taitailear;

import androidx.fragment.app.Fragment;

/**
 * Base of the AR module's fragments.
 */
public class BaseFragment extends Fragment {
}
