// Stand-in for AndEngine: colour conversions.
package org.andengine.util.adt.color;

public class ColorUtils {
	// Hue in degrees; saturation and value in [0, 1].
	public static Color convertHSVToColor(float hue, float saturation, float value) {
		float h = (hue % 360 + 360) % 360 / 60, c = value * saturation, x = c * (1 - Math.abs(h % 2 - 1)), m = value - c;
		float[] rgb = switch ((int) h) {
			case 0 -> new float[] {c, x, 0};
			case 1 -> new float[] {x, c, 0};
			case 2 -> new float[] {0, c, x};
			case 3 -> new float[] {0, x, c};
			case 4 -> new float[] {x, 0, c};
			default -> new float[] {c, 0, x};
		};
		return new Color(rgb[0] + m, rgb[1] + m, rgb[2] + m);
	}
}
