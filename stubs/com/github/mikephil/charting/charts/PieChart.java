// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts), written from the
// app's calls: a View that keeps the PieData it is handed and draws it with Canvas.drawArc, with
// entry labels (inside, or outside on a two-part line), optional values, hole, description and
// legend. It has no touch handling, so rotation and tap highlight never happen.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Draws the PieData it is handed onto a Canvas. onDraw lays out the legend first and takes its
 * height off the top or bottom edge. It then draws the slices clockwise from twelve o'clock,
 * followed by the hole, the labels and values, and last the description. The total that sets each
 * slice angle is cached by notifyDataSetChanged, so that method must run again after the data
 * set's entries change.
 */
public class PieChart extends View {

    private PieData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private boolean drawHole = true;
    /**
     * These two flags are only stored and read back, because this stub has no touch handling; in
     * MPAndroidChart they turn on drag rotation and tap highlighting.
     */
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean usePercentValues = false;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSizeDp = 13f;
    private float total;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * Recomputes the slice total from the current data.
     */
    public void notifyDataSetChanged() {
        PieDataSet set = data == null ? null : data.getDataSet();
        total = set == null ? 0f : set.getYValueSum();
    }

    public Description getDescription() {
        return description;
    }

    /**
     * Null draws no description.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /**
     * When true, drawn values show each slice's share of the total in percent.
     */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /**
     * In dp.
     */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSizeDp = size;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSet();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (set != null && legend.isEnabled()) {
            float used = drawLegend(canvas, set, left, top, right, bottom);
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += used;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom -= used;
            }
        }
        if (set != null && total > 0f && right > left && bottom > top) {
            drawPie(canvas, set, left, top, right, bottom);
        }
        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(8f));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(4f),
                    getHeight() - getPaddingBottom() - dp(4f), textPaint);
        }
    }

    private void drawPie(Canvas canvas, PieDataSet set, float left, float top, float right, float bottom) {
        boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float half = Math.min(right - left, bottom - top) / 2f;
        // Outside labels need room around the pie for their lines and text.
        float radius = outside ? half * 0.6f : half * 0.95f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        List<PieEntry> entries = set.getEntries();
        float angle = 270f;
        slicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }
        if (drawHole) {
            // Only the solid hole is drawn here, while MPAndroidChart by default also draws a
            // translucent ring around the hole.
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.5f, slicePaint);
        }

        textPaint.setTextSize(dp(entryLabelTextSizeDp));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(set.getValueLineWidth()));
        linePaint.setColor(set.getValueLineColor());
        angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float dx = (float) Math.cos(mid);
            float dy = (float) Math.sin(mid);
            String label = entry.getLabel();
            if (label != null && !label.isEmpty()) {
                textPaint.setColor(entryLabelColor);
                if (outside) {
                    float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float bend = radius * (1f + set.getValueLinePart1Length() * 0.4f);
                    float x1 = cx + dx * bend;
                    float y1 = cy + dy * bend;
                    float x2 = x1 + (dx >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length() * 0.4f;
                    Path path = new Path();
                    path.moveTo(cx + dx * start, cy + dy * start);
                    path.lineTo(x1, y1);
                    path.lineTo(x2, y1);
                    canvas.drawPath(path, linePaint);
                    textPaint.setTextAlign(dx >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(label, x2 + (dx >= 0 ? 1 : -1) * dp(2f), y1 + textPaint.getTextSize() / 3f, textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    float r = radius * (drawHole ? 0.85f : 0.7f);
                    canvas.drawText(label, cx + dx * r, cy + dy * r, textPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                String text = usePercentValues
                        ? String.format(Locale.getDefault(), "%.1f %%", value)
                        : String.format(Locale.getDefault(), "%.1f", value);
                // Values are always drawn in white in this stub, whereas MPAndroidChart uses the
                // data set's value text colour, which defaults to black.
                textPaint.setColor(Color.WHITE);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Inside labels sit further out, so values go nearer the centre (outside the hole).
                float r = radius * (outside ? 0.7f : drawHole ? 0.65f : 0.45f);
                canvas.drawText(text, cx + dx * r, cy + dy * r, textPaint);
            }
            angle += sweep;
        }
    }

    /**
     * Draws a colour square and the entry label for each slice, in rows (HORIZONTAL, wrapping to a
     * new row when word wrap is on) or one under another (VERTICAL). Returns the height it used.
     */
    private float drawLegend(Canvas canvas, PieDataSet set, float left, float top, float right, float bottom) {
        List<PieEntry> entries = set.getEntries();
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = textPaint.getTextSize();
        float gap = dp(legend.getFormToTextSpace());
        float entrySpace = dp(6f);
        float lineHeight = textPaint.getTextSize() + dp(legend.getYEntrySpace());
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float maxWidth = right - left;

        // Splits the entries into rows and measures each row.
        ArrayList<int[]> rows = new ArrayList<>();
        ArrayList<Float> widths = new ArrayList<>();
        int rowStart = 0;
        float rowWidth = 0f;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            float w = form + gap + textPaint.measureText(label);
            boolean newRow = i > rowStart
                    && (vertical || (legend.isWordWrapEnabled() && rowWidth + entrySpace + w > maxWidth));
            if (newRow) {
                rows.add(new int[]{rowStart, i});
                widths.add(rowWidth);
                rowStart = i;
                rowWidth = 0f;
            }
            rowWidth += (i > rowStart ? entrySpace : 0f) + w;
        }
        if (rowStart < entries.size()) {
            rows.add(new int[]{rowStart, entries.size()});
            widths.add(rowWidth);
        }
        float height = rows.size() * lineHeight;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? top
                : legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? bottom - height
                : (top + bottom - height) / 2f;
        for (int r = 0; r < rows.size(); r++) {
            float w = widths.get(r);
            float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? left
                    : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? right - w
                    : (left + right - w) / 2f;
            float baseline = y + r * lineHeight + textPaint.getTextSize() * 0.85f;
            for (int i = rows.get(r)[0]; i < rows.get(r)[1]; i++) {
                String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
                slicePaint.setColor(set.getColor(i));
                canvas.drawRect(x, baseline - form * 0.8f, x + form * 0.8f, baseline, slicePaint);
                x += form + gap;
                textPaint.setColor(legend.getTextColor());
                canvas.drawText(label, x, baseline, textPaint);
                x += textPaint.measureText(label) + entrySpace;
            }
        }
        return height;
    }
}
