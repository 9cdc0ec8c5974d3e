/*
 * Abstract base for game scenes. Its constructor copies the engine, activity, vertex buffer
 * manager and camera from the ResourcesManager singleton into protected fields, then passes its
 * own arguments to the subclass's createScene. Subclasses also supply back-key handling, their
 * SceneManager.SceneType and disposal.
 */
package com.dalvetia.pairs;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * This class represents a processing scene which contains a activity context
 * (activity), a engine context (engine) and a camera.
 */
public abstract class BaseScene extends Scene implements SceneChangeListener {

    // ///////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR AND FIELDS
    // ///////////////////////////////////////////////////////////////////////////////

    protected Engine engine;

    protected PairsGame activity;

    protected VertexBufferObjectManager vbom;

    protected Camera camera;

    protected ResourcesManager resourcesManager;

    public BaseScene(Object... args) {

        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        // createScene runs inside this constructor, before the subclass's field initialisers. It
        // may use the shared fields set above, but not subclass fields that are declared with
        // initial values.
        createScene(args);
    }

    // ///////////////////////////////////////////////////////////////////////////////
    // ABSTRACT METHODS
    // ///////////////////////////////////////////////////////////////////////////////

    public abstract void createScene(Object... args);

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();
}
