/*
 * Builds the discovery tab: it loads one drawable into two image views and routes most entries'
 * clicks to a single handler. The shop and game entries open an external app through a URI when
 * its package is installed, or a web download page otherwise. The package check scans the device's
 * installed-package list. The friend-circle entry opens CircleOfFriendsActivity with the stored
 * user id, and every other entry only shows a coming-soon toast.
 */
package com.melrera.miaoliao.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.melrera.framework.app.BaseFragment;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.CircleOfFriendsActivity;
import com.melrera.miaoliao.bean.MainBean;
import com.melrera.miaoliao.databinding.FragmentFindBinding;
import com.melrera.miaoliao.presenter.find.FindFraPresenter;
import com.melrera.miaoliao.view.find.FindFraView;

import java.util.List;

/**
 * 描述:发现页面
 */
public class FindFragment extends BaseFragment<FindFraPresenter, FragmentFindBinding> implements FindFraView,View.OnClickListener {


    /**
     * Walks each PackageInfo the PackageManager returns and compares names ignoring case, so a
     * differently-cased name still matches. Returns false when nothing matches, including when the
     * list is empty.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for no extra package details, because only packageName is read below.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initData() {
        // The same drawable resource goes into both views, and Glide.with(this) ties each load to
        // this fragment's lifecycle.
        Glide.with(this).load(R.drawable.fragment_find_online).into(binding.imgGif);
        Glide.with(this).load(R.drawable.fragment_find_online).into(binding.imgGameGif);
    }

    @Override
    protected void initView() {
        // Every view listed here shares this fragment as its listener, and onClick tells them
        // apart by identity. A view added here also needs a branch there, or its clicks fall
        // through to the coming-soon toast.
        binding.txtZX.setOnClickListener(this);
        binding.txtVideo.setOnClickListener(this);
        binding.txtBook.setOnClickListener(this);

        binding.txtShop.setOnClickListener(this);
        binding.conShop.setOnClickListener(this);
        binding.imgShop.setOnClickListener(this);

        binding.txtLift.setOnClickListener(this);
        binding.txtHealthy.setOnClickListener(this);
        binding.txtTravel.setOnClickListener(this);

        binding.txtGame.setOnClickListener(this);
        binding.conGame.setOnClickListener(this);

        binding.conFriend.setOnClickListener(this);

        //朋友圈隐藏
        binding.conFriend.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps that ButtonUtils reports as too fast for the same view id are dropped before any
        // branch runs.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        // The image, text and container of the shop entry all lead to the same action.
        if (binding.imgShop == v || binding.txtShop == v || binding.conShop== v) {
            // With the package present, a custom-scheme URI is sent as ACTION_VIEW to open that
            // app. Otherwise the download page goes to whatever handles web URLs.
            if (isPackageInstalled(context, "uni.UNIBC93018")) {
                Uri content_url = Uri.parse("faxiango://share.mall.example/#/pages/index/index");
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                startActivity(intent);
            } else {

                //前往下载
                Uri content_url = Uri.parse("https://share.mall.example/#/pages/webview/download");
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                startActivity(intent);
            }
        } else if (v == binding.txtGame || v == binding.conGame) {


            // In this branch both intents are checked with resolveActivity first, so when no
            // installed app can handle the URI the tap does nothing.
            if (isPackageInstalled(context, "com.leshigame.majiang")) {
                    Uri content_url = Uri.parse("leshigame://splash");
                    Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        startActivity(intent);
                    }
            } else {
                    //前往下载
                //跳转到应用商店下载
                Uri content_url = Uri.parse("http://m.anzhi.com/app_5109_com.leshigame.majiang.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    startActivity(intent);
                }
            }


        } else if (binding.conFriend == v) {
            Bundle bundle = new Bundle();
            // The saved user id is passed under the key userId.
            bundle.putString("userId", SPUtil.getUserId());
            startActivity(CircleOfFriendsActivity.class, bundle);
        } else {
            // Reached by every view not matched above: txtZX, txtVideo, txtBook, txtLift,
            // txtHealthy and txtTravel.
            PxToastUtils.showToast(context, "敬请期待！");
        }
    }

    @Override
    protected FindFraPresenter createPresenter() {
        return new FindFraPresenter(this);
    }

    @Override
    protected FragmentFindBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // False keeps the inflated root detached, because the fragment's returned view is attached
        // by the FragmentManager.
        return FragmentFindBinding.inflate(inflater, container, false);
    }

    /**
     * Both view callbacks are empty, so presenter results never change this screen.
     */
    @Override
    public void onUploadFile(BaseData data) {
    }

    @Override
    public void onMainSuccess(BaseData<MainBean> mainBean) {

    }
}
