/* Stand-in for the LineColorPicker library (no registry serves it): told the colour of a tapped swatch. */
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
