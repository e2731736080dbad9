// Stand-in for com.jaredrummler.android.colorpicker.ColorPickerPopup (colorpicker library; the
// served 1.1.0 AAR lacks it), written from the app's calls: a PopupWindow offering preset colours,
// shades of the current colour when asked, and for ColorPickerDialog.TYPE_CUSTOM red, green and
// blue sliders (and alpha when asked) with a preview to tap. A chosen colour goes to the
// listener's onColorSelected and closes the popup; closing calls onDialogDismissed.
package com.jaredrummler.android.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

/**
 * Builds a vertical layout of round swatches, five per row, from the fixed presets. When shades
 * are on, it adds five blends of the start colour toward black and toward white at 60 and 30
 * percent; for example, a channel of 200 blended 0.6 toward black gives 200 + (0 - 200) * 0.6 =
 * 80. Each swatch, and the slider preview, passes its colour to choose, which reports it with a
 * dialogId that is always 0 and then dismisses the popup. The dismiss listener then reports the
 * closing. Without the alpha slider, alpha is forced to opaque on both the start colour and the
 * reported colour.
 */
public class ColorPickerPopup extends PopupWindow {

    private static final int[] PRESETS = {
            0xFF4F4F4F, 0xFF000000, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835,
            0xFF43A047, 0xFF00897B, 0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60
    };
    private static final int PER_ROW = 5;

    private final Context context;
    private final int dialogId;
    private final boolean showAlphaSlider;
    private ColorPickerListener listener;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int dialogType = ColorPickerDialog.TYPE_PRESETS;
        private boolean showAlphaSlider = false;
        private boolean showColorShades = true;
        private int color = Color.BLACK;

        public Builder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setShowAlphaSlider(boolean show) {
            showAlphaSlider = show;
            return this;
        }

        public Builder setShowColorShades(boolean show) {
            showColorShades = show;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public ColorPickerPopup create(Context context) {
            return new ColorPickerPopup(context, this);
        }
    }

    private ColorPickerPopup(Context context, Builder b) {
        super(context);
        this.context = context;
        this.dialogId = 0;
        this.showAlphaSlider = b.showAlphaSlider;
        int current = b.showAlphaSlider ? b.color : (b.color | 0xFF000000);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(8);
        content.setPadding(pad, pad, pad, pad);
        addRows(content, PRESETS, current);
        if (b.showColorShades) {
            int[] shades = {blend(current, Color.BLACK, 0.6f), blend(current, Color.BLACK, 0.3f), current,
                    blend(current, Color.WHITE, 0.3f), blend(current, Color.WHITE, 0.6f)};
            addRows(content, shades, current);
        }
        if (b.dialogType == ColorPickerDialog.TYPE_CUSTOM) {
            addSliders(content, current);
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        background.setStroke(1, 0xFFDDDDDD);
        content.setBackground(background);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDialogDismissed(dialogId);
            }
        });
    }

    public void setColorPickerListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    private void choose(int color) {
        if (listener != null) {
            listener.onColorSelected(dialogId, showAlphaSlider ? color : (color | 0xFF000000));
        }
        dismiss();
    }

    private void addRows(LinearLayout content, int[] colors, int current) {
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(context);
                content.addView(row);
            }
            final int color = colors[i];
            row.addView(swatch(color, color == current), swatchParams());
        }
    }

    private View swatch(int color, boolean selected) {
        View view = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        circle.setStroke(selected ? dp(3) : 1, selected ? 0xFF2196F3 : 0xFFCCCCCC);
        view.setBackground(circle);
        view.setOnClickListener(v -> choose(color));
        return view;
    }

    private LinearLayout.LayoutParams swatchParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(32), dp(32));
        lp.setMargins(dp(4), dp(4), dp(4), dp(4));
        return lp;
    }

    /**
     * Sliders for red, green, blue (and alpha) that colour a preview; tapping the preview chooses
     * its colour.
     */
    private void addSliders(LinearLayout content, int current) {
        final int[] argb = {Color.alpha(current), Color.red(current), Color.green(current), Color.blue(current)};
        final View preview = new View(context);
        final GradientDrawable fill = new GradientDrawable();
        fill.setCornerRadius(dp(4));
        fill.setColor(current);
        preview.setBackground(fill);
        preview.setOnClickListener(v -> choose(Color.argb(argb[0], argb[1], argb[2], argb[3])));
        for (int c = showAlphaSlider ? 0 : 1; c < 4; c++) {
            final int channel = c;
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress(argb[channel]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    argb[channel] = progress;
                    fill.setColor(Color.argb(argb[0], argb[1], argb[2], argb[3]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            content.addView(bar, new LinearLayout.LayoutParams(dp(200), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32));
        lp.setMargins(dp(4), dp(4), dp(4), dp(4));
        content.addView(preview, lp);
    }

    private static int blend(int color, int towards, float amount) {
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) + (Color.red(towards) - Color.red(color)) * amount),
                Math.round(Color.green(color) + (Color.green(towards) - Color.green(color)) * amount),
                Math.round(Color.blue(color) + (Color.blue(towards) - Color.blue(color)) * amount));
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
