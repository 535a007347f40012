/*
 * Interpolates linearly between two colors, channel by channel. The constructor and setters
 * refresh the cached red, green and blue components, so evaluate reads components that match the
 * endpoints set through them.
 */
package app.display.gradient;

import android.graphics.Color;

public class ColorGradient {
    public int startColor;
    public int endColor;

    public int startRed, endRed;
    public int startBlue, endBlue;
    public int startGreen, endGreen;

    public ColorGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        updateComponents();
    }

    public int evaluate(float fraction) {
        // Adding 0.5 before the int cast rounds to nearest: red from 0 to 255 at fraction 0.5
        // gives 0 + 128.0 = 128. Alpha is dropped, since Color.rgb returns an opaque color.
        int resultRed = (int) (startRed + ((endRed - startRed) * fraction + 0.5));
        int resultGreen = (int) (startGreen + ((endGreen - startGreen) * fraction + 0.5));
        int resultBlue = (int) (startBlue + ((endBlue - startBlue) * fraction + 0.5));
        return Color.rgb(resultRed, resultGreen, resultBlue);
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        updateComponents();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        updateComponents();
    }

    public final void updateComponents() {
        startRed = Color.red(startColor);
        startBlue = Color.blue(startColor);
        startGreen = Color.green(startColor);

        endRed = Color.red(endColor);
        endBlue = Color.blue(endColor);
        endGreen = Color.green(endColor);
    }
}
