/*
 * Lets a tester pick the server address the app talks to. onCreate builds a list of preset
 * addresses from the server_ip_list_en string array and fills the input fields from SPUtil,
 * falling back to Config.serverIp. The confirm button saves the typed address and name, updates
 * Config.serverIp and Config.fixedServerSelected, and then moves on. If a preset row was tapped
 * first, onItemClick has set itemSelected, and confirming restarts the whole app. Otherwise
 * confirming opens WelcomeActivity and finishes. Storage permission results are kept apart from
 * this flow, as a save_memory_card flag.
 */
package com.melrera.miaoliao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.leaf.library.StatusBarUtil;
import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.framework.component.listener.OnItemClickListener;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.TestServiceAddressAdapter;
import com.melrera.miaoliao.bean.TestServiceAddressBean;
import com.melrera.miaoliao.config.Config;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity implements OnItemClickListener, View.OnClickListener {
    private static final String TAG = "TestActivity";
    EditText ipEditText;
    EditText nameEditText;
    TextView curIpText;
    /**
     * Filled only by addDefaultItems; each call adds ten entries.
     */
    List<String> testItems = new ArrayList<>();
    private HeaderRecyclerView dataListView;
    private List<TestServiceAddressBean> serviceAddresses = new ArrayList<>();
    private TestServiceAddressAdapter serviceAdapter;
    private boolean readStorageGranted = false;
    private boolean writeStorageGranted = false;
    /**
     * Set by onItemClick and never reset here, so once any preset is tapped, every later confirm
     * restarts the app instead of opening WelcomeActivity.
     */
    private boolean itemSelected = false;

    /**
     * Each pass of the loop adds the same five strings, so one call appends 2 × 5 = 10 entries.
     */
    private void addDefaultItems() {
        for (int i = 0; i < 2; i++) {
            testItems.add("1111");
            testItems.add("222");
            testItems.add("333");
            testItems.add("444");
            testItems.add("555");
        }
    }

    private void requestPermissions(String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name, so accept runs once for each and
        // sees only one result at a time.
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.granted) {//同意权限后，处理后面的业务
                            if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // The two flags only ever move from false to true, because this
                                // branch runs only for granted results.
                                readStorageGranted = permission.granted;
                            }

                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                writeStorageGranted = permission.granted;
                            }

                            // save_memory_card is rewritten on every granted result and ends true
                            // only once both are granted. For example, read granted first writes
                            // false, then write granted writes true. A denial that still allows a
                            // rationale shows a toast; any other denial does nothing.
                            if (readStorageGranted && writeStorageGranted) {
                                saveMemoryCard(true);
                            } else {
                                saveMemoryCard(false);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            PxToastUtils.showShortToast(TestActivity.this, "已拒绝权限" + permission.name);
                        }
                    }
                });
    }

    private void restartApp() {
        try {
            // Runs on the calling thread, so the caller is held for the full two seconds before
            // the relaunch starts.
            Thread.sleep(2000);//2000ms milliseconds
        } catch (InterruptedException e) {
            Log.e(TAG, "error : " + e);
        }
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        // Killing the current process after starting the launch intent makes the app start again
        // from a new process rather than resume the old one.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void saveMemoryCard(boolean isSD) {
        SPUtil.putBoolean("save_memory_card", isSD);
    }

    private void showRestartToast() {
        new Thread() {
            public void run() {
                // A plain Thread has no Looper, and Toast needs one on the thread that shows it.
                // prepare creates it and loop runs its queue so the toast is processed.
                Looper.prepare();
                Toast
                        .makeText(TestActivity.this.getApplicationContext(), "程序切换服务器，正在重启应用", Toast.LENGTH_SHORT)
                        .show();
                Looper.loop();
            }
        }.start();
    }

    public void confirmServerAddress() {
        String ip = ipEditText.getText().toString();
        // An empty field returns here with nothing saved and no navigation.
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        ip = ip.replaceAll("\r|\n", "");
        String name = nameEditText.getText().toString();
        SPUtil.putString("testIP", ip);
        SPUtil.putString("testName", name);
        Config.serverIp = ip.trim();
        // The flag is true only when the trimmed address equals this exact constant; any other
        // value clears it.
        if ("lRDTgOYn3hxzyvRUNEts4hJW+lNx4C2Bvyx4Qd/WO27wqvL2jqYmtINN2io44J0x".equals(Config.serverIp)) {
            Config.fixedServerSelected = true;
        } else {
            Config.fixedServerSelected = false;
        }
        if (itemSelected) {
            showRestartToast();//显示重启toast
            restartApp();
        } else {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the guard's window are dropped, so a double tap
        // cannot confirm twice.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        confirmServerAddress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        StatusBarUtil.setDarkMode(this);
        ipEditText = findViewById(R.id.editText);
        nameEditText = findViewById(R.id.editText2);
        curIpText = findViewById(R.id.cur_ip_ad);
        dataListView = findViewById(R.id.data_list_view);

        findViewById(R.id.button).setOnClickListener(this);
        dataListView.setNestedScrollingEnabled(false);
        //测试列表输入
        String[] serviceItems = getResources().getStringArray(R.array.server_ip_list_en);
        for (String s : serviceItems) {
            // Each entry is split on "*" into address and name, both trimmed. For example, "a * b"
            // yields ip "a" and name "b". Entries whose address part is empty are skipped.
            String[] strings = s.split("\\*");
            String ip = strings[0].trim();
            String name = strings[1].trim();
            if (!TextUtils.isEmpty(ip)) {
                serviceAddresses.add(new TestServiceAddressBean(ip, name));
            }
        }

        // The adapter gets the same list that onItemClick indexes, so a row position maps directly
        // to serviceAddresses.
        serviceAdapter = new TestServiceAddressAdapter(this, serviceAddresses);
        serviceAdapter.setOnItemClickListener(this);
        dataListView.setAdapter(serviceAdapter);

        String tip = SPUtil.getString("testIP");
        String tname = SPUtil.getString("testName");
        // A saved test address takes priority; the current Config.serverIp is shown only when
        // nothing was saved.
        if (TextUtils.isEmpty(tip)) {
            tip = Config.serverIp;
        }
        ipEditText.setText(tip);
        nameEditText.setText(tname);

        if (!TextUtils.isEmpty(ipEditText.getText().toString())) {
            CharSequence text = ipEditText.getText().toString();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
    }

    @Override public void onItemClick(View itemView, int position, int type) {
        itemSelected = true;
        // Only the address field is replaced; the name field keeps whatever it held.
        ipEditText.setText(serviceAddresses.get(position).getServiceIP());
        if (!TextUtils.isEmpty(ipEditText.getText().toString())) {
            CharSequence text = ipEditText.getText().toString();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
    }

    class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {

        /**
         * Keeps the caller's list reference, so getItemCount reflects later changes made to that
         * list.
         */
        List<String> items;

        public TextAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String item = items.get(position);
        }

        @Override
        public TextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item, null, false);

            return new ViewHolder(root);
        }

        @Override
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {

        }

        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {

        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

        }

        @Override
        public int getItemViewType(int position) {
            return -1;
        }

        @Override
        public void setHasStableIds(boolean hasStableIds) {

        }

        @Override
        public long getItemId(int position) {
            return -1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public int clickCount = 0;
            Button button;

            public ViewHolder(View root) {
                super(root);
                button = root.findViewById(R.id.button);
                clickCount++;
            }
        }
    }
}
