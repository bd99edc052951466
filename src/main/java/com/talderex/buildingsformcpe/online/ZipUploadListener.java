/*
 * Starts the image step of a building upload once the zip archive upload succeeds, sending the
 * cached JPEG to the image reference. It carries the activity, storage target and naming details
 * for the listeners it creates, which reach the activity through it to show progress and errors. A
 * successful image upload is handed to a save listener along with both cached image files.
 */
package com.talderex.buildingsformcpe.online;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;

class ZipUploadListener implements OnSuccessListener<UploadTask.TaskSnapshot>
{
  final StorageReference imageRef;
    final File zipFile;
    final String buildingName, zipFileName, imageFileName, category;

        ZipUploadListener(final LoadNewBuildingActivity activity, final StorageReference imageRef,
                          final File zipFile, final String buildingName, final String zipFileName,
                          final String imageFileName, final String category)
        {
            this.activity = activity;
            this.imageRef = imageRef;
            this.zipFile = zipFile;
            this.buildingName = buildingName;
            this.zipFileName = zipFileName;
            this.imageFileName = imageFileName;
            this.category = category;
        }

        final LoadNewBuildingActivity activity;

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot)
    {

        // Both images are read from fixed names in the cache directory, so they have to be written
        // there before this callback runs.
        File pngFile = new File(activity.getCacheDir(), "building.png");
        File jpegFile = new File(activity.getCacheDir(), "building.jpeg");

        imageRef.putFile(Uri.fromFile(jpegFile)).
            addOnFailureListener(new ImageUploadFailureListener(this)).

            addOnSuccessListener(
            new BuildingSaveListener(this, pngFile, jpegFile)).

            addOnProgressListener(new ImageProgressListener(this));

    }


}
