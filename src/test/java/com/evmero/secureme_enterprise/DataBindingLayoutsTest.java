/*
 * Checks under Robolectric that each data-bound layout inflates through DataBindingUtil into its
 * expected binding class. It also checks that the binding ends up attached to its root view, and
 * that the app's generated mapper turns each layout's root tag back into the layout id. A table of
 * layout and binding-class pairs drives a single loop. After the loop, separate checks cover the
 * composer binding's attachment view, the mapper's answer for an unknown or null tag, and a layout
 * that has no binding.
 */
package com.evmero.secureme_enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmero.mysecureme.DataBinderMapperImpl;
import com.evmero.mysecureme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.AboutBinding;
import app.databinding.AppItemBindingImpl;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ContactUsBindingImpl;
import app.databinding.FilesAndFoldersBindingImpl;
import app.databinding.FilesBindingImpl;
import app.databinding.ForgotPasswordBinding;
import app.databinding.HomeBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.MessageComposerBindingImpl;
import app.databinding.NotificationsBinding;
import app.databinding.OnboardingBinding;
import app.databinding.PermissionDialogBinding;
import app.databinding.PermissionsScreenBinding;
import app.databinding.PinDialogBindingImpl;
import app.databinding.PrivacyDialogBinding;
import app.databinding.ProfileEditBindingImpl;
import app.databinding.ResetPasswordBinding;
import app.databinding.VersionFooterBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void everyDataBoundLayoutInflatesToItsBindingThroughTheAppsMapper() {
        // Each row pairs a boxed layout id with the exact class that inflate must return. The
        // check below compares getClass(), so a row must name the concrete class, which for
        // several layouts is the ...Impl class. A new data-bound layout needs a row here and a
        // matching change to the count asserted after the loop.
        Object[][] layouts = {
                {R.layout.accessbility_permission_popup, PermissionDialogBinding.class},
                {R.layout.activity_about_us, AboutBinding.class},
                {R.layout.activity_app_permissions, PermissionsScreenBinding.class},
                {R.layout.activity_contact_us, ContactUsBindingImpl.class},
                {R.layout.activity_files_folders, FilesAndFoldersBindingImpl.class},
                {R.layout.activity_files_view, FilesBindingImpl.class},
                {R.layout.activity_group_chat, MessageComposerBindingImpl.class},
                {R.layout.activity_main, HomeBindingImpl.class},
                {R.layout.activity_notification, NotificationsBinding.class},
                {R.layout.activity_profile, ProfileEditBindingImpl.class},
                {R.layout.activity_reset_password, ForgotPasswordBinding.class},
                {R.layout.activity_tutorials, OnboardingBinding.class},
                {R.layout.background_location_permission_popup, PrivacyDialogBinding.class},
                {R.layout.change_password, ResetPasswordBinding.class},
                {R.layout.launcher_hint_popup, ConfirmDialogBinding.class},
                {R.layout.login_screen, LoginBindingImpl.class},
                {R.layout.pin_screen, PinDialogBindingImpl.class},
                {R.layout.recyclerview_apps_item, AppItemBindingImpl.class},
                {R.layout.splash, VersionFooterBindingImpl.class},
        };
        // Material views need the app's theme.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The mapper is built directly so that its getLayoutId lookup can be checked against the
        // same tags the inflation consumed.
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        for (Object[] row : layouts) {
            int layout = (Integer) row[0];
            // The entry name, for example "login_screen", serves both as the assertion message and
            // as the source of the "layout/<name>_0" tag rebuilt below.
            String name = themed.getResources().getResourceEntryName(layout);
            // A null parent with attachToParent false inflates the layout on its own. If no mapper
            // claims the layout, the result is null and the next line fails on getClass() instead
            // of on an assertion.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(themed), layout, null, false);

            assertEquals(name, row[1], binding.getClass());
            View root = binding.getRoot();
            // The root's "layout/<name>_0" tag is consumed by the binding, which the root then carries.
            assertNull(name, root.getTag());
            assertSame(name, binding, DataBindingUtil.getBinding(root));
            // For example, "layout/login_screen_0" must map back to R.layout.login_screen.
            assertEquals(name, layout, mapper.getLayoutId("layout/" + name + "_0"));
        }
        // Pins the table at 19 rows so that a dropped row is noticed. It does not prove the mapper
        // knows no other layouts.
        assertEquals(19, layouts.length);
        // The message composer's attachment view is its attachment image, not its back arrow.
        MessageComposerBindingImpl composer = DataBindingUtil.inflate(LayoutInflater.from(themed), R.layout.activity_group_chat, null, false);
        // The field name alone does not show which view it binds, so its id is compared with the
        // attachment image's id.
        assertEquals(R.id.attchmentImageView, composer.attachmentView.getId());
        // An unknown tag and a null tag both give 0, the mapper's answer when nothing matches.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
        // A layout the mapper does not know is not bound at all.
        assertNull(DataBindingUtil.inflate(LayoutInflater.from(themed), R.layout.alert_login, null, false));
    }
}
