/*
 * Uploads a captured building after the user names it and picks a category, as a chain of
 * asynchronous steps run strictly in order. The intent supplies the bounds, chunk counts and array
 * file path. uploadBuilding zips that file into the cache, end() sends the zip to zippedArrays,
 * success there sends the cached building.jpeg to images, and success there writes the record. The
 * steps share stage, category, isUploading, the back callback and the keep-screen-on flag. Array,
 * image and zip-start failures restore the screen through endFailedUpload, while a database write
 * that succeeds or fails closes the activity.
 */
package com.talderex.buildingsformcpe.online;

import com.talderex.buildingsformcpe.BuildingOnline;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.online.fragments.OnlineBuildingsFragment;
import com.talderex.isometricviewer.LoadingDialog;
import com.talderex.isometricviewer.Utils.ZipUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.g_2;
import com.google.firebase.database.i_2;
import com.google.firebase.storage.i0;
import com.google.firebase.storage.p0;
import com.google.firebase.storage.y;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Takes the values that come from another activity
 * and asks for a name and category
 */
public class LoadNewBuildingActivity extends AppCompatActivity
{
    private EditText nameInput;
    public RadioButtonWithTableLayout categoryGroup;

    /**
     * Path of the saved array file from the arrayPath extra; when it is null, uploadBuilding
     * returns before zipping, and only the category field has been updated by then.
     */
    private String arrayPath;

    public ProgressBar arrayProgressBar;
    public ProgressBar imageProgressBar;

    /**
     * Copied from intent extras, each 0 when the extra is missing, and passed unchanged into the
     * BuildingOnline record.
     */
    int bottomY;
    int topY;
    int chunksOnX;
    int chunksOnY;
    int worldTop;

    /**
     * Filled in onCreate and used as the record's author, which also forms the users/<author>/...
     * path of the write.
     */
    String authorId = null;

    /**
     * Points at buildings/unsorted and is used only to produce the record key; the record itself
     * is written under the chosen category.
     */
    g_2 buildingsRef;
    private i0 zippedArraysRef;
    private i0 imagesRef;

    /**
     * Starts true and then follows onResume and onPause; the loading dialog is added and dismissed
     * only while this is false, because FragmentManager can reject transactions committed after
     * the state is saved.
     */
    private boolean paused = true;

    /** The upload step running now, for the failure reports. */
    public String stage = "start";
    /** The category of the upload in progress (its failure report names it). */
    public String category = "unsorted";
    /**
     * Set true when an upload starts and cleared only by endFailedUpload; the enter-key handler
     * ignores input while it is true.
     */
    public boolean isUploading;
    public Button loadToServerBtn;
    public RelativeLayout loadingStatusLayout;
    /** Keeps the back key from leaving the screen while an upload runs. */
    public final OnBackPressedCallback uploadCallback = new OnBackPressedCallback(false) {
        // The empty handler swallows back presses while the callback is enabled; it starts
        // disabled, uploadBuilding enables it, endFailedUpload disables it, and on success the
        // activity simply finishes.
        @Override
        public void handleOnBackPressed() {
        }
    };

