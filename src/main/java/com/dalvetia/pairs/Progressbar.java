/*
 * Rectangle that draws a horizontal fill bar: a half-transparent black background, a gradient
 * child whose width and start colour follow a progress fraction, and a grey outline made of four
 * lines.
 */
package com.dalvetia.pairs;

import org.andengine.entity.primitive.Gradient;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class Progressbar extends Rectangle {

    // ===========================================================
    // FIELDS
    // ===========================================================
    private float progress = 1.0f;

    private Gradient gradient;

    // ===========================================================
    // METHODS
    // ===========================================================
    public Progressbar(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);

        setColor(Color.BLACK);
        setAlpha(0.5f);

        gradient = new Gradient(0, 0, pWidth*progress, pHeight, pVertexBufferObjectManager);
        // The start colour's green channel equals progress, so it is (0.75, 1, 0) at 1.0 and
        // (0.75, 0.25, 0) at 0.25, moving toward red as progress falls.
        gradient.setGradient(new Color(0.75f, progress, 0.0f), new Color(1.0f, 1.0f, 1.0f), 0, 1);
        // Anchoring at the bottom-left corner keeps the fill pinned to the left edge as its width
        // changes.
        gradient.setAnchorCenter(0, 0);
        gradient.setGradientFitToBounds(true);
        gradient.setGradientDitherEnabled(true);
        attachChild(gradient);

        Color c = new Color(0.5f, 0.5f, 0.5f);
        Line line1 = new Line(0, 0, pWidth, 0, pVertexBufferObjectManager);
        line1.setColor(c);
        attachChild(line1);
        Line line2 = new Line(0, 0, 0, pHeight, pVertexBufferObjectManager);
        line2.setColor(c);
        attachChild(line2);
        Line line3 = new Line(0, pHeight, pWidth, pHeight, pVertexBufferObjectManager);
        line3.setColor(c);
        attachChild(line3);
        Line line4 = new Line(pWidth, 0, pWidth, pHeight, pVertexBufferObjectManager);
        line4.setColor(c);
        attachChild(line4);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Example: a 200-wide bar at progress 0.4 gets an 80-wide gradient; the value is stored
        // and applied as given.
        gradient.setWidth(getWidth() * progress);
        gradient.setGradient(new Color(0.75f, progress, 0.0f), new Color(1.0f, 1.0f, 1.0f), 0, 1);
    }
}
