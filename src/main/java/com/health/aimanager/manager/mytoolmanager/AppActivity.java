/*
 * Lists every installed package in a searchable RecyclerView and offers actions on each one.
 * onCreate shows a loading dialog and starts a BackgroundTask. Its doInBackground calls getAllApk
 * to fill allApps, and its onPostExecute dismisses the dialog and attaches an ApkAdapter over that
 * list. The search box swaps the adapter's list through filteredList, and filteredApps holds the
 * list the adapter was last given. Tapping a card opens a single-choice dialog. Confirming it
 * launches the app, asks the system to uninstall it, copies its package name, writes its APK to
 * external storage, opens its system details page or shares the APK.
 */
package com.health.aimanager.manager.mytoolmanager;

import androidx.core.view.MenuItemCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.iletter.R;
import com.tapadoo.alerter.Alerter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import appcore.AppInfo;
import task.BackgroundTask;

import util.StorageUtil;
import util.LoadingDialogUtil;

public class AppActivity extends AppCompatActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds one AppInfo per installed package, in the order getInstalledPackages returned them; it
     * is the unfiltered list that an empty query restores.
     */
    public final ArrayList<AppInfo> allApps = new ArrayList<>();
    public AppActivity.ApkAdapter adapter;
    public final List<AppInfo> cachedApps = new ArrayList<>();
    public final List<AppInfo> backupApps = new ArrayList<>();
    /**
     * Stays null until onPostExecute runs; the extraction action looks entries up here by adapter
     * position.
     */
    public ArrayList<AppInfo> filteredApps;
    public int pendingCount;
    /**
     * filter compares this list's size with allApps to know whether loading has finished.
     */
    public List<PackageInfo> packageInfos;

    /**
     * Static route to readFile for the anonymous extraction task; returns null when the file
     * cannot be read.
     */
    public static byte[] readFileBytes(AppActivity appActivity, String str) {
        return appActivity.readFile(str);
    }

    /**
     * Creates directory str and its parents if needed, deletes any existing file named str2 there,
     * then writes all of bArr. Errors are printed, not thrown, so the caller must check the result
     * itself, as the extraction task does by comparing lengths.
     */
    public static void saveFile(byte[] bArr, String str, String str2) {
        FileOutputStream fileOutputStream = null;
        OutputStream outputStream = null;
        try {
            File file = new File(str);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(str, str2);
            if (file2.exists()) {
                file2.delete();
            }
            fileOutputStream = new FileOutputStream(file2);
            outputStream = new BufferedOutputStream(fileOutputStream);
            outputStream.write(bArr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered wrapper first flushes its buffer into the file; the later close
            // of fileOutputStream finds that stream already closed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.appbarColor).init();

        toolbar.setTitle(getString(R.string.应用管理));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //启用toolbar上的返回ImageButton
        getSupportActionBar().setHomeButtonEnabled(true); //启用toolbar上的返回ImageButton
        toolbar.setNavigationOnClickListener(v -> AppActivity.this.onNavigationClick(v));

        // Keeps up to 9999 off-screen item views cached instead of sending them back for
        // rebinding.
        rv.setItemViewCacheSize(9999);

        // Stays up until onPostExecute dismisses it through the static LoadingDialogUtil.dialog
        // field.
        LoadingDialogUtil.LoadingDialog(this);

        new BackgroundTask(this) {
            @Override
            public void doInBackground() {
                AppActivity.this.getAllApk();
            }

            @Override
            public void onPostExecute() {
                LoadingDialogUtil.dialog.dismiss();

                // Animates the layout change as the list first appears.
                TransitionManager.beginDelayedTransition(root, new AutoTransition());
                adapter = new ApkAdapter(allApps);
                // Shares the same list object as allApps rather than a copy.
                filteredApps = allApps;
                rv.setAdapter(adapter);
            }
        }.execute();
    }

    /**
     * For each package it records the label, versionName, icon, size in bytes of the base APK at
     * sourceDir, package name and APK path. It appends to allApps, so each extra call adds a
     * duplicate of every entry.
     */
    public void getAllApk() {
        packageInfos = getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            ApplicationInfo ai = info.applicationInfo;
            allApps.add(new AppInfo(ai.loadLabel(getPackageManager()).toString(), info.versionName,
                    ai.loadIcon(getPackageManager()), new File(ai.sourceDir).length(), info.packageName, ai.sourceDir));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_app, menu);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.app_bar_search));
        searchView.setQueryHint(getString(R.string.请输入关键字));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // A non-empty query filters; clearing the box hands the full list back to the
                // adapter.
                if (!TextUtils.isEmpty(newText)) {
                    filter(newText);
                } else {
                    adapter.filteredList(allApps);
                    filteredApps = allApps;
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Keeps the apps whose name contains the query, ignoring case; for example "cal" matches
     * "Calculator". While packageInfos is null or allApps is still shorter than it, the adapter is
     * left unchanged and filteredApps is left as a new empty list.
     */
    public void filter(String text) {
        filteredApps = new ArrayList<>();
        if (packageInfos != null && allApps.size() == packageInfos.size()) {
            for (int i = 0; i < allApps.size(); i++) {
                if (allApps.get(i).getAppName().toLowerCase().contains(text.toLowerCase())) {
                    filteredApps.add(allApps.get(i));
                }
            }
            adapter.filteredList(filteredApps);
            filteredApps.size();
        }
    }

    public void sendFile(File file) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("*/*");

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(AppActivity.this, "com.health.aimanager.iletter.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Reads the whole file into memory in 1000-byte chunks and returns it; any IOException,
     * including a missing file, makes the result null.
     */
    public final byte[] readFile(String file) {
        try {
            File fileData = new File(file);
            FileInputStream fis = new FileInputStream(fileData);
            ByteArrayOutputStream o = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                o.write(b, 0, n);
            }
            fis.close();
            o.close();
            return o.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * apps is the list currently shown; filteredList replaces it, and each position refers to an
     * index in it.
     */
    public class ApkAdapter extends RecyclerView.Adapter<ApkAdapter.ApkViewHolder> {
        public List<AppInfo> apps;

        public ApkAdapter(List<AppInfo> apps) {
            this.apps = apps;
        }

        @androidx.annotation.NonNull
        @Override
        public ApkAdapter.ApkViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the item XML's root layout params, so full width
            // and wrap-content height are set by hand below.
            View view = inflater.inflate(R.layout.item_apk, null);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            return new ApkAdapter.ApkViewHolder(view);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@androidx.annotation.NonNull ApkAdapter.ApkViewHolder holder,
                final int position) {
            // Child views are looked up by id on every bind, because the holder stores none.
            View itemView = holder.itemView;

            MaterialCardView cardview1 = itemView.findViewById(R.id.cardview1);
            ImageView img_icon = itemView.findViewById(R.id.img_icon);
            TextView song = itemView.findViewById(R.id.song);
            TextView packagename = itemView.findViewById(R.id.packagename);
            TextView size = itemView.findViewById(R.id.size);


            song.setText(apps.get(position).getAppName());
            packagename.setText("V " + apps.get(position).getAppVersion());
            img_icon.setImageDrawable(apps.get(position).getAppIcon());
            //格式化 double
            DecimalFormat df = new DecimalFormat("0.00");
            // Converts bytes to MB, e.g. 5242880 / 1024 / 1024 = 5.00, which shows as "5.00MB".
            double getAppSizeByDouble = (apps.get(position).getAppSize() / 1024.0) / 1024.0;
            // Sizes below 1 MB show in KB, e.g. 512000 gives "500.00KB".
            size.setText(getAppSizeByDouble >= 1 ? df.format(getAppSizeByDouble) + "MB" : df.format(getAppSizeByDouble * 1024) + "KB");

            // The lambda captures the position at bind time, and the dialog acts on that index.
            cardview1.setOnClickListener(v -> showActionDialog(position, v));
        }

        /**
         * Shows six actions with the fourth (APK extraction, index 3) pre-checked. Picking a row
         * does nothing by itself because its listener is null; only the positive button acts, and
         * it reads whichever row is checked.
         */
        private void showActionDialog(final int position, final View v) {
            CharSequence[] dialogItem = {getString(R.string.打开软件), getString(R.string.卸载软件), getString(R.string.复制包名), getString(R.string.提取APK), getString(R.string.软件详情), getString(R.string.分享软件)};
            int index = 3;
            AlertDialog dialog = new MaterialAlertDialogBuilder(AppActivity.this)
                    .setPositiveButton(R.string.确定, (dialogInterface, which) -> onActionSelected(position, v, dialogInterface, which))
                    .setNegativeButton(R.string.取消, null)
                    .setSingleChoiceItems(dialogItem, index, null)
                    .create();
            dialog.setTitle(apps.get(position).getAppName());
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            DisplayMetrics d = getResources().getDisplayMetrics();
            // Sets the dialog to nine tenths of the screen width, dividing first: 1080 px gives
            // 108 * 9 = 972, and 1079 gives 107 * 9 = 963.
            lp.width = (d.widthPixels / 10) * 9;
            dialog.getWindow().setAttributes(lp);
        }

        /**
         * Maps the checked row to an action: 0 launch, 1 uninstall prompt, 2 copy package name, 3
         * extract APK, 4 system details, 5 share. Each action swallows its own exceptions, so a
         * failure shows nothing to the user.
         */
        private void onActionSelected(final int position, final View v, DialogInterface dialog, int which) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            ListView lv = alertDialog.getListView();
            int pos = lv.getCheckedItemPosition();
            if (pos != ListView.INVALID_POSITION) {
                if (pos == 0) {
                    try {
                        // getLaunchIntentForPackage returns null for a package with no launcher
                        // entry; the Intent copy constructor then throws, and the catch absorbs
                        // it.
                        startActivity(new Intent(getPackageManager()
                                .getLaunchIntentForPackage(apps.get(position).getAppPackageName())));  //跳转指定包名的界面
                    } catch (Exception ignore) {
                    }
                }
                if (pos == 1) {
                    try {
                        // ACTION_DELETE with a package: URI asks the system to show its uninstall
                        // prompt for that app.
                        startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", apps.get(position).getAppPackageName(), null)));
                    } catch (Exception ignore) {
                    }
                }
                if (pos == 2) {
                    try {
                        ClipboardManager cmb = (ClipboardManager) v.getContext().getSystemService(CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("clipboard", apps.get(position).getAppPackageName());//把text设置到ClipData中
                        cmb.setPrimaryClip(mClipData);//通过ClipboardManager将ClipData复制到粘贴板
                        // Casts the view's context to Activity so Alerter can attach its success
                        // banner there.
                        Alerter.create((Activity) v.getContext()).setTitle(R.string.复制成功).setText(R.string.已成功将内容复制到剪切板).setBackgroundColorInt(getResources().getColor(R.color.success)).show();
                    } catch (Exception ignore) {
                    }
                }
                if (pos == 3) {
                    try {
                        LoadingDialogUtil.LoadingDialog(AppActivity.this);
                        new BackgroundTask(AppActivity.this) {
                            // Set in doInBackground and read in onPostExecute. It stays false when
                            // the read returns null or the written length does not match.
                            private volatile boolean saved;

                            @Override
                            public void doInBackground() {
                                byte[] data = AppActivity.readFileBytes(AppActivity.this, filteredApps.get(position).getApkPath());
                                // Saves under fixed subfolders of the external storage root as
                                // "name-version.apk", e.g. "Notes-1.2.apk".
                                String dir = StorageUtil.getExternalStorageDir().concat("/万能检讨书/" + "应用管理" + "/安装包/");
                                String name = filteredApps.get(position).getAppName() + "-" + filteredApps.get(position).getAppVersion() + ".apk";
                                if (data != null) {
                                    AppActivity.saveFile(data, dir, name);
                                    File out = new File(dir, name);
                                    // The copy counts as saved only if the file on disk is exactly
                                    // as long as the bytes read; a partial file is deleted and no
                                    // banner is shown.
                                    saved = out.length() == data.length;
                                    if (!saved) {
                                        out.delete();
                                    }
                                }
                            }

                            @Override
                            public void onPostExecute() {
                                LoadingDialogUtil.dialog.dismiss();
                                if (!saved) {
                                    return;
                                }

                                // Rebuilds the same directory and file name that doInBackground
                                // used so the banner shows the saved path.
                                Alerter.create(AppActivity.this).setTitle(R.string.提取成功).setText(getString(R.string.已保存到) + StorageUtil.getExternalStorageDir().concat("/万能检讨书/" + "应用管理" + "/安装包/") + filteredApps.get(position).getAppName() + "-" + filteredApps.get(position).getAppVersion() + ".apk").setBackgroundColorInt(getResources().getColor(R.color.success)).show();
                            }
                        }.execute();
                    } catch (Exception ignore) {
                    }
                }
                if (pos == 4) {
                    try {
                        // Opens the system settings details page for the package.
                        startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", apps.get(position).getAppPackageName(), null)));
                    } catch (Exception ignore) {
                    }
                }
                if (pos == 5) {
                    try {
                        // Shares the installed APK straight from its source path without copying
                        // it first.
                        sendFile(new File(apps.get(position).getApkPath()));
                    } catch (Exception ignore) {
                    }
                }
            }
        }

        /**
         * Replaces the list reference and redraws every row, since no finer change notification is
         * sent.
         */
        public void filteredList(ArrayList<AppInfo> filteredList) {
            apps = filteredList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public class ApkViewHolder extends RecyclerView.ViewHolder {
            public ApkViewHolder(@androidx.annotation.NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
