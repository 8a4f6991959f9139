/*
 * Base fragment whose lifecycle runs onAttach, which stores the context, then onCreateView, which
 * inflates through the subclass binding, then onViewCreated, which makes the presenter and calls
 * initView before initData. The presenter is detached in onDestroy. Loading and error callbacks go
 * to the host activity only while that activity implements BaseView.
 */
package com.melrera.framework.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.melrera.framework.enums.ECommon;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.Base.BaseView;

/**
 * Fragment 基类：创建 ViewBinding 作为内容，再创建 Presenter，然后依次调用 initView、initData。
 * BaseView 回调交给所在的 Activity 处理。
 */
public abstract class BaseFragment<P extends BasePresenter, VB extends ViewBinding> extends Fragment implements BaseView {
    protected P presenter;
    protected VB binding;
    /**
     * Set in onAttach, so it is null before attachment; the navigation helpers build their intents
     * from it.
     */
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createViewBinding must return a non-null binding, because its root becomes the
        // fragment's view.
        binding = createViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after the view exists, so initView and initData can use both binding and
        // presenter; a recreated view also gets a new presenter.
        presenter = createPresenter();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null when the fragment is destroyed before its view was ever created, or when
        // createPresenter returned null.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract VB createViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    public void navigateTo(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    public void navigateForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(context, cls), requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // The bundle goes under the extra key ECommon.BUNDLE.name(), the same key SActivity uses,
        // so receivers read it with that name.
        startActivity(new Intent(context, cls).putExtra(ECommon.BUNDLE.name(), bundle));
    }

    private BaseView host() {
        // Checked on every call because the fragment may be detached, making getActivity null, or
        // may be hosted by an activity that is not a BaseView; in both cases the callback is
        // skipped.
        return getActivity() instanceof BaseView ? (BaseView) getActivity() : null;
    }

    @Override
    public void showLoading(boolean isShowLoadType) {
        if (host() != null) host().showLoading(isShowLoadType);
    }

    @Override
    public void hideLoading() {
        if (host() != null) host().hideLoading();
    }

    @Override
    public void showError(String error) {
        if (host() != null) host().showError(error);
    }

    @Override
    public void onErrorCode(BaseData data) {
        if (host() != null) host().onErrorCode(data);
    }

    @Override
    public void onLoginKickOutError(BaseData data) {
        if (host() != null) host().onLoginKickOutError(data);
    }

    @Override
    public void onIMLoginKickOutError() {
        if (host() != null) host().onIMLoginKickOutError();
    }
}
