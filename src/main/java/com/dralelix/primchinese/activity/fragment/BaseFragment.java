/*
 * Adds nothing to Fragment; CiyuDetailFragment uses it as its parent.
 */
package com.dralelix.primchinese.activity.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
