// Stand-in for com.haibin.calendarview.CalendarView (haibin CalendarView library), written from
// the app's calls: shows one month of a date range in a MultiMonthView child, keeps the marked
// days given to putMultiSelect, moves between months through getMonthViewPager() or a swipe, and
// tells the month listener the month it moved to. The layout attribute month_view names the
// MultiMonthView subclass to draw with (it needs a (Context) constructor).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarInterceptListener {
        /**
         * True makes the day unavailable: it is drawn greyed out and a tap on it goes to
         * onCalendarInterceptClick.
         */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /**
         * month is 1 for January.
         */
        void onMonthChange(int year, int month);
    }

    private int minYear = 1900;
    private int minMonth = 1;
    private int minDay = 1;
    private int maxYear = 2099;
    private int maxMonth = 12;
    private int maxDay = 31;
    private int page;

    private final Map<Calendar, Calendar> multiSelect = new LinkedHashMap<>();
    private final MonthViewPager monthViewPager = new MonthViewPager(this);
    private final MultiMonthView monthView;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = createMonthView(context, monthViewClassName(attrs));
        monthView.attach(this);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        page = clampPage(pageOf(getCurYear(), getCurMonth()));
    }

    private static String monthViewClassName(AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private static MultiMonthView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                return (MultiMonthView) Class.forName(className)
                        .getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("Cannot create month view " + className, e);
            }
        }
        return new MultiMonthView(context);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /**
     * 1 for January.
     */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Limits the months that can be shown and the days drawn as available. Months count from 1.
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.minDay = minYearDay;
        this.maxYear = maxYear;
        this.maxMonth = maxYearMonth;
        this.maxDay = maxYearDay;
        page = clampPage(page);
        monthView.invalidate();
    }

    /**
     * Shows the current month and tells the month listener about it.
     */
    public void scrollToCurrent() {
        showPage(pageOf(getCurYear(), getCurMonth()), true);
    }

    public MonthViewPager getMonthViewPager() {
        return monthViewPager;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        monthView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * Adds the days to the marked ones; days marked before stay marked.
     */
    public void putMultiSelect(List<Calendar> calendars) {
        for (Calendar c : calendars) {
            multiSelect.put(c, c);
        }
        monthView.invalidate();
    }

    int currentPage() {
        return page;
    }

    int shownYear() {
        return minYear + (minMonth - 1 + page) / 12;
    }

    int shownMonth() {
        return (minMonth - 1 + page) % 12 + 1;
    }

    boolean isMultiSelected(Calendar calendar) {
        return multiSelect.containsKey(calendar);
    }

    boolean isInRange(Calendar c) {
        int k = dayKey(c.getYear(), c.getMonth(), c.getDay());
        return k >= dayKey(minYear, minMonth, minDay) && k <= dayKey(maxYear, maxMonth, maxDay);
    }

    private static int dayKey(int year, int month, int day) {
        return (year * 100 + month) * 100 + day;
    }

    boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    void onInterceptedDayClick(Calendar calendar) {
        if (interceptListener != null) {
            interceptListener.onCalendarInterceptClick(calendar, true);
        }
    }

    /**
     * Moves to a page of the range; the listener hears of it when the month changed or always is
     * true.
     */
    void showPage(int newPage, boolean always) {
        int target = clampPage(newPage);
        boolean changed = target != page;
        page = target;
        if (changed) {
            monthView.invalidate();
        }
        if ((changed || always) && monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear(), shownMonth());
        }
    }

    private int pageOf(int year, int month) {
        return (year - minYear) * 12 + (month - minMonth);
    }

    private int clampPage(int p) {
        int last = pageOf(maxYear, maxMonth);
        return Math.max(0, Math.min(p, Math.max(0, last)));
    }
}
