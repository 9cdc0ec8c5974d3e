// Stand-in for AndEngine: vertex buffers; nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
