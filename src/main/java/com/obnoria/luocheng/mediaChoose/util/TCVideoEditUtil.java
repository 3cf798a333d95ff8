/*
 * Checks picked video files for damage and shows a blocking error dialog. A file whose recorded
 * duration is not zero counts as intact without being opened. Only a zero duration makes the code
 * read the file's metadata with MediaMetadataRetriever.
 */
package com.obnoria.luocheng.mediaChoose.util;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.obnoria.luocheng.R;
import com.obnoria.luocheng.mediaChoose.entity.TCVideoFileInfo;

import java.util.List;

public class TCVideoEditUtil {

    public static boolean isVideoDamaged(TCVideoFileInfo fileInfo) {

        boolean isCorrupted = true;
        // A duration of 0 may only mean it was never read, so the file itself is probed.
        if(fileInfo.getDuration() == 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(fileInfo.getFilePath());
            } catch (Exception e) {
                // If the data source cannot be opened, the file counts as damaged at once.
                return isCorrupted;
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                retriever.release();
            } catch (Exception e) {
                // release() declares IOException from API 29 on
            }
            // A duration that is missing, empty or "0" means damaged; for example "1500" gives
            // false and "0" gives true.
            isCorrupted = TextUtils.isEmpty(duration) || Integer.valueOf(duration) == 0;
        } else {
            isCorrupted = false;
        }
        return isCorrupted;
    }

    /**
     * Stops at the first damaged file and returns true. An empty list returns false.
     */
    public static boolean isVideoDamaged(List<TCVideoFileInfo> videoFileInfoList) {
        for(TCVideoFileInfo fileInfo : videoFileInfoList) {
            if(isVideoDamaged(fileInfo))
                return true;
        }
        return false;
    }

    public static void showErrorDialog(Context context, String content) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(context, R.style.ConfirmDialogStyle);
        normalDialog.setMessage(content);
        // The dialog cannot be closed with back or an outside touch; only its button closes it.
        normalDialog.setCancelable(false);
        // A null listener means the button just closes the dialog.
        normalDialog.setPositiveButton("知道了", null);
        normalDialog.show();
    }
}
