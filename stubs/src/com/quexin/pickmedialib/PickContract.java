package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the photo-pick library's contract (not served): opens the system picker for the
 * options' type and copies the picked content into a file in the cache dir, whose path it returns.
 * A cancel, a result without data or a failed copy gives an unsuccessful PickResult.
 */
public class PickContract extends ActivityResultContract<PickOptions, PickResult> {
    private Context context;
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickOptions options) {
        this.context = context.getApplicationContext();
        requestCode = options.getRequestCode();
        return new Intent(Intent.ACTION_GET_CONTENT).setType(options.getMimeType());
    }

    @Override
    public PickResult parseResult(int resultCode, Intent intent) {
        List<PickedMedia> picked = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            try {
                File file = File.createTempFile("pick", null, context.getCacheDir());
                try (InputStream in = context.getContentResolver().openInputStream(intent.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                picked.add(new PickedMedia(file.getAbsolutePath()));
            } catch (IOException e) {
                // Left empty: the result is then unsuccessful.
            }
        }
        return new PickResult(!picked.isEmpty(), requestCode, picked);
    }
}
