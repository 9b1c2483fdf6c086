// Stand-in for TakePhoto (not served by any registry here): an AppCompatActivity that owns a TakePhoto
// and receives its results in takeSuccess / takeFail / takeCancel (subclasses override them).
package com.jph.takephoto.app;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {

    private TakePhotoImpl takePhoto;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto();
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Subclasses call this from their field initialisers, so it only needs the activity object. */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
