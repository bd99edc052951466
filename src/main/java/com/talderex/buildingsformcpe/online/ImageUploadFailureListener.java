/*
 * Reports a failed image upload with an error toast on the upload activity; unlike the
 * save-failure path, the activity is left open.
 */
package com.talderex.buildingsformcpe.online;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import es.dmoral.toasty.Toasty;

class ImageUploadFailureListener implements OnFailureListener
{
    final ZipUploadListener zipListener;

    ImageUploadFailureListener(final ZipUploadListener zipListener)
    {
        this.zipListener = zipListener;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Toasty.error(zipListener.activity, "FAIL LOADING IMAGE", Toast.LENGTH_LONG).show();
    }
}
