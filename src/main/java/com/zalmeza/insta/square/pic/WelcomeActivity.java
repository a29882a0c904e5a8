package com.zalmeza.insta.square.pic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: asks the gallery for a photo, copies it into the cache and opens the square
 * editor on that copy.
 */
public class WelcomeActivity extends Activity {

    private static final int PICK_IMAGE = 1;
    /**
     * The scratch file SquareActivity's save writes its snapshot to before copying it to its place.
     */
    public static File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Only the path is set; no file is made here. The field is null until this onCreate has
        // run.
        tempFile = new File(getCacheDir(), "insta_square_temp.jpg");
        findViewById(R.id.pickBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any app that offers images can answer this request.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
    }

    /**
     * A cancelled pick starts nothing; a picked image is copied byte for byte, so the editor
     * reads it from a path of its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data or its Uri can be missing even with RESULT_OK, so both are checked before
        // opening.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The name is fixed, so each pick overwrites the last copy.
        File photo = new File(getCacheDir(), "picked_photo");
        try {
            // Reading goes through the content resolver, so content Uris from any picker work.
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(photo);
            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, which stops the copy.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // After a read or write error the editor is not opened.
            return;
        }
        Intent intent = new Intent(this, SquareActivity.class);
        // The editor gets a plain file path under the key "ImageUri".
        intent.putExtra("ImageUri", photo.getAbsolutePath());
        startActivity(intent);
    }
}
