/*
 * Turns a player's selected points into a closed ring of points on a 32-unit grid and draws that
 * ring as a selection mesh over the world view. rebuildAreaPoints first calls computeOutline,
 * which fills outlinePoints with either the convex hull of selectedPoints in the x-z plane or a
 * plain copy of them. It then walks each outline edge, including the closing edge back to the
 * first point, with addLinePoints to fill areaPoints. buildSelectionMesh flattens areaPoints to
 * x,z pairs and hands them to selectionRenderer together with the lowest and highest outline
 * height, and render draws that mesh after the world.
 */
package com.talderex.isometricviewer.Screen;

import com.badlogic.gdx.math.ConvexHull;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.talderex.isometricviewer.View.GUI.BuildingGUI;
import com.talderex.isometricviewer.View.SelectionRenderer;
import com.talderex.isometricviewer.Controller.Camera.CameraInputController;
import com.talderex.isometricviewer.Controller.Listener.GUIListener;
import com.talderex.isometricviewer.Game;

public abstract class SelectingScreen extends WorldScreen {
    protected Array<Vector3> selectedPoints = new Array<>();    // Unsorted selected points of the player
    protected Array<Vector3> outlinePoints = new Array<>();     // Optimized selection outline
    /**
     * Ring of grid points, each shifted half a block (16) from its 32-unit grid corner: down when
     * the coordinate is positive, up otherwise. Only rebuildAreaPoints fills it, clearing it
     * first, and addLinePoints keeps duplicates out.
     */
    protected Array<Vector3> areaPoints = new Array<>(Vector3.class);
    protected FloatArray floatBuffer = new FloatArray();
    protected int chunkIndex = 0, chunkStep = 0;

    protected SelectionRenderer selectionRenderer = new SelectionRenderer();

    /**
     * If false, the outline is the convex hull of the selected points,
     * otherwise the selected points are used as they are
     */
    protected boolean convex;

    /**
     * The super constructor runs first, so any subclass override it calls still sees convex as
     * false.
     */
    public SelectingScreen (Game main, int RenDist, boolean resizing, boolean convex, String databasePath, String worldName){
        super(main, RenDist, resizing, databasePath, worldName);
        this.convex = convex;
    }

    /**
     * Creates mesh for selection view
     */
    protected void addAreaMesh (float[] optimizedLoop, float minY, float maxY){
        // minY and maxY are the outline height range worked out by addMeshWithHeights.
        selectionRenderer.addArea(areaPoints, optimizedLoop, minY, maxY, null);
    }


    private void computeOutline(){
        if(convex == false){
            // The hull is computed only in the x-z plane, so the original heights of the selected
            // points are lost here.
            ConvexHull convexHull = new ConvexHull();
            float[] loop = toFloatArrayXZ(selectedPoints);
            FloatArray opt = convexHull.computePolygon(loop, false);

            // Here loop points will be added to optimized loop points
            outlinePoints.clear();
            for(int i = 0; i < opt.size; i+=2){
                // The hull output is flat x,z pairs, so the index steps by two, and every hull
                // point gets the fixed height 1.
                outlinePoints.add(new Vector3(opt.get(i), 1f, opt.get(i + 1)));
            }

        }else{
            outlinePoints.clear();
            outlinePoints.addAll(selectedPoints);
        }
    }

    /**
     * Sets center to the middle of the points' x-z bounding box and leaves center.y alone; an
     * empty array leaves center unchanged. For example, points at (0, _, 0) and (64, _, -32) give
     * center x 32 and z -16.
     */
    protected void updateCenter(Array<Vector3> sortedPoints){
        if(sortedPoints.size > 0){
            float firstPointX = sortedPoints.first().x;
            float firstPointZ = sortedPoints.first().z;

            float min_x = firstPointX;
            float min_z = firstPointZ;
            float max_x = firstPointX, max_z = firstPointZ;

            for(Vector3 p : sortedPoints){
                // The else-if is enough because min and max both start at the first point, so no
                // value can beat both.
                if(p.x < min_x){
                    // New minimum value
                    min_x = p.x;
                }else if(p.x > max_x){
                    max_x = p.x;
                }
                if(p.z < min_z){
                    min_z = p.z;
                }
                else if(p.z > max_z){
                    max_z = p.z;
                }
            }
            center.x = (min_x + max_x) / 2f;
            center.z = (max_z + min_z) / 2f;

        }
    }

