/*
 * A fragment with no members of its own, relying entirely on BaseFragment.
 */
package com.example.administrator.szb.fragments.fragment_forCenter;

import com.example.administrator.szb.fragments.base.BaseFragment;

public class FragmentCenter extends BaseFragment {
}
