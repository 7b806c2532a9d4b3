/*
 * Lists ZIP and RAR archives found on the device and extracts a chosen one into a named folder
 * under the app's files directory, and keeps a saved list of past extractions that can be opened,
 * copied out, renamed or deleted. Two tabs share one screen: the archive tab needs the
 * manage-external-storage permission and loads through getZipData, and the record tab loads
 * through getRecordData. Tapping a row stores its index in SelectPosition and then opens a bottom
 * dialog. The dialog buttons reach onClickCallback, which calls decompress, recorddown,
 * recordrename or recoredelete. Extraction and copying run through RxUtil, with the work done in
 * doBackground and the UI updated in accept.
 */
package flc.ast.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;

import flc.ast.activity.ShowFileActivity;
import flc.ast.adapter.RecordAdapter;
import flc.ast.adapter.ZipAdapter;
import flc.ast.bean.RecordBean;
import flc.ast.databinding.FragmentDecompressBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class DeCompressFragment extends BaseNoModelFragment<FragmentDecompressBinding> {
    /**
     * Folder-name field of the extract dialog; it is replaced each time EditDialog1 builds a new
     * dialog and is read when the confirm button is tapped.
     */
    private EditText text;
    /**
     * Name field of the rename dialog; recordrename reads it after EditDialog3 has set it.
     */
    private EditText renametext;
    /**
     * Each dialog field holds the most recently built dialog, and the cancel and confirm branches
     * of onClickCallback dismiss that instance.
     */
    private Dialog myEditDialog;
    private Dialog myEditDialog2;
    private Dialog myEditDialog3;
    private ZipAdapter zipAdapter;
    /**
     * Archives from the last non-empty scan, which decompress indexes with SelectPosition; an
     * empty scan leaves the old entries in place and only hides the list.
     */
    private List<MediaInfo> listZip = new ArrayList<>();

    /**
     * Both adapters' item clicks write this. Decompress reads it as an index into listZip, and the
     * record dialog actions read it as an index into listRecord; a record's edit icon sets it to
     * its own row.
     */
    private int SelectPosition;
    private RecordAdapter recordAdapter;
    /**
     * In-memory copy of the records saved through SPUtil; every change is written back with the
     * same list type used to read it.
     */
    private List<RecordBean> listRecord = new ArrayList<>();
    /**
     * Root folder for extracted output. Each record's folder is this path plus the record name,
     * e.g. a name of "docs" maps to ".../appDecompression/docs".
     */
    private String path = PathUtils.getInternalAppFilesPath() + "/appDecompression/";
    /**
     * Target root for recorddown; a copied folder keeps its record name below this path.
     */
    private String downpath = PathUtils.getInternalAppFilesPath() + "/appDown/";

    /**
     * Archive being extracted. It is set on the calling thread before the background work starts
     * and is read again in accept to fill the record's path.
     */
    private File fileByPath;
    private Intent intent;

    @Override
    public int onCreate() {
        return R.layout.fragment_decompress;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.container);

        mDataBinding.tvDecompressFilter.setOnClickListener(this);
        mDataBinding.tvDecompressRecord.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvDecompressList.setLayoutManager(manager);
        zipAdapter = new ZipAdapter();
        mDataBinding.rvDecompressList.setAdapter(zipAdapter);
        // Both adapters pass row taps to onItemClickCallback, which tells them apart by comparing
        // the adapter reference.
        zipAdapter.setOnItemClickListener(this);

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvDecompressRecord.setLayoutManager(manager2);
        recordAdapter = new RecordAdapter();
        mDataBinding.rvDecompressRecord.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this);
        // The edit icon opens the record sheet for its own row, even before that row was tapped.
        recordAdapter.addChildClickViewIds(R.id.ivDecompressItemEdit);
        recordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SelectPosition = position;
                EditDialog2();
            }
        });

    }

    @Override
    public void initData() {
        // Restores saved records at startup; a missing value stays null, and then the list is left
        // empty.
        List<RecordBean> saved = SPUtil.getObject(mContext, new TypeToken<List<RecordBean>>() {
        }.getType());
        if (saved != null) listRecord.addAll(saved);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening or returning to the screen with the permission granted always switches to the
        // archive tab and runs a new scan. Without the permission, nothing changes here.
        if (StkPermissionHelper.hasGrantManageExternalStoragePermission(mContext)) {
            mDataBinding.llDecompressPermission.setVisibility(View.GONE);

            mDataBinding.tvDecompressFilter.setBackgroundResource(R.drawable.shape_decompress_text_bg);
            mDataBinding.tvDecompressRecord.setBackground(null);
            mDataBinding.tvDecompressFilter.setTextColor(Color.WHITE);
            mDataBinding.tvDecompressRecord.setTextColor(Color.BLACK);
            mDataBinding.rvDecompressRecord.setVisibility(View.GONE);
            getZipData();
        }
    }

    @Override
    public int getPageType() {
        return 2;
    }

    /**
     * Builds a full-width dialog pinned to the bottom; its confirm button leads to decompress with
     * the typed folder name.
     */
    private void EditDialog1() {//压缩文件点击弹框
        myEditDialog = new Dialog(mContext, R.style.DialogRemoveStyle);
        @SuppressLint("InflateParams") View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_decompress, null);
        myEditDialog.setContentView(view1);
        Window window = myEditDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        // A vertical offset of 0 dp keeps the dialog flush with the bottom edge.
        lp.y = SizeUtils.dp2px(0.0f);
        window.setAttributes(lp);
        text = view1.findViewById(R.id.etDecompressText);
        TextView tvDecompressDialogCancel = view1.findViewById(R.id.tvDecompressDialogCancel);
        TextView tvDecompressDialogRight = view1.findViewById(R.id.tvDecompressDialogRight);
        tvDecompressDialogCancel.setOnClickListener(this);
        tvDecompressDialogRight.setOnClickListener(this);
        myEditDialog.show();
    }

    /**
     * Bottom sheet with the copy, rename, delete and cancel actions, all of which act on
     * listRecord at SelectPosition.
     */
    private void EditDialog2() {//解压记录点击弹框
        myEditDialog2 = new Dialog(mContext, R.style.DialogRemoveStyle);
        @SuppressLint("InflateParams") View view2 = LayoutInflater.from(mContext).inflate(R.layout.dialog_decompress_record, null);
        myEditDialog2.setContentView(view2);
        Window window = myEditDialog2.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        lp.y = SizeUtils.dp2px(0.0f);
        window.setAttributes(lp);
        TextView tvDecompressRecordDialogDown = view2.findViewById(R.id.tvDecompressRecordDialogDown);
        TextView tvDecompressRecordDialogRename = view2.findViewById(R.id.tvDecompressRecordDialogRename);
        TextView tvDecompressRecordDialogDelete = view2.findViewById(R.id.tvDecompressRecordDialogDelete);
        TextView tvDecompressRecordDialogCancel = view2.findViewById(R.id.tvDecompressRecordDialogCancel);
        tvDecompressRecordDialogDown.setOnClickListener(this);
        tvDecompressRecordDialogRename.setOnClickListener(this);
        tvDecompressRecordDialogDelete.setOnClickListener(this);
        tvDecompressRecordDialogCancel.setOnClickListener(this);
        myEditDialog2.show();
    }

    /**
     * Centered rename dialog, about 90% of the screen width as computed here; its confirm button
     * runs recordrename.
     */
    private void EditDialog3() {
        //重命名弹框
        myEditDialog3 = new Dialog(mContext, R.style.DialogRemoveStyle);
        @SuppressLint("InflateParams") View view3 = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myEditDialog3.setContentView(view3);
        Window window = myEditDialog3.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.9f);
        TextView tvDialogRenameCancel = view3.findViewById(R.id.tvDialogRenameCancel);
        TextView tvDialogRenameRight = view3.findViewById(R.id.tvDialogRenameRight);
        renametext = view3.findViewById(R.id.etDialogRenameText);
        tvDialogRenameCancel.setOnClickListener(this);
        tvDialogRenameRight.setOnClickListener(this);
        myEditDialog3.show();

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SelectPosition = position;
        // An archive row opens the extract dialog, and a record row opens ShowFileActivity
        // directly without going through the action sheet.
        if (adapter == zipAdapter) {
            EditDialog1();//压缩包点击弹框
        } else if (adapter == recordAdapter) {//解压记录点击弹框、跳转页面
            intent = new Intent(mContext, ShowFileActivity.class);
            // The record name is passed as the "title" extra; it is the same name that forms the
            // record's folder under path.
            String titie = recordAdapter.getItem(position).name;
            intent.putExtra("title", titie);
            startActivity(intent);
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // The permission panel is shown first; the tab styling and the archive list change only
        // once onGranted runs.
        if (id == R.id.tvDecompressFilter) {
            mDataBinding.llDecompressPermission.setVisibility(View.VISIBLE);
            mDataBinding.ivDecompressNoData.setVisibility(View.GONE);
            getPermission();
        } else if (id == R.id.tvDecompressRecord) {
            mDataBinding.llDecompressPermission.setVisibility(View.GONE);
            mDataBinding.ivDecompressNoData.setVisibility(View.VISIBLE);

            mDataBinding.tvDecompressRecord.setBackgroundResource(R.drawable.shape_decompress_text_bg);
            mDataBinding.tvDecompressFilter.setBackground(null);
            mDataBinding.tvDecompressFilter.setTextColor(Color.BLACK);
            mDataBinding.tvDecompressRecord.setTextColor(Color.WHITE);
            mDataBinding.rvDecompressList.setVisibility(View.GONE);
            getRecordData();
        } else if (id == R.id.tvDialogRenameCancel) {
            myEditDialog3.dismiss();
        } else if (id == R.id.tvDecompressDialogCancel) {
            myEditDialog.dismiss();
        } else if (id == R.id.tvDecompressRecordDialogCancel) {
            myEditDialog2.dismiss();
        } else if (id == R.id.tvDecompressDialogRight) {
            String string = text.getText().toString();
            // Whitespace still passes this check, since only an empty string is rejected.
            if (!TextUtils.isEmpty(string)) {
                myEditDialog.dismiss();
                decompress(string);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.toast_edt_text));
            }

        } else if (id == R.id.tvDialogRenameRight) {
            // The rename dialog is closed first, and recordrename then acts on the row chosen
            // earlier.
            myEditDialog3.dismiss();
            recordrename();
        } else if (id == R.id.tvDecompressRecordDialogDown) {
            myEditDialog2.dismiss();
            recorddown();
        } else if (id == R.id.tvDecompressRecordDialogDelete) {
            myEditDialog2.dismiss();
            recoredelete();
        } else if (id == R.id.tvDecompressRecordDialogRename) {
            //重命名
            myEditDialog2.dismiss();
            EditDialog3();
        }
    }

    /**
     * 解压
     */
    private void decompress(String text) {
        showDialog(getResources().getString(R.string.toast_decompress));
        // Resolved on the calling thread so that the background task and accept both see the same
        // file.
        fileByPath = FileUtils.getFileByPath(listZip.get(SelectPosition).getPath());
        RxUtil.create(new RxUtil.Callback<List<File>>() {
            @Override
            public void doBackground(ObservableEmitter<List<File>> emitter) {
                // Example: with text "docs" the output folder is path + "docs", i.e.
                // ".../appDecompression/docs".
                String outPutZipPathSub = path + text;
                try {
                    // Checking runs before any file is written, so one bad entry stops the whole
                    // extraction. An archive that java.util.zip cannot open also throws here and
                    // takes the failure branch.
                    checkZipEntries(fileByPath.getPath(), outPutZipPathSub);
                    List<File> results = ZipUtils.unzipFile(fileByPath.getPath(), outPutZipPathSub);
                    emitter.onNext(results);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure nothing is emitted, so accept never runs and no record is added.
                    // The dialog and toast are handed to the main thread, and this worker ends.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        dismissDialog();
                        ToastUtils.showShort("发生错误:" + e.getMessage() + "，\n 解压失败！文件已加密或不可预料的压缩文件末端");
                    });
                }
            }

            @Override
            public void accept(List<File> files) {
                dismissDialog();
                // Shows the first message and stops when an existing record has the same archive
                // path. Until then, each record with a different path shows the second message, so
                // the last toast decides what the user sees.
                if (listRecord != null && listRecord.size() > 0) {
                    for (RecordBean recordBean : listRecord) {
                        if (recordBean.path.equals(fileByPath.getPath())) {
                            ToastUtils.showShort(getResources().getString(R.string.toast_decompress_suc1));
                            break;
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.toast_decompress_suc2));
                        }
                    }
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.toast_decompress_suc2));
                }

                // A new record is added whether or not the archive was extracted before, so one
                // archive can have several records, each with its own folder name.
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                RecordBean recordBean = new RecordBean();
                recordBean.name = text;
                recordBean.path = fileByPath.getPath();
                recordBean.date = TimeUtils.getNowString(timeFormat);
                recordBean.selected = false;
                listRecord.add(recordBean);
                // Saving before refreshing the adapter keeps the stored list and the screen in
                // step even if the user leaves right away.
                SPUtil.putObject(mContext, listRecord, new TypeToken<List<RecordBean>>() {
                }.getType());
                recordAdapter.setList(listRecord);
            }
        });
    }

    /**
     * Resolves where each entry would land under destDir and throws IOException for the first one
     * outside it. Example: with destDir ".../appDecompression/docs", the entry "../x" resolves to
     * ".../appDecompression/x" and is rejected.
     */
    private static void checkZipEntries(String zipPath, String destDir) throws IOException {
        String base = new File(destDir).getCanonicalPath();
        // The trailing separator stops a sibling such as ".../docs2" from matching the prefix
        // ".../docs".
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String target = new File(destDir, entry.getName()).getCanonicalPath();
                // An entry that resolves to the folder itself, such as "./", is allowed.
                if (!target.equals(base) && !target.startsWith(basePrefix)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
            }
        }
    }

    /**
     * Shows a progress dialog, queries the media store for ZIP and RAR documents in the
     * background, then fills listZip and switches between the list and the no-data image.
     */
    private void getZipData() {
        showDialog(getResources().getString(R.string.toast_decompress_zip));
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("application/zip");
        mimeTypes.add("application/x-rar-compressed");
        // The start time is used to keep the progress dialog on screen for at least 500 ms in
        // total.
        long startTime = System.currentTimeMillis();
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                //找到所有的Zip、Rar压缩文件
                List<MediaInfo> zipFiles = MediaLoader.loadDoc(mimeTypes);
                emitter.onNext(zipFiles);
            }

            @Override
            public void accept(List<MediaInfo> zipFiles) {
                long endTime = System.currentTimeMillis() - startTime;
                //进度框至少显示500毫秒
                if (endTime < 500) {
                    new Handler().postDelayed(() -> dismissDialog(), 500 - endTime);
                } else {
                    dismissDialog();
                }
                // A null or empty result shows the no-data image; listZip keeps its earlier
                // contents.
                if (zipFiles != null && zipFiles.size() > 0) {
                    listZip.clear();
                    listZip.addAll(zipFiles);
                    zipAdapter.setList(listZip);
                    mDataBinding.rvDecompressList.setVisibility(View.VISIBLE);
                    mDataBinding.llDecompressTip.setVisibility(View.VISIBLE);
                    mDataBinding.ivDecompressNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvDecompressList.setVisibility(View.GONE);
                    mDataBinding.llDecompressTip.setVisibility(View.GONE);
                    mDataBinding.ivDecompressNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Rebuilds listRecord from storage, replacing what is in memory, and shows either the list or
     * the no-data image.
     */
    private void getRecordData() {
        listRecord.clear();
        Type type = new TypeToken<List<RecordBean>>() {
        }.getType();
        List<RecordBean> recordBean = (List<RecordBean>) SPUtil.getObject(mContext, type);
        if (recordBean != null && recordBean.size() > 0) {
            listRecord.addAll(recordBean);
            recordAdapter.setList(listRecord);
            mDataBinding.rvDecompressRecord.setVisibility(View.VISIBLE);
            mDataBinding.ivDecompressNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvDecompressRecord.setVisibility(View.GONE);
            mDataBinding.ivDecompressNoData.setVisibility(View.VISIBLE);
        }
        // The tip strip belongs only to the archive tab, so it is hidden whether or not any
        // records exist.
        mDataBinding.llDecompressTip.setVisibility(View.GONE);
    }

    /**
     * Requests manage-external-storage access. On grant it applies the same archive-tab styling
     * and scan as onResume.
     */
    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_storage_permission2))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        mDataBinding.llDecompressPermission.setVisibility(View.GONE);

                        mDataBinding.tvDecompressFilter.setBackgroundResource(R.drawable.shape_decompress_text_bg);
                        mDataBinding.tvDecompressRecord.setBackground(null);
                        mDataBinding.tvDecompressFilter.setTextColor(Color.WHITE);
                        mDataBinding.tvDecompressRecord.setTextColor(Color.BLACK);
                        mDataBinding.rvDecompressRecord.setVisibility(View.GONE);
                        getZipData();
                    }

                    @Override
                    public void onDenied(boolean hasPermanentDenied) {
                        mDataBinding.llDecompressPermission.setVisibility(View.VISIBLE);
                    }
                }).request();
    }

    //下载
    private void recorddown() {
        // Copies the record's extracted folder out of the private area in the background; the
        // toast names downpath on success and shows a generic message on failure.
        showDialog(getResources().getString(R.string.toast_decompress_down));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Source and target both end in the record name, so the folder keeps its name
                // under downpath. Whether the copy worked is passed on.
                emitter.onNext(FileUtils.copy(path + listRecord.get(SelectPosition).name, downpath + listRecord.get(SelectPosition).name));
            }

            @Override
            public void accept(Boolean s) {
                dismissDialog();
                ToastUtils.showShort(s ? "已下载到：" + downpath : getResources().getString(R.string.toast_preview_def));
            }
        });

    }

    //重命名
    private void recordrename() {
        String s = renametext.getText().toString();
        // The stored name is changed only if the folder was renamed, so later lookups build path +
        // the new name.
        if (FileUtils.rename(path + listRecord.get(SelectPosition).name, s)) {
            listRecord.get(SelectPosition).name = s;
        }
        // The list is saved and redrawn even when the rename failed, in which case the old name is
        // written back unchanged.
        SPUtil.putObject(mContext, listRecord, new TypeToken<List<RecordBean>>() {
        }.getType());
        recordAdapter.setList(listRecord);
    }

    //删除
    private void recoredelete() {
        // The folder is deleted first, and then the record is removed at the same index, so the
        // index must still point at the intended row.
        FileUtils.delete(path + listRecord.get(SelectPosition).name);
        listRecord.remove(SelectPosition);
        SPUtil.putObject(mContext, listRecord, new TypeToken<List<RecordBean>>() {
        }.getType());
        // When no records remain, the list is hidden instead of being given an empty list, and the
        // no-data image is shown.
        if (listRecord.size() > 0) {
            recordAdapter.setList(listRecord);
        } else {
            mDataBinding.rvDecompressRecord.setVisibility(View.GONE);
            mDataBinding.ivDecompressNoData.setVisibility(View.VISIBLE);
        }
    }

}