    /**
     * Builds points between two points
     */
    private void addLinePoints(int x1, int y1, int z1, int x2, int z2){
        final int BRESENHAM_BLOCK_SIZE = 32;
        final int HALF_BLOCK_SIZE = 16;
        int dx = (x2 - x1) / BRESENHAM_BLOCK_SIZE;
        int dz = (z2 - z1) / BRESENHAM_BLOCK_SIZE;

        int dx1 = 0, dz1 = 0, dx2 = 0, dz2 = 0;

        if (dx < 0) {
            dx1 = -BRESENHAM_BLOCK_SIZE;
        }
        else if (dx > 0) {
            dx1 = BRESENHAM_BLOCK_SIZE;
        }
        if (dz < 0){
            dz1 = -BRESENHAM_BLOCK_SIZE;
        }
        else if (dz > 0){
            dz1 = BRESENHAM_BLOCK_SIZE;
        }
        if (dx < 0){
            dx2 = -BRESENHAM_BLOCK_SIZE;
        }
        else if (dx > 0){
            dx2 = BRESENHAM_BLOCK_SIZE;
        }

        int longest = Math.abs(dx);
        int shortest = Math.abs(dz);

        // When |dx| <= |dz|, z becomes the driving axis and dx2 is zeroed, so steps without an
        // error carry move only along z; ties go to z.
        if (!(longest>shortest)) {
            longest = Math.abs(dz);
            shortest = Math.abs(dx);

            if (dz < 0){
                dz2 = -BRESENHAM_BLOCK_SIZE;
            }
            else if (dz > 0){
                dz2 = BRESENHAM_BLOCK_SIZE;
            }
            dx2 = 0;
        }

        // The error term starts at half of the long axis so that the diagonal steps fall in the
        // middle of each run.
        int numerator = longest >> 1;
        for (int i = 0; i <= longest; i++) {
            // The offset depends on the current sign: x1 = 48 gives 32, and x1 = -48 gives -32.
            int offsetX = x1 > 0 ? -HALF_BLOCK_SIZE : HALF_BLOCK_SIZE;
            int offsetZ = z1 > 0 ? -HALF_BLOCK_SIZE : HALF_BLOCK_SIZE;
            Vector3 newPoint = new Vector3(x1 + offsetX, y1, z1 + offsetZ);
            // contains with identity false compares with equals in a linear scan, so building the
            // ring grows quadratically with its size.
            if(!areaPoints.contains(newPoint, false)){
                areaPoints.add(newPoint);
            }
            numerator += shortest;
            // Once the accumulated error reaches the long axis length, the step is diagonal and
            // the error is reduced.
            if (!(numerator<longest)) {
                numerator -= longest;
                x1 += dx1;
                z1 += dz1;
            } else {
                x1 += dx2;
                z1 += dz2;
            }
        }
    }

    @Override
    protected CameraInputController initCameraInputProcessor() {
        // Returns null; WorldScreen's show and movement callbacks check the camera controller for
        // null before using it.
        return null;
    }

    @Override
    protected GUIListener initGUIListener() {
        return null;
    }

    @Override
    protected BuildingGUI initGUI() {
        return null;
    }
    @Override
    public void dispose() {
        // The super call first waits for the chunk task and frees the world renderer; only then is
        // the selection mesh released.
        super.dispose();
        selectionRenderer.dispose();

    }
    // Render
    @Override
    public void render(float delta) {
        // The world is drawn first so that the selection renders on top of it.
        super.render(delta);
        // Selection will overlay
        selectionRenderer.render(worldCamera);
    }

