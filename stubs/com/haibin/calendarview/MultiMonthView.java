// Stand-in for com.haibin.calendarview.MultiMonthView (haibin CalendarView library), the base of
// the app's month views: draws the month its CalendarView shows as a week-day header and a 6 x 7
// grid, weeks starting on Sunday, and leaves each day cell to onDrawDay, which subclasses
// override to mark days their own way. Handles a tap on a day and a sideways swipe to the next or
// previous month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;

/**
 * Draws the week-day names itself and passes every day cell to the single overridable onDrawDay,
 * greying days that are outside the range or intercepted. In the library, MultiMonthView is
 * abstract, drawing goes through separate selected, scheme and text hooks, and the week-day names
 * come from a separate week bar view.
 */
public class MultiMonthView extends View {

    /** Size of one day cell, set before each draw. */
    protected int mItemWidth;
    protected int mItemHeight;
    /** Day numbers of the shown month. */
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Today's number. */
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Numbers of days outside the range or intercepted. */
    protected final Paint mDisabledTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Fill behind a marked day, and its number. */
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekNames;
    private CalendarView calendarView;
    private float downX;
    private float downY;

    public MultiMonthView(Context context) {
        super(context);
        float textSize = dp(14f);
        mCurMonthTextPaint.setColor(0xFF333333);
        mCurDayTextPaint.setColor(0xFFE53935);
        mCurDayTextPaint.setFakeBoldText(true);
        mDisabledTextPaint.setColor(0xFFBDBDBD);
        mSelectedPaint.setColor(0xFF4CAF50);
        mSelectTextPaint.setColor(Color.WHITE);
        weekPaint.setColor(0xFF9E9E9E);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mCurDayTextPaint, mDisabledTextPaint, mSelectTextPaint, weekPaint}) {
            p.setTextSize(p == weekPaint ? dp(12f) : textSize);
            p.setTextAlign(Paint.Align.CENTER);
        }
        String[] shortNames = new DateFormatSymbols().getShortWeekdays();
        weekNames = new String[7];
        for (int i = 0; i < 7; i++) {
            weekNames[i] = shortNames[java.util.Calendar.SUNDAY + i];
        }
    }

    void attach(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int weekBarHeight() {
        return (int) dp(32f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = weekBarHeight() + 6 * (int) dp(48f);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    /**
     * Draws one day of the shown month in the cell whose top left corner is (x, y). isSelected is
     * true for a day given to CalendarView.putMultiSelect, isEnabled false for a day outside the
     * range or intercepted.
     */
    protected void onDrawDay(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean isEnabled) {
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;
        Paint text;
        if (isSelected) {
            canvas.drawCircle(cx, cy, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            text = mSelectTextPaint;
        } else if (!isEnabled) {
            text = mDisabledTextPaint;
        } else if (isToday(calendar)) {
            text = mCurDayTextPaint;
        } else {
            text = mCurMonthTextPaint;
        }
        canvas.drawText(String.valueOf(calendar.getDay()), cx, cy - (text.ascent() + text.descent()) / 2f, text);
    }

    protected boolean isToday(Calendar calendar) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return calendar.getYear() == now.get(java.util.Calendar.YEAR)
                && calendar.getMonth() == now.get(java.util.Calendar.MONTH) + 1
                && calendar.getDay() == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (calendarView == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        mItemHeight = (getHeight() - weekBarHeight()) / 6;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekNames[i], i * mItemWidth + mItemWidth / 2f,
                    weekBarHeight() / 2f - (weekPaint.ascent() + weekPaint.descent()) / 2f, weekPaint);
        }
        int year = calendarView.shownYear();
        int month = calendarView.shownMonth();
        int offset = firstWeekdayOffset(year, month);
        int days = daysInMonth(year, month);
        for (int d = 1; d <= days; d++) {
            Calendar day = dayOf(year, month, d);
            int cell = offset + d - 1;
            int x = (cell % 7) * mItemWidth;
            int y = weekBarHeight() + (cell / 7) * mItemHeight;
            boolean enabled = calendarView.isInRange(day) && !calendarView.isIntercepted(day);
            onDrawDay(canvas, day, x, y, calendarView.isMultiSelected(day), enabled);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (calendarView == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > dp(48f) && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                // Here a swipe longer than 48 dp, and more sideways than vertical, moves one
                // month. In the library, months change by paging the MonthViewPager, which is a
                // ViewPager.
                calendarView.showPage(calendarView.currentPage() + (dx < 0 ? 1 : -1), false);
            } else {
                Calendar day = dayAt(event.getX(), event.getY());
                if (day != null && calendarView.isIntercepted(day)) {
                    calendarView.onInterceptedDayClick(day);
                }
                // A tap on any other day does nothing here, whereas the library's multi-select
                // mode adds the tapped day to its selection or removes it.
                performClick();
            }
            return true;
        }
        return true;
    }

    private Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0 || y < weekBarHeight()) {
            return null;
        }
        int year = calendarView.shownYear();
        int month = calendarView.shownMonth();
        int cell = ((int) (y - weekBarHeight()) / mItemHeight) * 7 + (int) x / mItemWidth;
        int d = cell - firstWeekdayOffset(year, month) + 1;
        return d >= 1 && d <= daysInMonth(year, month) ? dayOf(year, month, d) : null;
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static int firstWeekdayOffset(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }
}
