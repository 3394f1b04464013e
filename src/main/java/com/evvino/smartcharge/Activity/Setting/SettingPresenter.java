/*
 * Saves the tone choice to the preferences given to the constructor and reports back to the view
 * set by addView. CheckPermission either calls the view's SelectButton at once or asks for storage
 * access; that answer reaches the activity's onRequestPermissionsResult. The picked URI later
 * comes back to custombtnPlay. Both play methods write the choice with commit before starting the
 * preview.
 */
package com.evvino.smartcharge.Activity.Setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.evvino.smartcharge.R;

/**
 * Saves the full-charge alarm tone where BatteryService reads it ("alarmTone", and "Path" for a
 * custom tone) and plays the chosen tone once as a preview.
 */
public class SettingPresenter implements SettingModal.Presenter {
    /**
     * Request code that SettingsActivity.onRequestPermissionsResult matches before reopening the
     * picker.
     */
    static final int PERMISSION_REQUEST = 1;
    SettingModal.View view;
    SharedPreferences preferences;

    public SettingPresenter(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void addView(SettingModal.View newView) {
        view = newView;
    }

    /**
     * Lets the view open the sound picker once READ_EXTERNAL_STORAGE is granted, else asks for it.
     */
    @Override
    public void CheckPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            view.SelectButton();
        } else {
            // The context must be an Activity here, since it is cast for requestPermissions;
            // SettingsActivity passes itself.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void defaultbtnPlay(Context context) {
        // commit writes synchronously, so the label refresh the activity runs right after reads
        // the new value.
        preferences.edit().putString("alarmTone", "Default").commit();
        preview(MediaPlayer.create(context, R.raw.red_alert));
    }

    /**
     * alarmTonne is the picked sound's URI; its display name becomes the tone's name.
     */
    @Override
    public void custombtnPlay(Context context, String alarmTonne) {
        Uri uri = Uri.parse(alarmTonne);
        String name = uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        // query may return null, and then the path segment stays the name; an empty cursor also
        // keeps it.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // Name and path go in one commit, so they are stored together.
        preferences.edit().putString("alarmTone", name).putString("Path", alarmTonne).commit();
        preview(MediaPlayer.create(context, uri));
    }

    private void preview(MediaPlayer player) {
        // create gives null for a sound it cannot open; then there is nothing to preview.
        if (player != null) {
            player.start();
        }
    }
}
