package com.example.administrator.szb.adapter;

import android.content.Context;

import java.util.List;

/**
 * The question rows of a user centre: the AskFragmentAdapter rows, with the list given first.
 */
public class UCenterAskAdapter extends AskFragmentAdapter {

    public UCenterAskAdapter(List lists, Context context) {
        super(context, lists);
    }
}