    /**
     * Forms smooth loop between the selected points
     */
    protected void rebuildAreaPoints(){
        // First points will be optimized
        computeOutline();
        // Then points along the lines between outline points will be added
        areaPoints.clear();
        // Each outline point is joined to the next one. An empty outline leaves areaPoints empty.
        for(int i = 0; i < outlinePoints.size; i++){
            Vector3 lastP = outlinePoints.get(i);
            Vector3 nextP;
            if(i < outlinePoints.size - 1){
                nextP = outlinePoints.get(i + 1);
            }
            else if(outlinePoints.size > 1){
                // The last point is joined back to the first so the ring closes.
                nextP = outlinePoints.get(0);
            }
            else{
                // In this case just one point will be added
                final int HALF_BLOCK_SIZE = 16;
                // A lone point gets the same half-block shift that addLinePoints applies, and then
                // the method stops.
                int dupli = lastP.x > 0 ? -HALF_BLOCK_SIZE : HALF_BLOCK_SIZE;
                int duplicate = lastP.z > 0 ? -HALF_BLOCK_SIZE : HALF_BLOCK_SIZE;
                areaPoints.add(new Vector3(lastP.x + dupli, lastP.y, lastP.z + duplicate));
                return;
            }
            // Coordinates are truncated to int, and the height of the end point is not used.
            addLinePoints((int)lastP.x, (int)lastP.y, (int)lastP.z, (int)nextP.x, (int)nextP.z);
        }
    }

    /**
     * Converts Vector3 array to a float array of x, z pairs
     */
    protected float[] toFloatArrayXZ (Array<Vector3> vector3Array) {
        // Example: the points (1,2,3) and (4,5,6) become [1, 3, 4, 6].
        float[] fa = new float[vector3Array.size * 2];
        for (int i = 0, j = 0; i < vector3Array.size; i++, j += 2) {
            fa[j] = vector3Array.get(i).x;
            fa[j + 1] = vector3Array.get(i).z;
        }
        return fa;
    }

    /**
     * Searches among the area points if there is a point with the coordinates (x, z)
     * Efficiency of inner method is O(n), where n is the amount of area points.
     */
    protected boolean containsPoint(float x, float z){
        for(int i = 0; i < areaPoints.size; i++){
            // Reads the backing items array only up to size. The comparison is exact float
            // equality, so callers must pass the shifted grid values exactly.
            Vector3 point = areaPoints.items[i];
            if(point.x == x && point.z == z){
                return true;
            }
        }
        return false;
    }

    protected void buildSelectionMesh(){
        // Getting mesh points array on Java side
        float[] meshTriangledLoop = toFloatArrayXZ(areaPoints);
        addMeshWithHeights(meshTriangledLoop);
    }

    protected void addMeshWithHeights(float[] meshTriangledLoop){
        // For a hull outline every height is 1, so yMin = yMax = 1. An empty outline falls back to
        // the range 0 to 0.
        if(outlinePoints.size > 0){
            float yMax = outlinePoints.first().y;
            float yMin = outlinePoints.first().y;
            for(Vector3 point : outlinePoints){
                if(point.y < yMin){
                    yMin = point.y;
                }
                if(point.y > yMax){
                    yMax = point.y;
                }
            }
            addAreaMesh(meshTriangledLoop, yMin, yMax);
        }else{
            // No outline points
            addAreaMesh(meshTriangledLoop, 0, 0);
        }
    }

    protected native long nativeCreateSelectedArea(long worldPtr, boolean checkGrass);
    protected native void nativeSaveSelectedChunksOnDisk(long worldPtr, String path, String worldName, int min_chunk_X, int min_chunk_Z, int max_chunk_X, int max_chunk_Z);

    // Loads chunked selected area by JNI
    protected native void nativeLoadChunkArea(long worldPtr, int chunkX, int chunkZ, boolean[][] newArea);
}
