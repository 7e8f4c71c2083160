/*
 * Recovers pictures from thumbnail cache folders. initData lists the non-empty files in each
 * CACHE_DIRS folder, sorts them newest first and builds the flat data list of day headers and rows
 * of up to four pictures that the adapter shows. Tapping a header toggles every picture under it,
 * while onPicClick either toggles one picture and recomputes each header's all-checked flag or
 * opens the picture in a viewer. The recover button copies the checked pictures into RECOVERY_DIR
 * and reports how many were copied.
 */
package com.health.aimanager.manager.filemanager.picturerecovery;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import torredor.BaseAdapter2;
import torredor.WaveAnimation;

/**
 * Picture recovery: the pictures left in the thumbnail caches, grouped by day (newest first) in
 * rows of four; the selected ones are copied back to RECOVERY_DIR.
 */
public class PictureRecoveryActivity extends BaseFragmentActivity implements View.OnClickListener, PictureRecoveryAdapter.OnPicClickListener {

    /** Cache folders (relative to the external storage) that keep copies of pictures. */
    public static final String[] CACHE_DIRS = {"DCIM/.thumbnails", "Pictures/.thumbnails", ".thumbnails"};
    /**
     * Relative to external storage; recoverSelected creates it when needed.
     */
    public static final String RECOVERY_DIR = "DCIM/恢复的图片";

    /**
     * Flat list in display order: each PictureDateHeader is followed by its WaveAnimation rows,
     * which are also its sub-items, so both lists must hold the same rows.
     */
    public List<MultiItemEntity> data = new ArrayList<>();
    public PictureRecoveryAdapter adapter;
    public TextView recoverButton;

    @Override
    public int getContentViewId() {
        return R.layout.picturerecovery_activity_9;
    }

    @Override
    public void doSomeThingBeforeSetContentView() {
    }

    @Override
    public void initView() {
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
        recoverButton = findViewById(R.id.picturerecovery_layoutid_recover_9);
        recoverButton.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.picturerecovery_layoutid_list_9);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PictureRecoveryAdapter(data);
        adapter.setOnPicClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Only header clicks act; the header's new state is pushed to every picture in
                // every row under it, so a header over 6 pictures checks or unchecks all 6.
                Object item = data.get(position);
                if (item instanceof PictureDateHeader) {
                    PictureDateHeader header = (PictureDateHeader) item;
                    header.allChecked = !header.allChecked;
                    for (WaveAnimation row : header.getSubItems()) {
                        for (BaseAdapter2 picture : row.pictures) {
                            picture.checked = header.allChecked;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        List<File> files = new ArrayList<>();
        for (String dir : CACHE_DIRS) {
            // listFiles returns null for a missing folder, which is then skipped; zero-length
            // files are dropped because there is nothing in them to copy.
            File[] found = new File(root, dir).listFiles();
            if (found != null) {
                for (File file : found) {
                    if (file.isFile() && file.length() > 0) {
                        files.add(file);
                    }
                }
            }
        }
        // Sorting newest first puts all files of one day next to each other, and the grouping loop
        // below relies on that.
        File[] sorted = files.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.CHINA);
        PictureDateHeader header = null;
        WaveAnimation row = null;
        for (File file : sorted) {
            String date = day.format(new Date(file.lastModified()));
            // A new header starts whenever the day string changes; resetting row makes that day's
            // first picture open a fresh row.
            if (header == null || !date.equals(header.date)) {
                header = new PictureDateHeader();
                header.date = date;
                header.setExpanded(true);
                data.add(header);
                row = null;
            }
            // A row holds at most four pictures: 9 pictures on one day give rows of 4, 4 and 1.
            if (row == null || row.pictures.size() == 4) {
                row = new WaveAnimation();
                header.addSubItem(row);
                data.add(row);
            }
            row.pictures.add(new BaseAdapter2(file.getAbsolutePath(), time.format(new Date(file.lastModified()))));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPicClick(BaseAdapter2 picture, boolean isChecked) {
        // isChecked picks the action, not a new state: true toggles the selection, false opens the
        // picture.
        if (isChecked) {
            picture.checked = !picture.checked;
            // Every header is recomputed, not only the one that owns the picture; a header is
            // all-checked only when each picture in its rows is checked.
            for (MultiItemEntity item : data) {
                if (item instanceof PictureDateHeader) {
                    PictureDateHeader header = (PictureDateHeader) item;
                    boolean all = true;
                    for (WaveAnimation row : header.getSubItems()) {
                        for (BaseAdapter2 one : row.pictures) {
                            all &= one.checked;
                        }
                    }
                    header.allChecked = all;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(this, "com.health.aimanager.iletter.fileprovider", new File(picture.path))
                        : Uri.fromFile(new File(picture.path)), "image/*");
                // The read grant lets the viewer app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Any failure, such as no viewer app or a path outside the provider's configured
                // paths, is caught here and nothing opens.
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /** Copies the selected pictures into RECOVERY_DIR; returns how many were copied. */
    public final int recoverSelected() {
        File target = new File(Environment.getExternalStorageDirectory(), RECOVERY_DIR);
        // If the folder cannot be created, each copy below fails and the count stays 0.
        target.mkdirs();
        int count = 0;
        for (MultiItemEntity item : data) {
            if (item instanceof WaveAnimation) {
                for (BaseAdapter2 picture : ((WaveAnimation) item).pictures) {
                    if (picture.checked) {
                        File source = new File(picture.path);
                        // A name with no dot gets ".jpg" appended, so "123456" becomes
                        // "123456.jpg"; a file of the same name already in RECOVERY_DIR is
                        // overwritten.
                        String name = source.getName().contains(".") ? source.getName() : source.getName() + ".jpg";
                        if (copy(source, new File(target, name))) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Copies in 8 KB chunks until read returns -1 at end of stream; any IOException, such as a
     * missing source or an unwritable target, gives false, and try-with-resources closes both
     * streams either way.
     */
    public static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.filemanager_layout_allfie_back_1) {
            finish();
        } else if (v.getId() == R.id.picturerecovery_layoutid_recover_9) {
            int count = recoverSelected();
            // A count of 0 covers both nothing selected and every copy failing; both show the
            // picturerecovery_choose_9 message.
            Toast.makeText(this, count == 0 ? getString(R.string.picturerecovery_choose_9)
                    : getString(R.string.picturerecovery_done_9, count), Toast.LENGTH_SHORT).show();
        }
    }
}
