/*
 * Builds its screen in code as a column of three buttons. They start the device-video list, the
 * public album and the same album activity with EXTRA_IS_PRIVATE=true for the private album. The
 * read permission is requested when the screen is created, after the buttons are already shown.
 */
package com.prilania.base.ui.mime.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prilania.base.ui.mime.play.AlbumPlayActivity;
import com.prilania.base.ui.mime.play.VideoAlbumActivity;

/** The launcher: asks to read the device's videos, and opens them or an album. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout entries = new LinearLayout(this);
        entries.setOrientation(LinearLayout.VERTICAL);
        addEntry(entries, "本地视频", new Intent(this, AlbumPlayActivity.class));
        addEntry(entries, "公开相册", new Intent(this, VideoAlbumActivity.class));
        addEntry(entries, "私密相册", new Intent(this, VideoAlbumActivity.class)
                .putExtra(VideoAlbumActivity.EXTRA_IS_PRIVATE, true));
        setContentView(entries);

        // Android 13 (API 33, TIRAMISU) split storage reads into permissions for each media type,
        // so newer devices are asked for READ_MEDIA_VIDEO and older ones for
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        }
    }

    private void addEntry(LinearLayout entries, String name, Intent intent) {
        Button button = new Button(this);
        button.setText(name);
        // Each button keeps its own Intent, so every tap starts the same target with the same
        // extras.
        button.setOnClickListener(view -> startActivity(intent));
        entries.addView(button);
    }
}
