package com.talderex.isometricviewer.View;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BoxShapeBuilder;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * Draws the selected area over the world: a see-through block column at each area point, from
 * the lowest to the highest height of the outline.
 */
public class SelectionRenderer {
    private static final float BLOCK = 32f;
    /** Boxes per mesh part, so a part stays under the 16-bit index limit. */
    private static final int BOXES_PER_PART = 1000;
    private final Array<Model> models = new Array<>();
    private final Array<ModelInstance> instances = new Array<>();
    private ModelBatch batch;

    /** The loop is the outline as x, z pairs; a null color draws the selection in yellow. */
    public void addArea(Array<Vector3> points, float[] loop, float minY, float maxY, Color color) {
        Color c = color != null ? color : new Color(1f, 0.85f, 0f, 0.4f);
        float height = Math.max(BLOCK, maxY - minY + BLOCK);
        ModelBuilder builder = new ModelBuilder();
        builder.begin();
        MeshPartBuilder part = null;
        for (int i = 0; i < points.size; i++) {
            if (i % BOXES_PER_PART == 0) {
                part = builder.part("area" + i, GL20.GL_TRIANGLES, VertexAttributes.Usage.Position,
                        new Material(ColorAttribute.createDiffuse(c),
                                new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)));
            }
            Vector3 p = points.get(i);
            BoxShapeBuilder.build(part, p.x, minY + height / 2f, p.z, BLOCK, height, BLOCK);
        }
        Model model = builder.end();
        models.add(model);
        instances.add(new ModelInstance(model));
    }

    public void render(PerspectiveCamera camera) {
        if (instances.size == 0) return;
        if (batch == null) batch = new ModelBatch();
        batch.begin(camera);
        batch.render(instances);
        batch.end();
    }

    public void dispose() {
        for (Model model : models) model.dispose();
        models.clear();
        instances.clear();
        if (batch != null) batch.dispose();
        batch = null;
    }
}
