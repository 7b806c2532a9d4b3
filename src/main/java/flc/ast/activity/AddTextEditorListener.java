/*
 * Relays the editor's callbacks to the activity it was built with. Progress updates that
 * activity's dialog, and both success and failure dismiss the dialog before either opening the
 * preview or showing a toast.
 */
package flc.ast.activity;

import android.content.Intent;

import com.jieya.dongyan.R;

import VideoHandle.OnEditorListener;

import stark.common.basic.utils.ToastUtil;

/**
 * Follows the caption burn started by VideoAddTextActivity: shows its progress, and on success
 * opens PreviewActivity with the output file.
 */
public class AddTextEditorListener implements OnEditorListener {

    private VideoAddTextActivity activity;
    private String outputPath;

    public AddTextEditorListener(VideoAddTextActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onSuccess() {
        activity.dismissDialog();
        Intent intent = new Intent(activity, PreviewActivity.class);
        // "path" is the extra PreviewActivity reads.
        intent.putExtra("path", outputPath);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure() {
        activity.dismissDialog();
        ToastUtil.shortToast(activity, activity.getResources().getString(R.string.toast_preview_def));
    }

    @Override
    public void onProgress(float progress) {
        // Progress arrives as a fraction and is scaled and truncated to a whole percent, so 0.427
        // shows as 42.
        activity.showDialog("正在准备 " + (int) (progress * 100) + "%");
    }
}
