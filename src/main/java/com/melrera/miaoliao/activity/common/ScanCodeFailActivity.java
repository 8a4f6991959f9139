/*
 * Shows the page for a QR code that could not be used. The back control closes it, and
 * txtCreateGroup starts a new scan by reopening ScanCodeActivity and closing this page.
 */
package com.melrera.miaoliao.activity.common;

import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ActivityScanCodeFailBinding;
import com.melrera.miaoliao.presenter.common.ScanCodePresenter;
import com.melrera.miaoliao.zxing.ZxingConfig;

/**
 * 作用: 无效的二维码界面
 */
public class ScanCodeFailActivity extends SuperActivity<ScanCodePresenter, ActivityScanCodeFailBinding> {
    public ZxingConfig config;

    /**
     * Handles both llBack and txtCreateGroup; clicks from any other view are ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.llBack)
                finish();
            else if(id == R.id.txtCreateGroup){
                startActivity(ScanCodeActivity.class);
                finish();
            }
        }
    };

    @Override
    protected void initView() {
        setStatusBarDark(true);
        binding.txtCreateGroup.setOnClickListener(clickListener);

        // The header's back action closes only this page.
        new HeadTitleUtils(this).setBackActionListener(new HeadTitleUtils.BackActionListener() {
            @Override
            public void back(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns no presenter, since this page sends no requests.
     */
    @Override
    protected ScanCodePresenter createPresenter() {
        return null;
    }

    @Override
    protected ActivityScanCodeFailBinding createViewBinding() {
        return ActivityScanCodeFailBinding.inflate(getLayoutInflater());
    }
}
