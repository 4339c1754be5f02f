/*
 * Exposes the onboarding screen's views as final fields: the pager, the dot-indicator container,
 * the skip and got-it buttons, and the root layout whose tag the subclass clears.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class OnboardingBindingBase extends ViewDataBinding {


    public final AppCompatButton gotItButton;
    public final LinearLayout layoutDots;
    public final AppCompatButton skipButton;
    public final RelativeLayout rootLayout;
    public final ViewPager viewPager;

    public OnboardingBindingBase(View _root
    , AppCompatButton gotItButton
    , LinearLayout layoutDots
    , AppCompatButton skipButton
    , RelativeLayout rootLayout
    , ViewPager viewPager
    ) {
        // Zero observed local fields, because this layout binds no LiveData or observable values.
        super(null, _root, 0);
        this.gotItButton = gotItButton;
        this.layoutDots = layoutDots;
        this.skipButton = skipButton;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }


}
