package com.zalmeza.insta.square.pic.utils;

import com.zalmeza.insta.square.pic.R;
import com.zalmeza.insta.square.pic.SquareActivity;
import com.zalmeza.insta.square.pic.WelcomeActivity;
import com.zalmeza.insta.square.pic.multitouch.photosortr.PhotoSortrView;

/**
 * The editor's work on resume and after a save.
 */
public class LifecycleHelper {

    private final SquareActivity activity;

    public LifecycleHelper(SquareActivity activity) {
        this.activity = activity;
    }

    /**
     * In sticker mode, shows the stickers added while the editor was away, such as the text
     * screen's.
     */
    public void onActivityResume() {
        // The stickers list can grow while another screen is on top, so it is reloaded into the
        // view and redrawn at once rather than at the next touch.
        if (activity.stickerMode) {
            PhotoSortrView photoSortrView = (PhotoSortrView) activity.findViewById(R.id.photoSorter);
            photoSortrView.loadStickers(activity, activity.stickers);
            photoSortrView.invalidate();
        }
    }

    /**
     * Deletes the snapshot that the save has just copied to its place.
     */
    public void onImageSaved() {
        // The launcher made this snapshot. The result of delete is ignored, so a snapshot that is
        // already gone is not an error.
        WelcomeActivity.tempFile.delete();
    }
}
