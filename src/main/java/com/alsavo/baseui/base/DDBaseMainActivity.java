/*
 * Base activity that stores itself in mActivity and mContext during onCreate, for subclasses; both
 * fields are null before super.onCreate runs.
 */
package com.alsavo.baseui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DDBaseMainActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
    }
}
