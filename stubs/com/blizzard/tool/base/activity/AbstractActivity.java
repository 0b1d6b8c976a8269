// Stand-in for the outside base activity library: creates the view binding, shows its root, then
// calls initView and initData.
package com.blizzard.tool.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

public abstract class AbstractActivity<VB extends ViewBinding> extends Activity {
    public VB binding;

    protected abstract VB createBinding(LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }
}
