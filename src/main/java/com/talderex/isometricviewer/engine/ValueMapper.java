/*
 * One-argument function whose fixed kind picks one of thirty conversions. These cover file type
 * tests, two-digit hex of a byte, a throwable's cause or message, the parts of a Pair, job
 * completion checks and ChunkKey coordinates. Kinds that take a MainActivity do onboarding and
 * hint bookkeeping, and one kind resets the height clip uniforms of the lit shader. Each branch
 * casts the argument to the type it expects, so a wrong type throws ClassCastException, and kinds
 * outside 0 to 28 reach the default, which returns the chunk Z.
 */
package com.talderex.isometricviewer.engine;

import android.content.SharedPreferences;
import android.opengl.GLES20;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import app.worlds.ContextualOnboarding;
import app.worlds.HintAnalytics;

public final class ValueMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        final int kind = this.kind;
        // Only kind 16 sets this flag; it starts false, so an excluded name returns false.
        boolean result = false;

        switch (kind) {
            case 0:
                final File file = (File) obj;
                file.getClass();
                // Kinds 0, 2 and 27 test isDirectory, and kinds 1, 3, 4, 9, 15, 25 and 26 test
                // isFile; both return false for a path that does not exist.
                return file.isDirectory();
            case 1:
                return ((File) obj).isFile();
            case 2:
                final File file2 = (File) obj;
                file2.getClass();
                return file2.isDirectory();
            case 3:
                final File file3 = (File) obj;
                file3.getClass();
                return file3.isFile();
            case 4:
                final File file4 = (File) obj;
                file4.getClass();
                return file4.isFile();
            case 5:
                final Object[] args = new Object[1];
                final Byte b = (Byte) obj;
                args[0] = b;
                b.byteValue();
                // Formats the byte as two lowercase hex digits, as kinds 13, 14, 17 and 24 also
                // do. For example 10 gives 0a and -1 gives ff, because Formatter treats a negative
                // Byte as unsigned.
                return String.format("%02x", Arrays.copyOf(args, 1));
            case 6:
                final Throwable throwable = (Throwable) obj;
                final WeakReference instanceRef = MainActivity.instanceRef;
                throwable.getClass();
                // Returns null when the throwable has no cause; kind 12 behaves the same way.
                return throwable.getCause();
            case 7:
                final Throwable throwable1 = (Throwable) obj;
                final WeakReference instanceRef1 = MainActivity.instanceRef;
                throwable1.getClass();
                final String message = throwable1.getMessage();
                // A null message maps to an empty string, so this kind always returns a non-null
                // String.
                return message == null ? "" : message;
            case 8:
                ((Integer) obj).getClass();
                final WeakReference instanceRef2 = MainActivity.instanceRef;
                return kotlin.Unit.INSTANCE;
            case 9:
                return ((File) obj).isFile();
            case 10:
                final MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                // Completes the placement_drag_and_fly_v1 step of building_placement_v1 with
                // reason control_used.
                ContextualOnboarding.completeStep(mainActivity, "placement_drag_and_fly_v1", "building_placement_v1", "control_used");
                return kotlin.Unit.INSTANCE;
            case 11:
                final MainActivity mainActivity1 = (MainActivity) obj;
                mainActivity1.getClass();
                HintAnalytics.handleAction(mainActivity1, "placement_hold_to_move_v1", "building_dragged");
                // The dismissal flag goes into the placement_settings preferences through apply,
                // which writes to disk asynchronously. The onboarding step is completed only after
                // the edit is applied.
                final SharedPreferences sharedPreferences = mainActivity1.getSharedPreferences("placement_settings", 0);
                sharedPreferences.getClass();
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("building_drag_hint_dismissed", true);
                edit.apply();
                ContextualOnboarding.completeStep(mainActivity1, "placement_drag_building_v1", "building_placement_v1", "control_used");
                return kotlin.Unit.INSTANCE;
            case 12:
                final Throwable throwable2 = (Throwable) obj;
                throwable2.getClass();
                return throwable2.getCause();
            case 13:
                final Object[] args1 = new Object[1];
                final Byte b1 = (Byte) obj;
                args1[0] = b1;
                b1.byteValue();
                return String.format("%02x", Arrays.copyOf(args1, 1));
            case 14:
                final Object[] args2 = new Object[1];
                final Byte b2 = (Byte) obj;
                args2[0] = b2;
                b2.byteValue();
                return String.format("%02x", Arrays.copyOf(args2, 1));
            case 15:
                final File file6 = (File) obj;
                file6.getClass();
                return file6.isFile();
            case 16:
                final File file7 = (File) obj;
                file7.getClass();
                // Accepts a file only if its name is not one of six fixed names and does not start
                // with .buildings-. For example level.dat passes, while LOCK and .buildings-tmp
                // return false; the set is rebuilt on every call.
                if (!kotlin.collections.SetsKt.setOf(new String[]{"LOCK", "LOG", "LOG.old", "world_icon.jpeg", "level.dat_old", ".shizuku-working-copy"}).contains(file7.getName())) {
                    final String name = file7.getName();
                    name.getClass();
                    // The prefix match is case-sensitive because ignoreCase is false.
                    if (!kotlin.text.StringsKt.startsWith(name, ".buildings-", false)) {
                        result = true;
                    }
                }
                return result;
            case 17:
                final Object[] args3 = new Object[1];
                final Byte b3 = (Byte) obj;
                args3[0] = b3;
                b3.byteValue();
                return String.format("%02x", Arrays.copyOf(args3, 1));
            case 18:
                final kotlin.Pair pair = (kotlin.Pair) obj;
                pair.getClass();
                // Kinds 18 and 19 return the first and the second of the pair. A value that is not
                // Comparable throws ClassCastException.
                return (Comparable) pair.getFirst();
            case 19:
                final kotlin.Pair pair1 = (kotlin.Pair) obj;
                pair1.getClass();
                return (Comparable) pair1.getSecond();
            case 20:
                ((EngineRenderer) obj).getClass();
                // The current ResourcesManager is fetched on every call rather than kept.
                final ResourcesManager manager = NativeRuntime.currentResourcesManager();
                final Number shaderProgram = manager.litProgram;
                // The height clip uniforms are written only when a shader program exists. That program is made
                // current first, then the clip bottom is set to -200000 and the top to 200000.
                if (shaderProgram != null) {
                    GLES20.glUseProgram(shaderProgram.intValue());
                    GLES20.glUniform1f(manager.litCutoffBottom, -200000.0F);
                    GLES20.glUniform1f(manager.litCutoffTop, 200000.0F);
                }
                return kotlin.Unit.INSTANCE;
            case 21:
                return androidx.fragment.app.p1_2.d((Integer) obj, "Y ");
            case 22:
                final kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) obj;
                job.getClass();
                // True once the job has finished for any reason, whether normally, by failure or
                // by cancellation.
                return job.isCompleted();
            case 23:
                final ChunkedObject worldSelection = (WorldSelection) obj;
                worldSelection.getClass();
                final kotlinx.coroutines.Job shutdownJob = worldSelection.shutdownJob;
                // A selection with no shutdown job counts as not completed.
                return shutdownJob != null && shutdownJob.isCompleted();
            case 24:
                final Object[] args4 = new Object[1];
                final Byte b4 = (Byte) obj;
                args4[0] = b4;
                b4.byteValue();
                return String.format("%02x", Arrays.copyOf(args4, 1));
            case 25:
                return ((File) obj).isFile();
            case 26:
                return ((File) obj).isFile();
            case 27:
                return ((File) obj).isDirectory();
            case 28:
                final ChunkKey chunkKey = (ChunkKey) obj;
                chunkKey.getClass();
                // Kind 28 and the default split a ChunkKey into its X and Z chunk coordinates.
                return chunkKey.getChunkX();
            default:
                final ChunkKey chunkKey1 = (ChunkKey) obj;
                chunkKey1.getClass();
                return chunkKey1.getChunkZ();
        }
    }
}
