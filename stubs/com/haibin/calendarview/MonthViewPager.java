// Stand-in for com.haibin.calendarview.MonthViewPager (haibin CalendarView library), written from
// the app's calls: the page index of the month a CalendarView shows, page 0 being the first month
// of its range. Setting it moves the calendar to that month.
package com.haibin.calendarview;

public class MonthViewPager {

    private final CalendarView calendarView;

    MonthViewPager(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    public int getCurrentItem() {
        return calendarView.currentPage();
    }

    /**
     * Out-of-range pages are clamped to the first or last month of the range.
     */
    public void setCurrentItem(int item) {
        calendarView.showPage(item, false);
    }
}
