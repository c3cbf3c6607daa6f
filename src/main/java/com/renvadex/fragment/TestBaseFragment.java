/*
 * Inflates the car control layout without a parent and returns it as this fragment's view, with no
 * other behavior.
 */
package com.renvadex.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvadex.base.BaseFragment;
import com.renvadex.main.R;

public class TestBaseFragment extends BaseFragment {

    private View activity_car_control;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity_car_control= View.inflate(getActivity(), R.layout.activity_car_control,null);

        return activity_car_control;
    }

    /**
     * Always returns false, so key events are reported as not consumed here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


}