    /** social: read by the upload's storage cancel actions (StorageRequestAction); nothing sets it. */
    public static int requestCode;
    /**
     * Top-level names for the two paths of the database write: buildings/<category>/<key> and
     * users/<author>/buildings/<category>/<key>.
     */
    public static final String USERS_PATH = "users";
    public static final String BUILDINGS_PATH = "buildings";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.F);

        arrayProgressBar = findViewById(R.id.Dl);
        imageProgressBar = findViewById(R.id.El);

        buildingsRef = i_2.g().k().f0(BUILDINGS_PATH).f0("unsorted");
        i0 rootRef = y.f().o();

        // Storage folders; uploadBuilding appends the array file name under the first and the same
        // name plus .jpeg under the second.
        zippedArraysRef = rootRef.b("zippedArrays");
        imagesRef = rootRef.b("images");

        /**GET DATA FROM INTENT*/
        Intent intent = getIntent();
        bottomY = intent.getIntExtra("bottomY", 0);
        topY = intent.getIntExtra("topY", 0);
        chunksOnY = intent.getIntExtra("chunksOnY", 0);
        chunksOnX = intent.getIntExtra("chunksOnX", 0);
        worldTop = intent.getIntExtra("worldTop", 0);
        arrayPath = intent.getStringExtra("arrayPath");

        setupViews();
        // Registered with this activity as owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, uploadCallback);

        FirebaseAuth mFirebaseAuth = FirebaseAuth.getInstance();
        authorId = OnlineBuildingsFragment.getUserId(mFirebaseAuth.l());
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        paused = false;
    }

    /** Restores the screen after an upload stops early so the user can retry or leave. */
    private void endFailedUpload()
    {
        // Undoes what uploadBuilding set at the start, in the same order: the uploading flag, the
        // back callback, the screen-on flag, then the dialog.
        isUploading = false;
        uploadCallback.setEnabled(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DialogFragment progressFragment = (DialogFragment)
                getSupportFragmentManager().findFragmentByTag("loadingDialog");
        // The dialog is dismissed only if it is attached and the activity is resumed; otherwise it
        // stays.
        if (progressFragment != null && progressFragment.isAdded() && !paused)
        {
            progressFragment.dismiss();
        }
        // The button and the status layout swap back so another upload can be started.
        loadToServerBtn.setVisibility(View.VISIBLE);
        loadingStatusLayout.setVisibility(View.GONE);
    }

    private void setupViews()
    {
        //Upload button listener
        Button button = findViewById(R.id.A9);
        final RelativeLayout container = findViewById(R.id.D9);
        loadToServerBtn = button;
        loadingStatusLayout = container;
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This click and the enter key both hide the button, show the status layout and
                // start the same upload; while the button is gone it can't be clicked again.
                if (v.getId() == R.id.A9)
                {
                    button.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    uploadBuilding();
                }
            }
        });

        //Category
        categoryGroup = findViewById(R.id.e3);

        //Name
        nameInput = findViewById(R.id.z9);

        //make the focus on the EditText automatically
        nameInput.setFocusableInTouchMode(true);
        // The keyboard is forced open only if the field actually took focus.
        boolean focused = nameInput.requestFocus();
        if (focused)
        {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        nameInput.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    // Returning true swallows the key, so a repeated enter during an upload
                    // neither starts a second upload nor reaches the field.
                    if (isUploading)
                    {
                        return true;
                    }

                    //get rid of the keyboard
                    try
                    {
                        // getCurrentFocus can return null; the caught NullPointerException only
                        // means the keyboard stays open, and the upload still starts.
                        InputMethodManager imm = (InputMethodManager) LoadNewBuildingActivity.this
                                .getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                LoadNewBuildingActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    catch (NullPointerException e1)
                    {
                        Log.e("tester", "cannot hide keyboard");
                    }

                    button.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    uploadBuilding();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * uploads to firebase storage and realtime database the zipped array as well as a screenshot
     */
    private void uploadBuilding()
    {
        // The name is taken as typed, empty text included; with no button checked, the category is
        // unsorted.
        uploadBuilding(nameInput.getText().toString(), categoryGroup.getCheckedCategory());
    }

    public void uploadBuilding(final String name, final String category)
    {
        // Stored first, so the field changes even when the missing-array check below returns.
        this.category = category;

        final File arrayFile;
        final String arrayFileName;
        final String imageFileName;
        final File fileToLoad;
        i0 arrayRef;
        i0 imageRef;

        if (this.arrayPath == null)
        {
            //if no array file was already saved, then there is no point of continuing
            return;
        }

        /*zip the array*/
        arrayFile = new File(this.arrayPath);

        //if uploading the same file, the version on storage will be replaced with the new one
        //but the record of the old upload won't be replaced in the realtime database
        arrayFileName = arrayFile.getName();

        //name of the jpeg
        imageFileName = arrayFileName + ".jpeg";

        // A fixed cache path, so each upload overwrites the previous zip; the image name is the
        // array file name plus .jpeg, so blocks.dat gives blocks.dat.jpeg.
        fileToLoad = new File(getCacheDir(), "tempZipped.zip");

        // From here on the screen is in upload mode, and endFailedUpload reverses these three
        // steps.
        isUploading = true;
        uploadCallback.setEnabled(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stage = "zipping";

        //set the references for the storage
        arrayRef = zippedArraysRef.b(arrayFileName);
        imageRef = imagesRef.b(imageFileName);

        try
        {
            // zip is given this listener: start() shows the loading dialog, end() begins the
            // upload chain, and an exception thrown while starting lands in the catch below.
            ZipUtils.zip(this.arrayPath, fileToLoad.getAbsolutePath(), true, new ZipUtils.ZipListener() {

                @Override
                public void start()
                {
                    DialogFragment progressFragment = (LoadingDialog)
                            getSupportFragmentManager().findFragmentByTag("loadingDialog");

                    // Reuses a dialog that survived recreation under the loadingDialog tag, or
                    // else makes a new one; it is added only when not already attached and the
                    // activity is resumed.
                    if (progressFragment == null)
                    {
                        progressFragment = new LoadingDialog();
                    }

                    if (!progressFragment.isAdded())
                    {
                        if (!paused)
                        {
                            getSupportFragmentManager().beginTransaction()
                                    .add(progressFragment, "loadingDialog")
                                    .commit();
                        }
                    }
                }

                @Override
                public void end()
                {
                    // The chain moves onto the main thread because it touches views and fragments;
                    // runOnUiThread runs it at once if it is already there.
                    LoadNewBuildingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            /*upload to storage*/
                            uploadArray(fileToLoad, arrayRef, imageRef, name, arrayFileName, imageFileName, category);
                        }
                    });
                }

                private void onArrayUploadFailed(Exception exception)
                {
                    // Shows the fixed failure text and then restores the screen so the user can
                    // retry; the image failure below does the same.
                    es.dmoral.toasty.b_2.e(LoadNewBuildingActivity.this, "FAIL LOADING ARRAY", Toast.LENGTH_LONG).show();
                    endFailedUpload();
                }

                private void onImageUploadFailed(Exception exception)
                {
                    es.dmoral.toasty.b_2.e(LoadNewBuildingActivity.this, "FAIL LOADING IMAGE", Toast.LENGTH_LONG).show();
                    endFailedUpload();
                }

                // Reached only when the write task reports success; it logs the event, confirms
                // with the building_added text and closes the screen.
                private void onDatabaseWriteDone(Task<Void> task)
                {
                    //log
                    AppSingleton.sendEvent("FinishAddingNewBuilding");

                    es.dmoral.toasty.b_2.p(LoadNewBuildingActivity.this, getString(R.string.building_added), Toast.LENGTH_LONG).show();

                    LoadNewBuildingActivity.this.finish();

                }

                // Unlike the storage failures, a database failure closes the screen without a
                // message instead of offering a retry.
                private void onDatabaseWriteFailed(Exception exception)
                {
                    //log
                    AppSingleton.sendEvent("LoadNewBuildingError");

                    LoadNewBuildingActivity.this.finish();
                }

                /***UPDATE VIEWS*/
                private void updateImageProgress(p0.b_2 taskSnapshot)
                {
                    // The 100.0 factor makes the division floating point, so c()=250 and e()=1000
                    // give 25.0 and a bar value of 25, where integer division would give 0; if e()
                    // is 0, the cast turns NaN into 0 and Infinity into Integer.MAX_VALUE.
                    double imageProgress = 100.0 * taskSnapshot.c() / taskSnapshot.e();
                    imageProgressBar.setProgress((int) imageProgress);
                }

                private void updateArrayProgress(p0.b_2 taskSnapshot)
                {
                    // Same scaling as the image bar, applied to the array bar.
                    double loadProgress = 100.0 * taskSnapshot.c() / taskSnapshot.e();
                    arrayProgressBar.setProgress((int) loadProgress);
                }


                /**LOAD TO FIREBASE STORAGE AND DATABASE*/
                /**PART 1*/
                private void uploadArray(final File file, final i0 arrRef, final i0 imgRef, final String name, final String arrayName, final String imageName, final String category)
                {
                    stage = "upload_array";
                    // Zipping has finished by this point, so the loading dialog goes and the
                    // progress bars take over.
                    DialogFragment progressFragment = (LoadingDialog)
                            getSupportFragmentManager().findFragmentByTag("loadingDialog");

                    if (progressFragment != null && !paused)
                    {
                        progressFragment.dismiss();
                    }

                    Uri uri = Uri.fromFile(file);

                    if (uri != null)
                    {
                        // A failure ends the chain through onArrayUploadFailed, a success moves on
                        // to the image, and each snapshot handed to the b callback advances the
                        // array bar.
                        arrRef.G(uri)
                                .addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener()
                                {
                                    @Override
                                    public void onFailure(@NonNull Exception e)
                                    {
                                        //Handle unsuccessful write
                                        onArrayUploadFailed(e);
                                    }
                                })
                                .addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<p0.b_2>()
                                {
                                    @Override
                                    public void onSuccess(p0.b_2 taskSnapshot)
                                    {
                                        //also load an image
                                        uploadImage(imgRef, file, name, arrayName, imageName, category, taskSnapshot);

                                    }
                                })
                                .b(snapshot -> updateArrayProgress(snapshot));
                    }
                }

                /**PART 2*/
                private void uploadImage(final i0 imgRef, final File arrayFile, final String name,
                                         final String arrayName, final String imageName, final String dir,
                                         p0.b_2 taskSnapshot)
                {
                    stage = "upload_image";
                    //load image first. then database after both are successful
                    final File pngImageToLoad = new File(getCacheDir(), "building.png");
                    // building.jpeg must already be in the cache, since this method only reads it;
                    // the png beside it is passed along only so it can be deleted later.
                    final File jpegImageToLoad = new File(getCacheDir(), "building.jpeg");

                    // The image step starts only after the array step succeeded, and the record
                    // waits for both, so a failure here stops before any record exists.
                    imgRef.G(Uri.fromFile(jpegImageToLoad))
                            .addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener()
                            {
                                @Override
                                public void onFailure(@NonNull Exception e)
                                {
                                    //Handle unsuccessful write
                                    onImageUploadFailed(e);
                                }
                            })
                            .addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<p0.b_2>()
                            {
                                @Override
                                public void onSuccess(p0.b_2 taskSnapshot)
                                {
                                    writeBuildingRecord(pngImageToLoad, jpegImageToLoad, arrayFile, name, arrayName, imageName, dir, taskSnapshot);

                                }
                            })
                            .b(snapshot -> updateImageProgress(snapshot));
                }


                /**PART 3*/
                private void writeBuildingRecord(final File pngImageToLoad, final File jpegImageToLoad, final File arrayFile, final String name,
                                                 final String arrayName, final String imageName, final String category,
                                                 p0.b_2 taskSnapshot)
                {
                    // Reached only after both storage steps succeeded; the cache files are deleted
                    // before the database write starts, whatever its result.
                    stage = "database_write";
                    //delete the image and file from cache
                    pngImageToLoad.delete();
                    // arrayFile is the temporary zip passed down from end() through uploadArray
                    // and uploadImage, not the source at arrayPath, which stays on disk.
                    jpegImageToLoad.delete();
                    arrayFile.delete();

                    //write the database
                    BuildingOnline building = new BuildingOnline(name, LoadNewBuildingActivity.this.topY, LoadNewBuildingActivity.this.bottomY, LoadNewBuildingActivity.this.chunksOnX,
                            LoadNewBuildingActivity.this.chunksOnY, LoadNewBuildingActivity.this.worldTop,
                            arrayName, imageName, authorId, 0, 0);

                    //generate unique key
                    String keyName = LoadNewBuildingActivity.this.buildingsRef.q0().i0();

                    //write towards database
                    Map<String, Object> buildingValues = building.toMap();
                    // The record has downloads and complaints at 0, the array and image file names
                    // as its storage names, and a key taken from buildingsRef.
                    Map<String, Object> childUpdates = new HashMap<>();
                    // Both paths go in one update on the root; for category castle, key K and
                    // author u1, buildings/castle/K receives the record and
                    // users/u1/buildings/castle/K is set to true.
                    childUpdates.put(BUILDINGS_PATH + "/" + category + "/" + keyName, buildingValues);
                    childUpdates.put(USERS_PATH + "/" + building.getAuthor() + "/" + BUILDINGS_PATH + "/" + category + "/" + keyName, true);

                    i_2.g().k().E0(childUpdates)
                            .addOnCompleteListener(new OnCompleteListener<Void>()
                            {
                                @Override
                                public void onComplete(@NonNull Task<Void> task)
                                {
                                    // addOnCompleteListener runs whether the task succeeded or
                                    // failed, so only a success is reported here; failures go to
                                    // the failure handler.
                                    if (task.isSuccessful())
                                    {
                                        onDatabaseWriteDone(task);
                                    }
                                }
                            })
                            .addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener()
                            {
                                @Override
                                public void onFailure(@NonNull Exception e)
                                {
                                    //Handle unsuccessful write
                                    onDatabaseWriteFailed(e);
                                }
                            });
                }
            });
        }catch (Exception e){
            // Exceptions thrown while starting the zip are recorded and logged; the upload
            // button is shown again.
            AppSingleton.recordException(e);
            Log.e("tester", "loadToFirebase: " + e.getMessage());
            endFailedUpload();
        }

    }

    // engine2: the ids of the buildings fetched for an upload (androidx.lifecycle.o0_2 kind 24)
    public static final java.util.Set<String> rememberedBuildings =
            java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<String>());

    /**
     * Static, so the set outlives any one activity; it keeps insertion order, ignores a repeated
     * id, and synchronizes each add on the set, although iterating it still needs a manual
     * synchronized block.
     */
    public static void rememberBuilding(String id)
    {
        rememberedBuildings.add(id);
    }

    /**
     * The session an upload runs under (the coroutine upload's first step; its frame is app.buildings'
     * LoadBuildingContinuation2): the one given, else the signed-in user, else an anonymous sign-in, awaited. The
     * suspend function in its compiled form (as engine/SuspendFrames.kt): the frame keeps the session asked for.
     */
    public Object loadBuilding(account.AuthSession session, kotlin.coroutines.Continuation<?> continuation)
    {
        // A frame handed back on resume carries the Integer.MIN_VALUE bit in resumeFlags and is
        // reused with that bit cleared; any other continuation is wrapped in a new frame.
        app.buildings.LoadBuildingContinuation2 frame;
        if (continuation instanceof app.buildings.LoadBuildingContinuation2
                && (((app.buildings.LoadBuildingContinuation2) continuation).resumeFlags & Integer.MIN_VALUE) != 0) {
            frame = (app.buildings.LoadBuildingContinuation2) continuation;
            frame.resumeFlags -= Integer.MIN_VALUE;
        } else {
            frame = new app.buildings.LoadBuildingContinuation2(this, (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation);
        }
        Object result;
        // resumeFlags 0 marks the first entry, where a non-null session, either given or from
        // FirebaseAuth's d(), is returned at once without suspending.
        if (frame.resumeFlags == 0) {
            frame.request = session != null ? session : FirebaseAuth.getInstance().d();
            if (frame.request != null) return frame.request;
            // Label 1 is stored before awaiting so that a resume lands in the else branch; if
            // await suspends, the COROUTINE_SUSPENDED marker goes back to the caller.
            frame.resumeFlags = 1;
            result = kotlinx.coroutines.tasks.TasksKt.await(FirebaseAuth.getInstance().signInAnonymously(), frame);
            if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
        } else {
            // On resume, a failed sign-in is rethrown here; otherwise the frame holds the
            // sign-in's AuthResult.
            kotlin.ResultKt.throwOnFailure(frame.result);
            result = frame.result;
        }
        // Reached either by resuming or when await completed without suspending, and both paths
        // carry the same AuthResult.
        return ((com.google.firebase.auth.AuthResult) result).getUser();
    }
}
