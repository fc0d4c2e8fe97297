package com.vellevel.simulator.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/** Looking at the home part's screens as a user would: list rows, their texts, the banner's page. */
final class Screens {

    private Screens() {
    }

    /**
     * A new app process for this test: the screens of earlier tests (never destroyed here) leave the buses, which
     * live on in the test JVM while on a phone they die with the process; so do the answers still on their way to
     * those screens (they come to no one).
     */
    static void freshProcess() {
        try {
            java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // The keys are copied first because unregistering removes entries from the map being
            // walked.
            for (Object o : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(org.greenrobot.eventbus.EventBus.getDefault())).keySet())) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(o);
            }
            Object bus = com.vise.xsnow.event.BusManager.getBus();
            java.lang.reflect.Field list = bus.getClass().getDeclaredField("subscribers");
            list.setAccessible(true);
            ((java.util.List<?>) list.get(bus)).clear();
            // Answers already on their way arrive now, while no screen is listening.
            com.vellevel.simulator.TestServer.settle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user lets a moment pass before the next tap (the app drops taps that come within 500 ms of the last one, by the wall clock). */
    static void userWaits() {
        try {
            java.lang.reflect.Field last = com.vellevel.simulator.utils.UIUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Puts the last click far in the past, so the next tap is always more than 500 ms
            // after it, whatever the wall clock reads.
            last.setLong(null, -1_000_000L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment of a type, also among the child fragments (the device tab holds its home and meter tabs). */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        T found = fragment(((FragmentActivity) activity).getSupportFragmentManager(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // Only an added fragment has child fragments to search; for others, the search goes on
            // with the next fragment.
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The row at a position, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        // Measured at 1080 by 20000, the list lays out every row of these short lists; a row that
        // is not laid out is not found and fails the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            throw new AssertionError("no row " + position);
        }
        return row;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The page of a banner (XBanner) that is on screen. */
    static View bannerPage(View banner) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // The pager must be measured and laid out before its pages have positions to compare.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Only the page whose left edge sits at the pager's scroll position is the one on
            // screen; the others are off-screen neighbours.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no banner page shown");
    }
}
