/* Stand-in for the base library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.viewbinding.ViewBinding;

import com.viterbi.common.f.i;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<T extends ViewBinding, P extends b_2> extends ComponentActivity {

    protected Context mContext;
    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        i.init(getApplicationContext());
    }

    /** Shows the layout and binds it with the first type argument's class. */
    @SuppressWarnings("unchecked")
    protected void setDataBindingLayout(int layoutId) {
        setContentView(layoutId);
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (T) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        bindEvent();
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    protected void skipAct(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }
}
