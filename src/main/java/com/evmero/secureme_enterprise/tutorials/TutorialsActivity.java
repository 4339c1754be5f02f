/*
 * Builds a pager from the onboarding_pages strings and keeps the dot row and buttons in step with
 * the selected page, with the activity acting as both page-change and click listener. onCreate
 * draws the first page's state itself before any swipe. Both buttons share one click handler,
 * which leaves for the permission screen.
 */
package com.evmero.secureme_enterprise.tutorials;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.settings.AppPermissionsActivity;

import javax.inject.Inject;

import app.databinding.OnboardingBinding;

/**
 * Onboarding: one page per text of the onboarding_pages array, one dot per page with the current
 * one marked. Skip, or got-it on the last page, go on to the permissions screen.
 */
public class TutorialsActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Filled by appComponent.inject in onCreate, so it is null before that call.
     */
    @Inject
    public PreferenceStore preferences;

    public OnboardingBinding binding;
    /**
     * Read once in onCreate and shared with the adapter; its length sets the page count, the dot
     * count and which index is the last page.
     */
    public String[] pages;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SecureMEApplication) getApplication()).appComponent.inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorials);

        pages = getResources().getStringArray(R.array.onboarding_pages);
        binding.viewPager.setAdapter(new PagesAdapter(pages));
        binding.viewPager.addOnPageChangeListener(this);
        binding.skipButton.setOnClickListener(this);
        binding.gotItButton.setOnClickListener(this);
        // The listener fires only on later page changes, so the first page's dots and buttons are
        // drawn by calling it directly.
        onPageSelected(0);
    }

    @Override
    public final void onClick(View view) {
        // The handler does not check which view was clicked, so skip and got-it act the same;
        // finish drops the tutorial from the back stack, so back does not return to it.
        startActivity(new Intent(this, AppPermissionsActivity.class));
        finish();
    }

    /**
     * Redraws the dots with the current page in the brand colour; got-it replaces skip on the last page.
     * Skip stays in the layout there, hidden, as the dots sit above it.
     */
    @Override
    public final void onPageSelected(int position) {
        // The dots are rebuilt on every selection; without clearing, each call would append
        // another row, e.g. 3 pages and two selections would leave 6 dots.
        binding.layoutDots.removeAllViews();
        for (int i = 0; i < pages.length; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u2022");
            dot.setTextSize(24);
            // Only the dot at position gets the brand colour: with 4 pages and position 2, the
            // third dot is brand and the other three are grey.
            dot.setTextColor(ContextCompat.getColor(this, i == position ? R.color.brand : android.R.color.darker_gray));
            binding.layoutDots.addView(dot);
        }
        // With one page, position 0 is already the last, so got-it shows at once; with an empty
        // array, no position equals -1, so skip stays visible.
        boolean last = position == pages.length - 1;
        binding.skipButton.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        // GONE rather than INVISIBLE, so got-it takes no room on the earlier pages.
        binding.gotItButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    /**
     * Left empty because dots and buttons change only on a settled selection.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * One centred TextView per page.
     */
    public static final class PagesAdapter extends PagerAdapter {
        public final String[] pages;

        public PagesAdapter(String[] pages) {
            this.pages = pages;
        }

        @Override
        public final int getCount() {
            return pages.length;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, while setTextSize takes sp by default.
            page.setPadding(48, 48, 48, 48);
            page.setTextSize(22);
            page.setText(pages[position]);
            // The adapter must add the page to the container itself before returning it.
            container.addView(page);
            return page;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, once the pager drops that page.
            container.removeView((View) object);
        }
    }
}
