// Stand-in for AndEngine: a text of fixed capacity, measured with its font.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private final Font mFont;
	private final int mCapacity;
	private CharSequence mText;

	public Text(float x, float y, Font font, CharSequence text, VertexBufferObjectManager vbom) {
		this(x, y, font, text, text.length(), vbom);
	}

	public Text(float x, float y, Font font, CharSequence text, int maxLength, VertexBufferObjectManager vbom) {
		super(x, y, 0, 0, vbom);
		mFont = font;
		mCapacity = maxLength;
		setText(text);
	}

	public CharSequence getText() { return mText; }

	public void setText(CharSequence text) {
		if (text.length() > mCapacity) throw new IllegalArgumentException("Text longer than its capacity " + mCapacity + ": " + text);
		mText = text;
		// Measures the text as one line, so newlines add no height, unlike AndEngine's multi-line
		// Text.
		setSize(mFont.getPaint().measureText(text.toString()), mFont.getLineHeight());
	}
}
