// Stand-in for MPAndroidChart's PieChart: draws the legend at the left, then, beside it, each
// entry as a slice sized by its share of the total, the hole and, if enabled, the centre text.
// Entry labels and the transparent circle are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private int holeColor = 0xFFFFFFFF;
    private boolean drawCenterText = true;
    private CharSequence centerText;
    private int centerTextColor = 0xFF000000;
    private float centerTextSize = 12f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    // In dp.
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setDrawEntryLabels(boolean enabled) {}

    public void setEntryLabelColor(int color) {}

    public void setEntryLabelTextSize(float size) {}

    public void setTransparentCircleColor(int color) {}

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this draws nothing at all, whereas MPAndroidChart's charts draw their
        // no-data text.
        if (data == null) {
            return;
        }
        List<PieEntry> entries = data.getDataSet().getEntries();
        int[] colors = data.getDataSet().getColors();
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        float density = getResources().getDisplayMetrics().density;

        // The legend: a square in each slice's colour and its label, one line each.
        float form = legend.getFormSize() * density;
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTypeface(legend.getTypeface());
        paint.setTextAlign(Paint.Align.LEFT);
        float line = Math.max(form, paint.getFontSpacing());
        float legendWidth = 0;
        float y = (getHeight() - line * entries.size()) / 2;
        for (int i = 0; i < entries.size(); i++, y += line) {
            paint.setColor(colors[i % colors.length]);
            canvas.drawRect(0, y + (line - form) / 2, form, y + (line + form) / 2, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(entries.get(i).getLabel(), form * 1.5f, y + (line - paint.ascent() - paint.descent()) / 2, paint);
            legendWidth = Math.max(legendWidth, form * 2 + paint.measureText(entries.get(i).getLabel()));
        }
        paint.setTypeface(null);

        // The pie fills what is left to the right of the legend.
        float cx = (legendWidth + getWidth()) / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - cx, cy);
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Slices go clockwise from the top, in entry order.
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getValue() / total;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }

        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius / 2, paint);

        if (drawCenterText && centerText != null) {
            paint.setColor(centerTextColor);
            paint.setTextSize(centerTextSize * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
