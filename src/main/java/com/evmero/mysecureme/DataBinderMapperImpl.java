/*
 * Turns a layout resource id plus an inflated view into that layout's generated binding object. It
 * also answers the reverse questions the data binding runtime asks: which layout a view tag names,
 * and which name a BR field id has. getDataBinder first looks the id up in
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag against the one string that layout expects
 * before constructing the binding. getLayoutId and convertBrIdToString read two nested holder
 * classes whose tables are filled once in static blocks. collectDependencies adds the base
 * adapters library's mapper alongside this one.
 */
package com.evmero.mysecureme;

import util.PathUtils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.PermissionDialogBinding;
import app.databinding.AboutBinding;
import app.databinding.PermissionsScreenBinding;
import app.databinding.ContactUsBindingImpl;
import app.databinding.FilesAndFoldersBindingImpl;
import app.databinding.FilesBindingImpl;
import app.databinding.MessageComposerBindingImpl;
import app.databinding.HomeBindingImpl;
import app.databinding.NotificationsBinding;
import app.databinding.ProfileEditBindingImpl;
import app.databinding.ForgotPasswordBinding;
import app.databinding.OnboardingBinding;
import app.databinding.PrivacyDialogBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.PinDialogBindingImpl;
import app.databinding.AppItemBindingImpl;
import app.databinding.VersionFooterBindingImpl;

