package com.evmero.secureme_enterprise.tutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.settings.AppPermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialsActivityTest {

    /** Started as the splash starts it on a first run. */
    private TutorialsActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("isFromSplash", true);
        return Robolectric.buildActivity(TutorialsActivity.class, intent).setup().get();
    }

    private static void assertCurrentDot(TutorialsActivity activity, int current) {
        ViewGroup dots = activity.findViewById(R.id.layoutDots);
        String[] pages = activity.getResources().getStringArray(R.array.onboarding_pages);
        assertEquals(pages.length, dots.getChildCount());
        for (int i = 0; i < dots.getChildCount(); i++) {
            int colour = ContextCompat.getColor(activity, i == current ? R.color.brand : android.R.color.darker_gray);
            assertEquals("dot " + i, colour, ((TextView) dots.getChildAt(i)).getCurrentTextColor());
        }
    }

    @Test
    public void pagesThroughToGotItWhichOpensThePermissionsScreen() {
        TutorialsActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View skip = activity.findViewById(R.id.skipBtn);
        View gotIt = activity.findViewById(R.id.gotitBtn);
        String[] pages = activity.getResources().getStringArray(R.array.onboarding_pages);
        assertTrue(pages.length > 1);
        assertEquals(pages.length, pager.getAdapter().getCount());

        assertCurrentDot(activity, 0);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.GONE, gotIt.getVisibility());

        for (int page = 1; page < pages.length; page++) {
            pager.setCurrentItem(page, false);
            assertCurrentDot(activity, page);
        }
        assertEquals(View.INVISIBLE, skip.getVisibility());
        assertEquals(View.VISIBLE, gotIt.getVisibility());

        gotIt.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOnTheFirstPageOpensThePermissionsScreen() {
        TutorialsActivity activity = launch();
        activity.findViewById(R.id.skipBtn).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
