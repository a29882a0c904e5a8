/*
 * Decodes the file at the path in the "mImageUri" extra into the preview image. The share button
 * sends a file Uri for that same path as image/jpeg through a system chooser.
 */
package com.zalmeza.insta.square.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved picture at the path in the extra "mImageUri" and shares it as a JPEG.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Final so the click listener can capture it; if the extra is absent it is null, and new
        // File(path) in the click would then throw a NullPointerException.
        final String path = getIntent().getStringExtra("mImageUri");
        ((ImageView) findViewById(R.id.shareImage)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }
}
