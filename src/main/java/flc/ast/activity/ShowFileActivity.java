/*
 * Shows the contents of one folder inside the app's "appDecompression" directory, named by the
 * "title" extra, in a list, and lets the user browse into subfolders, open PNG images and MP4
 * videos, and delete or rename entries. The folder shown is held in path, while oldpath keeps the
 * starting folder; moving down appends a name to path and moving back strips one segment until
 * path equals oldpath again. A long press turns on selection mode, and item taps then toggle the
 * selected flags on the shared list. isRename recounts those flags into selnum, which decides
 * whether the rename and delete buttons act.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jieya.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.adapter.ShowFileAdapter;
import flc.ast.bean.FileItem;
import flc.ast.databinding.ActivityShowFileBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ShowFileActivity extends BaseAc<ActivityShowFileBinding> implements OnItemLongClickListener {
    /**
     * Rename dialog; it is built anew on each rename and its buttons report back through
     * onClickCallback.
     */
    private Dialog myEditDialog3;
    /**
     * Folder currently shown; initData appends the title before the first listing.
     */
    private String path = PathUtils.getInternalAppFilesPath() + "/appDecompression";
    /**
     * Starting folder, set once in initData; back navigation stops here and closes the screen
     * instead.
     */
    private String oldpath;
    private Intent intent;
    private ShowFileAdapter showFileAdapter;
    private List<FileItem> list = new ArrayList<>();
    private EditText renametext;
    /**
     * Number of selected items as of the last isRename call; delete needs at least one and rename
     * exactly one.
     */
    private int selnum;
    /**
     * True while selection mode is on; item taps then toggle selection instead of opening the
     * entry.
     */
    private boolean isLong;

    /**
     * 长按后重命名布局
     */
    private void EditDialog3() {
        // The dialog is sized to 90% of the screen width and centred, and both text views route
        // their clicks to this activity's click callback.
        myEditDialog3 = new Dialog(mContext, R.style.DialogRemoveStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myEditDialog3.setContentView(inflate);
        Window window = myEditDialog3.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (metrics.widthPixels * 0.9F);
        TextView cancel = inflate.findViewById(R.id.tvDialogRenameCancel);
        TextView confirm = inflate.findViewById(R.id.tvDialogRenameRight);
        renametext = inflate.findViewById(R.id.etDialogRenameText);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        myEditDialog3.show();
    }

    /**
     * Leaves selection mode by hiding the action bar and making the adapter redraw without
     * selection marks; the selected flags themselves are left as they are.
     */
    private void cancelLong() {
        mDataBinding.llLongSelect.setVisibility(View.GONE);
        isLong = false;
        showFileAdapter.selectMode = false;
        showFileAdapter.notifyDataSetChanged();
    }

    /**
     * 判断是否可以重命名
     */
    private void isRename() {
        // Recounts selected items from scratch so selnum always matches the list; the rename
        // button is enabled and drawn black only for exactly one selection, and greyed otherwise.
        selnum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).selected) {
                selnum++;
            }
        }
        if (selnum == 1) {
            mDataBinding.tvDeCompressReName.setEnabled(true);
            mDataBinding.tvDeCompressReName.setTextColor(Color.BLACK);
        } else {
            mDataBinding.tvDeCompressReName.setEnabled(false);
            mDataBinding.tvDeCompressReName.setTextColor(getResources().getColor(R.color.dialog_text_lin));
        }
    }

    /**
     * 记录文件重命名
     */
    //文件重命名
    private void recordrename() {
        // The typed name gets the old extension appended, taken from the last dot: selecting
        // "clip.mp4" and entering "new" gives "new.mp4", while a name with no dot keeps the text
        // as typed.
        String s = renametext.getText().toString();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).selected) {
                if (list.get(i).name.contains(".")) {
                    s += list.get(i).name.substring(list.get(i).name.lastIndexOf("."));
                }
                // The file on disk is renamed first; only if that worked are the shown name and
                // path updated to match. The item is no longer selected afterwards.
                if (FileUtils.rename(path + "/" + list.get(i).name, s)) {
                    list.get(i).name = s;
                    list.get(i).path = path + "/" + s;
                }
                list.get(i).selected = false;
            }
        }
        // Recounting after the flags are cleared leaves selnum at 0, so rename and delete are
        // disabled until something is selected again.
        isRename();
        showFileAdapter.setList(list);
    }

    /**
     * 记录文件删除
     */
    private void recorealldelete() {
        // Matches are gathered first and removed after the loop, so the list is not changed while
        // its indices are walked; each file is deleted by name under the current folder.
        List<FileItem> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).selected) {
                list2.add(list.get(i));
                FileUtils.delete(path + "/" + list.get(i).name);
            }
        }
        list.removeAll(list2);
        showFileAdapter.setList(list);
    }

    /**
     * 设置数据
     */
    private void setData(String rootpath) {
        // Rebuilds the shared list for rootpath and hands it to the adapter; every navigation step
        // calls this with the new path.
        list.clear();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<File> files = FileUtils.listFilesInDir(rootpath);

        for (File file : files) {
            FileItem item = new FileItem();
            item.name = file.getName();
            item.path = file.getPath();
            // The date shown is the moment of listing, not the file's own time.
            item.date = TimeUtils.getNowString(format);//当前时间
            item.term = FileUtils.getSize(file.getPath());//文件大小
            String itemPath = rootpath + "/" + file.getName();
            // Counts the entries inside this item; taps only descend into items whose count is
            // above zero, so empty folders are not opened.
            item.childCount = FileUtils.listFilesInDir(itemPath).size();
            list.add(item);
        }

        showFileAdapter.setList(list);
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.container);
        mDataBinding.ivShowFileBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                if (oldpath.equals(path)) {
                    finish();
                } else {
                    //截取最后一个/的前面路径
                    int i = path.lastIndexOf("/");
                    path = path.substring(0, i);
                    setData(path);
                }
            }
        });
        mDataBinding.tvDeCompressAllSel.setOnClickListener(this);
        mDataBinding.tvDeCompressReName.setOnClickListener(this);
        mDataBinding.tvDeCompressDelete.setOnClickListener(this);
        mDataBinding.tvDeCompressCancel.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvShowFile.setLayoutManager(manager);
        showFileAdapter = new ShowFileAdapter();
        mDataBinding.rvShowFile.setAdapter(showFileAdapter);
        // Taps arrive in onItemClickCallback and long presses in onItemLongClick, both on this
        // activity.
        showFileAdapter.setOnItemClickListener(this);
        showFileAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void initData() {
        //点击文件夹，显示目录
        String title = getIntent().getStringExtra("title");
        //拼接路径，再把路径集合清空
        path = path + "/" + title;
        oldpath = path;
        setData(path);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_show_file;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvDeCompressDelete:
                // Selection mode is left before deleting, and a toast is shown when nothing is
                // counted as selected.
                if (selnum > 0) {
                    cancelLong();
                    recorealldelete();
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.toast_sel_file));
                }
                break;
            case R.id.tvDeCompressAllSel:
                //全选\反选
                String s = mDataBinding.tvDeCompressAllSel.getText().toString();
                // The button's current label decides the direction: showing the select-all text
                // selects everything and switches the label, otherwise everything is cleared and
                // the label switches back.
                if (s.equals(getResources().getString(R.string.decompress_long_allselect))) {
                    mDataBinding.tvDeCompressAllSel.setText(getResources().getString(R.string.decompress_long_noallselect));
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).selected = true;
                    }
                } else {
                    mDataBinding.tvDeCompressAllSel.setText(getResources().getString(R.string.decompress_long_allselect));
                    //清空
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).selected = false;
                    }
                }
                showFileAdapter.setList(list);
                isRename();
                break;
            case R.id.tvDeCompressCancel:
                cancelLong();
                // Cancelling also resets the select-all label and clears every flag, so the next
                // selection starts empty.
                mDataBinding.tvDeCompressAllSel.setText(getResources().getString(R.string.decompress_long_allselect));
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).selected = false;
                }
                showFileAdapter.setList(list);
                break;
            case R.id.tvDeCompressReName:
                //重命名操作
                if (selnum == 1) {
                    cancelLong();
                    EditDialog3();
                }
                break;
            case R.id.tvDialogRenameCancel:
                //重命名取消
                myEditDialog3.dismiss();
                break;
            case R.id.tvDialogRenameRight:
                myEditDialog3.dismiss();
                recordrename();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (isLong) {
            // In selection mode a tap flips the item's flag and recounts selnum, so the rename
            // button follows the current selection.
            if (showFileAdapter.getItem(position).selected) {
                showFileAdapter.getItem(position).selected = false;
            } else {
                showFileAdapter.getItem(position).selected = true;
            }
            isRename();
            showFileAdapter.notifyDataSetChanged();
        } else {
            //适配点击事件
            String filename = showFileAdapter.getItem(position).name;
            // The extension check takes the last four characters and is case-sensitive: "a.png"
            // has length 5 and gives ".png"; names of four characters or fewer skip the check and
            // are treated as folders.
            if (filename.length() > 4) {
                if (filename.substring(filename.length() - 4).equals(".png")) {
                    intent = new Intent(mContext, ShowPicActivity.class);
                    intent.putExtra("path", showFileAdapter.getItem(position).path);
                    startActivity(intent);
                } else if (filename.substring(filename.length() - 4).equals(".mp4")) {
                    intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("path", showFileAdapter.getItem(position).path);
                    intent.putExtra("title", filename);
                    startActivity(intent);
                } else {
                    // Anything that is neither PNG nor MP4 is entered as a folder, but only when
                    // it holds entries.
                    if (list.get(position).childCount > 0) {
                        path = path + "/" + filename;
                        setData(path);
                    }
                }
            } else {
                if (list.get(position).childCount > 0) {
                    path = path + "/" + filename;
                    setData(path);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // A long press only turns on selection mode; it selects nothing by itself.
        mDataBinding.llLongSelect.setVisibility(View.VISIBLE);
        isLong = true;
        showFileAdapter.selectMode = true;
        showFileAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //只有返回键在子目录中返回上一级
        if (keyCode != KeyEvent.KEYCODE_BACK || oldpath.equals(path)) {
            return super.onKeyDown(keyCode, event);
        }
        // One level up works as in the back button handler; super is not called, so the activity
        // stays open.
        int i = path.lastIndexOf("/");
        path = path.substring(0, i);
        setData(path);
        return false;
    }
}
