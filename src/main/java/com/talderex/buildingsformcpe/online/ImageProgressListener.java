/*
 * Drives the upload activity's image progress bar from a storage upload, turning the bytes
 * transferred so far into a whole percentage.
 */
package com.talderex.buildingsformcpe.online;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

class ImageProgressListener implements OnProgressListener<UploadTask.TaskSnapshot>
{
    final ZipUploadListener zipListener;

    ImageProgressListener(final ZipUploadListener zipListener)
    {
        this.zipListener = zipListener;
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot)
    {
        // Multiplying by 100.0 first keeps the division in floating point: 512 of 2048 bytes gives
        // 25.0, which the cast truncates to 25.
        double progress = (100.0 * taskSnapshot.getBytesTransferred()
            / taskSnapshot.getTotalByteCount());
        zipListener.activity.imageProgressBar.setProgress((int) progress);
    }
}