/**
 * Maps a layout resource id to its generated binding class in two steps: R.layout id to a private
 * index from 1 to 19, then index to the binding constructor in getDataBinder().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indexes run from 1 upward with no gaps, and none may be 0. SparseIntArray.get returns 0
   * for a key it lacks, and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACCESSBILITYPERMISSIONPOPUP = 1;

  private static final int LAYOUT_ACTIVITYABOUTUS = 2;

  private static final int LAYOUT_ACTIVITYAPPPERMISSIONS = 3;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 4;

  private static final int LAYOUT_ACTIVITYFILESFOLDERS = 5;

  private static final int LAYOUT_ACTIVITYFILESVIEW = 6;

  private static final int LAYOUT_ACTIVITYGROUPCHAT = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 9;

  private static final int LAYOUT_ACTIVITYPROFILE = 10;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 11;

  private static final int LAYOUT_ACTIVITYTUTORIALS = 12;

  private static final int LAYOUT_BACKGROUNDLOCATIONPERMISSIONPOPUP = 13;

  private static final int LAYOUT_CHANGEPASSWORD = 14;

  private static final int LAYOUT_LAUNCHERHINTPOPUP = 15;

  private static final int LAYOUT_LOGINSCREEN = 16;

  private static final int LAYOUT_PINSCREEN = 17;

  private static final int LAYOUT_RECYCLERVIEWAPPSITEM = 18;

  private static final int LAYOUT_SPLASH = 19;

  /**
   * Holds exactly the 19 layouts below. Adding a layout needs a new constant, a put() here and a
   * matching case in getDataBinder(), or getDataBinder() returns null for it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Runs once when the class is initialized, so any getDataBinder call sees all 19 entries; a
    // key put twice would keep only its last index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accessbility_permission_popup, LAYOUT_ACCESSBILITYPERMISSIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_permissions, LAYOUT_ACTIVITYAPPPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_files_folders, LAYOUT_ACTIVITYFILESFOLDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_files_view, LAYOUT_ACTIVITYFILESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_chat, LAYOUT_ACTIVITYGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorials, LAYOUT_ACTIVITYTUTORIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.background_location_permission_popup, LAYOUT_BACKGROUNDLOCATIONPERMISSIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password, LAYOUT_CHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_hint_popup, LAYOUT_LAUNCHERHINTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_screen, LAYOUT_LOGINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_screen, LAYOUT_PINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_apps_item, LAYOUT_RECYCLERVIEWAPPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash, LAYOUT_SPLASH);
  }

  /**
   * Example: layoutId R.layout.splash maps to 19, the view's tag must be exactly
   * "layout/splash_0", and the result is a new VersionFooterBindingImpl over that view. An id not
   * in the table yields 0 on the next line, and the method returns null without touching the view.
   * The component argument is not read.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for known layouts, so an unknown id returns null even when the view has
    // no tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a missing tag is an unchecked RuntimeException rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals on the tag object, so a tag of another type, or the String
      // of a different layout, fails the match. Every case either returns or throws, so none falls
      // through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCESSBILITYPERMISSIONPOPUP: {
          // Example: for activity_main, the tag "layout/activity_main_0" builds a HomeBindingImpl,
          // while a tag such as "layout/activity_main_1" reaches the throw below instead of
          // returning null.
          if("layout/accessbility_permission_popup_0".equals(tag)) {
            return new PermissionDialogBinding(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for accessbility_permission_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYABOUTUS: {
          if("layout/activity_about_us_0".equals(tag)) {
            return new AboutBinding(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_about_us is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYAPPPERMISSIONS: {
          if("layout/activity_app_permissions_0".equals(tag)) {
            return new PermissionsScreenBinding(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_app_permissions is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if("layout/activity_contact_us_0".equals(tag)) {
            return new ContactUsBindingImpl(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_contact_us is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFILESFOLDERS: {
          if("layout/activity_files_folders_0".equals(tag)) {
            return new FilesAndFoldersBindingImpl(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_files_folders is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFILESVIEW: {
          if("layout/activity_files_view_0".equals(tag)) {
            return new FilesBindingImpl(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_files_view is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGROUPCHAT: {
          if("layout/activity_group_chat_0".equals(tag)) {
            return new MessageComposerBindingImpl(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_group_chat is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new HomeBindingImpl(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if("layout/activity_notification_0".equals(tag)) {
            return new NotificationsBinding(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_notification is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if("layout/activity_profile_0".equals(tag)) {
            return new ProfileEditBindingImpl(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_profile is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if("layout/activity_reset_password_0".equals(tag)) {
            return new ForgotPasswordBinding(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_reset_password is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTUTORIALS: {
          if("layout/activity_tutorials_0".equals(tag)) {
            return new OnboardingBinding(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for activity_tutorials is invalid. Received: ", tag));
        }
        case  LAYOUT_BACKGROUNDLOCATIONPERMISSIONPOPUP: {
          if("layout/background_location_permission_popup_0".equals(tag)) {
            return new PrivacyDialogBinding(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for background_location_permission_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_CHANGEPASSWORD: {
          if("layout/change_password_0".equals(tag)) {
            return new ResetPasswordBinding(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for change_password is invalid. Received: ", tag));
        }
        case  LAYOUT_LAUNCHERHINTPOPUP: {
          if("layout/launcher_hint_popup_0".equals(tag)) {
            return new ConfirmDialogBinding(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for launcher_hint_popup is invalid. Received: ", tag));
        }
        case  LAYOUT_LOGINSCREEN: {
          if("layout/login_screen_0".equals(tag)) {
            return new LoginBindingImpl(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for login_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_PINSCREEN: {
          if("layout/pin_screen_0".equals(tag)) {
            return new PinDialogBindingImpl(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for pin_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_RECYCLERVIEWAPPSITEM: {
          if("layout/recyclerview_apps_item_0".equals(tag)) {
            return new AppItemBindingImpl(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for recyclerview_apps_item is invalid. Received: ", tag));
        }
        case  LAYOUT_SPLASH: {
          if("layout/splash_0".equals(tag)) {
            return new VersionFooterBindingImpl(view);
          }
          throw new IllegalArgumentException(PathUtils.concat("The tag for splash is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP; each of the 19 indexes
    // has a case above that returns or throws.
    return null;
  }

  /**
   * An empty array returns null before any lookup. For a known layout, only views[0] is checked
   * for a tag, and no binding is constructed here, so a call that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: the exact tag string maps back to its R.layout id.
   * For example, "layout/splash_0" gives R.layout.splash, but "layout/splash_1" gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // HashMap accepts a null key and none was stored, so this guard only makes the null case
    // explicit; the result would be 0 either way.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag cannot cause a
    // NullPointerException here.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * SparseArray.get returns null for any id that was not put in InnerBrLookup, so unknown BR ids
   * give null, not an exception.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new one-element list on each call, holding a new base adapters mapper each time.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its static block runs on first access to sKeys, here from convertBrIdToString,
   * so the table is built only when a name is first asked for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 matches the four entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.clickEvent, "clickEvent");
      sKeys.put(BR.loginViewModel, "loginViewModel");
      sKeys.put(BR.profileModel, "profileModel");
    }
  }

  /**
   * Also a holder, first touched by getLayoutId. Its string keys must match the literals compared
   * in getDataBinder character for character; otherwise a tag accepted there would map to 0 here,
   * or the reverse.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 19 is rounded up to 32 buckets, with a resize threshold of 24 at the
     * default load factor, so the 19 puts never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/accessbility_permission_popup_0", R.layout.accessbility_permission_popup);
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_app_permissions_0", R.layout.activity_app_permissions);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_files_folders_0", R.layout.activity_files_folders);
      sKeys.put("layout/activity_files_view_0", R.layout.activity_files_view);
      sKeys.put("layout/activity_group_chat_0", R.layout.activity_group_chat);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_tutorials_0", R.layout.activity_tutorials);
      sKeys.put("layout/background_location_permission_popup_0", R.layout.background_location_permission_popup);
      sKeys.put("layout/change_password_0", R.layout.change_password);
      sKeys.put("layout/launcher_hint_popup_0", R.layout.launcher_hint_popup);
      sKeys.put("layout/login_screen_0", R.layout.login_screen);
      sKeys.put("layout/pin_screen_0", R.layout.pin_screen);
      sKeys.put("layout/recyclerview_apps_item_0", R.layout.recyclerview_apps_item);
      sKeys.put("layout/splash_0", R.layout.splash);
    }
  }
}
