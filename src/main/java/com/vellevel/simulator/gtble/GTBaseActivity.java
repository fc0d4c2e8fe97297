/*
 * Base class for the GT screens. onCreate sets the subclass layout, binds views, lets the subclass
 * set them up, then registers the page on the BusManager bus. onDestroy undoes the registration
 * and the binding. Subclasses supply the layout id and initView, and may override initRegister or
 * onViewClicked.
 */
package com.vellevel.simulator.gtble;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.xsnow.event.BusManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 风扇（GT）页面的基类：加载布局、绑定控件，initRegister 中注册 BusManager 以接收蓝牙事件
 */
public abstract class GTBaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * Set only by initRegister, so a subclass override that skips super is never unregistered in
     * onDestroy.
     */
    private boolean registered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // initView runs before initRegister, so code in an initRegister override can rely on views
        // and adapters already being set up.
        initView();
        initRegister();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initRegister() {
        BusManager.getBus().register(this);
        registered = true;
    }

    //布局中绑定的点击，交给页面自己的 onClick
    public void onViewClicked(View view) {
        if (this instanceof View.OnClickListener) {
            ((View.OnClickListener) this).onClick(view);
        }
    }

    @Override
    protected void onDestroy() {
        if (registered) {
            BusManager.getBus().unregister(this);
        }
        unbinder.unbind();
        super.onDestroy();
    }
}
