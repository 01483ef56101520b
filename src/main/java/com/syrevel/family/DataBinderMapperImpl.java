/*
 * Turns Android data binding requests for this module's layouts into binding objects. A static
 * table translates each layout resource id into a local number from 1 to 42, and that number picks
 * the binding class that is built around an inflated root view. The single-view getDataBinder does
 * the real work: it checks that the root view carries a tag and that the tag is a String, and it
 * returns null for any layout the table does not hold. getLayoutId works the other way, turning a
 * tag string into a layout id through the LayoutKeyHolder map. collectDependencies names two
 * further mappers that the data binding runtime can also consult, and both lookup tables are
 * filled once, in static initializers, before any method reads them.
 */
package com.syrevel.family;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.app.a0_2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.datastore.preferences.protobuf.h_2;

import com.locationshare.family.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ActivityAboutBinding;
import app.binding.ActivityFeedBackBinding;
import app.binding.ActivityLanguageBinding;
import app.binding.ActivitySetAreaBinding;
import app.binding.AddFriendsActivityBinding;
import app.binding.AddFriendsBinding2;
import app.binding.AreaManageActivityBinding;
import app.binding.AuthorityManageBinding2;
import app.binding.CodeDialogBinding;
import app.binding.CodeInputDialogBinding2;
import app.binding.ConfirmDialogBinding;
import app.binding.ConfirmDialogBinding2;
import app.binding.DemoActivityBinding;
import app.binding.DialogNotificationTestBinding;
import app.binding.FriendLocation2Binding;
import app.binding.FriendsMapBinding2;
import app.binding.InputDialogBinding;
import app.binding.InstructionsBinding;
import app.binding.InstructionsFriendLocationBinding;
import app.binding.InstructionsMyLocation2BindingImpl;
import app.binding.InstructionsMyLocationBinding;
import app.binding.ItemAreaBinding;
import app.binding.ItemCardBindingImpl;
import app.binding.LocationShareBinding2;
import app.binding.LottieProBindingImpl;
import app.binding.MapTypeBinding;
import app.binding.MeFragmentBinding;
import app.binding.MyActivityBinding;
import app.binding.MyActivityBinding2;
import app.binding.PlaybackControlBinding;
import app.binding.RatingDialogBinding;
import app.binding.RecyclerPageBinding;
import app.binding.RecyclerToolbarBinding;
import app.binding.ScannerBinding;
import app.binding.SettingsBinding;
import app.binding.TitleBarBinding;
import app.binding.TitleTriangleBinding;
import app.binding.UpdateDialogBinding;
import app.binding.WeatherBinding;
import app.binding.WeatherCardBinding;
import app.binding.WeatherHeaderBinding;
import app.binding.WebBinding;

import strings.StringDecoder;

/**
 * Instances hold no fields of their own. The only state is the two static tables, which are
 * written during class initialization and only read after that, so creating several instances
 * changes nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local layout numbers run from 1 to 42 with no gaps. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not one of
   * these layouts". Adding a layout needs three changes that must agree: a fresh number above 42,
   * a put in the static block below, and a matching case in the switch.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  private static final int LAYOUT_ACTIVITYADDFRIENDS = 2;
  private static final int LAYOUT_ACTIVITYAREAMANAGE = 3;
  private static final int LAYOUT_ACTIVITYAUTHORITYMANAGE = 4;
  private static final int LAYOUT_ACTIVITYDEMO = 5;
  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;
  private static final int LAYOUT_ACTIVITYFRIENDSMAP = 7;
  /**
   * The constant names follow layout file names, not binding class names. This number, for
   * example, builds PlaybackControlBinding, and only the switch in getDataBinder ties a number to
   * its class.
   */
  private static final int LAYOUT_ACTIVITYHISTORYWAY = 8;
  private static final int LAYOUT_ACTIVITYINSTRUCTIONS = 9;
  private static final int LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION = 10;
  private static final int LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION2 = 11;
  private static final int LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION = 12;
  private static final int LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION2 = 13;
  private static final int LAYOUT_ACTIVITYLANGUAGE = 14;
  private static final int LAYOUT_ACTIVITYLOCATIONSHARE = 15;
  private static final int LAYOUT_ACTIVITYME = 16;
  private static final int LAYOUT_ACTIVITYSETAREA = 17;
  private static final int LAYOUT_ACTIVITYUPDATE = 18;
  private static final int LAYOUT_ACTIVITYWEATHER = 19;
  private static final int LAYOUT_ACTIVITYWEATHERALERTS = 20;
  private static final int LAYOUT_ACTIVITYWEATHERALERTSDETAIL = 21;
  private static final int LAYOUT_ACTIVITYWEB = 22;
  private static final int LAYOUT_ACTIVITYZXINGLAYOUT = 23;
  /**
   * Numbers 24 to 32 belong to the dialog_ and fragment_ layouts, 33 to 40 to the include_
   * layouts, and 41 to 42 to the pop_ layouts, matching the puts below one for one.
   */
  private static final int LAYOUT_DIALOGLOADING = 24;
  private static final int LAYOUT_DIALOGNOTIFICATIONTEST = 25;
  private static final int LAYOUT_FRAGMENTDELETEPLACE = 26;
  private static final int LAYOUT_FRAGMENTDIALOGADDLOCATIONCODE = 27;
  private static final int LAYOUT_FRAGMENTDIALOGAPPSCORE = 28;
  private static final int LAYOUT_FRAGMENTDIALOGBATTERY = 29;
  private static final int LAYOUT_FRAGMENTDIALOGINVITATIONCODE = 30;
  private static final int LAYOUT_FRAGMENTDIALOGMAPTYPE = 31;
  private static final int LAYOUT_FRAGMENTDIALOGRENAME = 32;
  private static final int LAYOUT_INCLUDEAPPSETTING = 33;
  private static final int LAYOUT_INCLUDEMAPADDFRIENDS = 34;
  private static final int LAYOUT_INCLUDEMAPFUN = 35;
  private static final int LAYOUT_INCLUDEMYINFO = 36;
  private static final int LAYOUT_INCLUDEPUSH = 37;
  private static final int LAYOUT_INCLUDETOOLBAR = 38;
  private static final int LAYOUT_INCLUDEWEATHER = 39;
  private static final int LAYOUT_INCLUDEWEATHERBTN = 40;
  private static final int LAYOUT_POPCHOOSEFRIEND = 41;
  private static final int LAYOUT_POPMAPCOMTIP = 42;

  /**
   * Maps each R.layout resource id to its local number. The initial capacity of 42 matches the 42
   * puts in the static block, so the array need not grow while the class loads.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(42);

  static {
    // The keys are resource ids taken from the generated R class, so only the local numbers on the
    // right are fixed by this file. For example, R.layout.activity_web stores 22, and 22 later
    // selects WebBinding in the switch.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_add_friends, LAYOUT_ACTIVITYADDFRIENDS);
    layoutIds.put(R.layout.activity_area_manage, LAYOUT_ACTIVITYAREAMANAGE);
    layoutIds.put(R.layout.activity_authority_manage, LAYOUT_ACTIVITYAUTHORITYMANAGE);
    layoutIds.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    layoutIds.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_friends_map, LAYOUT_ACTIVITYFRIENDSMAP);
    layoutIds.put(R.layout.activity_history_way, LAYOUT_ACTIVITYHISTORYWAY);
    layoutIds.put(R.layout.activity_instructions, LAYOUT_ACTIVITYINSTRUCTIONS);
    layoutIds.put(R.layout.activity_instructions_friend_location, LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION);
    layoutIds.put(R.layout.activity_instructions_friend_location2, LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION2);
    layoutIds.put(R.layout.activity_instructions_my_location, LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION);
    layoutIds.put(R.layout.activity_instructions_my_location2, LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION2);
    layoutIds.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    layoutIds.put(R.layout.activity_location_share, LAYOUT_ACTIVITYLOCATIONSHARE);
    layoutIds.put(R.layout.activity_me, LAYOUT_ACTIVITYME);
    layoutIds.put(R.layout.activity_set_area, LAYOUT_ACTIVITYSETAREA);
    layoutIds.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    layoutIds.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    layoutIds.put(R.layout.activity_weather_alerts, LAYOUT_ACTIVITYWEATHERALERTS);
    layoutIds.put(R.layout.activity_weather_alerts_detail, LAYOUT_ACTIVITYWEATHERALERTSDETAIL);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.activity_zxing_layout, LAYOUT_ACTIVITYZXINGLAYOUT);
    layoutIds.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    layoutIds.put(R.layout.dialog_notification_test, LAYOUT_DIALOGNOTIFICATIONTEST);
    layoutIds.put(R.layout.fragment_delete_place, LAYOUT_FRAGMENTDELETEPLACE);
    layoutIds.put(R.layout.fragment_dialog_add_location_code, LAYOUT_FRAGMENTDIALOGADDLOCATIONCODE);
    layoutIds.put(R.layout.fragment_dialog_app_score, LAYOUT_FRAGMENTDIALOGAPPSCORE);
    layoutIds.put(R.layout.fragment_dialog_battery, LAYOUT_FRAGMENTDIALOGBATTERY);
    layoutIds.put(R.layout.fragment_dialog_invitation_code, LAYOUT_FRAGMENTDIALOGINVITATIONCODE);
    layoutIds.put(R.layout.fragment_dialog_map_type, LAYOUT_FRAGMENTDIALOGMAPTYPE);
    layoutIds.put(R.layout.fragment_dialog_rename, LAYOUT_FRAGMENTDIALOGRENAME);
    layoutIds.put(R.layout.include_app_setting, LAYOUT_INCLUDEAPPSETTING);
    layoutIds.put(R.layout.include_map_add_friends, LAYOUT_INCLUDEMAPADDFRIENDS);
    layoutIds.put(R.layout.include_map_fun, LAYOUT_INCLUDEMAPFUN);
    layoutIds.put(R.layout.include_my_info, LAYOUT_INCLUDEMYINFO);
    layoutIds.put(R.layout.include_push, LAYOUT_INCLUDEPUSH);
    layoutIds.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    layoutIds.put(R.layout.include_weather, LAYOUT_INCLUDEWEATHER);
    layoutIds.put(R.layout.include_weather_btn, LAYOUT_INCLUDEWEATHERBTN);
    layoutIds.put(R.layout.pop_choose_friend, LAYOUT_POPCHOOSEFRIEND);
    // The order of the puts does not matter, because SparseIntArray keeps its keys sorted and
    // finds them by binary search. Putting the same resource id twice would keep only the later
    // number.
    layoutIds.put(R.layout.pop_map_com_tip, LAYOUT_POPMAPCOMTIP);
  }

  /**
   * Builds a new list on every call, holding two mappers in a fixed order. The first is the base
   * adapters mapper from the data binding library, and the second is the DataBinderMapperImpl of a
   * sibling package.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the list is never resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.syrevel.familyf.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. A layout id missing from layoutIds gives 0, and
   * the method then returns null without touching the view. For a known id, the root tag must not
   * be null, or a RuntimeException is thrown, and it must be a String, or an
   * IllegalArgumentException is thrown. Otherwise a new binding wrapping the view and
   * bindingComponent is returned.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. An id from another module, or from
    // a layout without data binding, therefore lands on 0 here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The view is read only inside this branch. A null view paired with an unknown layout id
    // reaches the null return instead of failing with NullPointerException.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case below, so each case tests the same object.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be bound. The message comes from
        // StringDecoder.decode and is not built from the view or the id.
        throw new RuntimeException(StringDecoder.decode("", ""));
      }
      // Each case tests the tag's type and then constructs the binding class paired with that
      // local number. The pairing lives in this switch alone: LAYOUT_ACTIVITYWEATHER (19) builds
      // RecyclerToolbarBinding, and LAYOUT_INCLUDEWEATHERBTN (40) builds ItemAreaBinding. Every
      // case either returns or throws, so none falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if(tag instanceof String) {
            return new ActivityAboutBinding(view, bindingComponent);
          }
          // A tag that is present but not a String, such as an Integer, ends here with
          // IllegalArgumentException. The tag object is among the arguments passed to h_2.d for
          // the message.
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYADDFRIENDS: {
          if(tag instanceof String) {
            return new AddFriendsActivityBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYAREAMANAGE: {
          if(tag instanceof String) {
            return new AreaManageActivityBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYAUTHORITYMANAGE: {
          if(tag instanceof String) {
            return new AuthorityManageBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYDEMO: {
          if(tag instanceof String) {
            return new DemoActivityBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if(tag instanceof String) {
            return new ActivityFeedBackBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYFRIENDSMAP: {
          if(tag instanceof String) {
            return new FriendsMapBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        // The activity_history_way layout maps to PlaybackControlBinding, so renaming either side
        // means editing this case by hand.
        case  LAYOUT_ACTIVITYHISTORYWAY: {
          if(tag instanceof String) {
            return new PlaybackControlBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYINSTRUCTIONS: {
          if(tag instanceof String) {
            return new InstructionsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION: {
          if(tag instanceof String) {
            return new InstructionsFriendLocationBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYINSTRUCTIONSFRIENDLOCATION2: {
          if(tag instanceof String) {
            return new FriendLocation2Binding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION: {
          if(tag instanceof String) {
            return new InstructionsMyLocationBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYINSTRUCTIONSMYLOCATION2: {
          if(tag instanceof String) {
            return new InstructionsMyLocation2BindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if(tag instanceof String) {
            return new ActivityLanguageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYLOCATIONSHARE: {
          if(tag instanceof String) {
            return new LocationShareBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYME: {
          if(tag instanceof String) {
            return new MeFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYSETAREA: {
          if(tag instanceof String) {
            return new ActivitySetAreaBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        // LAYOUT_ACTIVITYUPDATE (18) builds UpdateDialogBinding, even though the layout file is
        // named activity_update.
        case  LAYOUT_ACTIVITYUPDATE: {
          if(tag instanceof String) {
            return new UpdateDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYWEATHER: {
          if(tag instanceof String) {
            return new RecyclerToolbarBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYWEATHERALERTS: {
          if(tag instanceof String) {
            return new WeatherBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYWEATHERALERTSDETAIL: {
          if(tag instanceof String) {
            return new WeatherHeaderBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYWEB: {
          if(tag instanceof String) {
            return new WebBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIVITYZXINGLAYOUT: {
          if(tag instanceof String) {
            return new ScannerBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        // The dialog_loading layout (24) builds LottieProBindingImpl, which follows the same
        // view-and-component constructor shape as every other case.
        case  LAYOUT_DIALOGLOADING: {
          if(tag instanceof String) {
            return new LottieProBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGNOTIFICATIONTEST: {
          if(tag instanceof String) {
            return new DialogNotificationTestBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTDELETEPLACE: {
          if(tag instanceof String) {
            return new ConfirmDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTDIALOGADDLOCATIONCODE: {
          if(tag instanceof String) {
            return new CodeDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTDIALOGAPPSCORE: {
          if(tag instanceof String) {
            return new RatingDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTDIALOGBATTERY: {
          if(tag instanceof String) {
            return new ConfirmDialogBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTDIALOGINVITATIONCODE: {
          if(tag instanceof String) {
            return new CodeInputDialogBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTDIALOGMAPTYPE: {
          if(tag instanceof String) {
            return new MapTypeBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTDIALOGRENAME: {
          if(tag instanceof String) {
            return new InputDialogBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_INCLUDEAPPSETTING: {
          if(tag instanceof String) {
            return new SettingsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_INCLUDEMAPADDFRIENDS: {
          if(tag instanceof String) {
            return new AddFriendsBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_INCLUDEMAPFUN: {
          if(tag instanceof String) {
            return new ItemCardBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_INCLUDEMYINFO: {
          if(tag instanceof String) {
            return new MyActivityBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_INCLUDEPUSH: {
          if(tag instanceof String) {
            return new MyActivityBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if(tag instanceof String) {
            return new TitleBarBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_INCLUDEWEATHER: {
          if(tag instanceof String) {
            return new WeatherCardBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_INCLUDEWEATHERBTN: {
          if(tag instanceof String) {
            return new ItemAreaBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        case  LAYOUT_POPCHOOSEFRIEND: {
          if(tag instanceof String) {
            return new RecyclerPageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
        // This is the last case, number 42. A mapped number with no case would leave the switch
        // and reach the null return below, so every number added to layoutIds needs a case here as
        // well.
        case  LAYOUT_POPMAPCOMTIP: {
          if(tag instanceof String) {
            return new TitleTriangleBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException(h_2.d("", "", new StringBuilder(), tag));
        }
      }
    }
    // Reached for ids missing from layoutIds (value 0) and for any mapped number without a case.
    // Returning null instead of throwing leaves the caller free to ask another mapper, such as
    // those listed in collectDependencies.
    return null;
  }

  /**
   * The variant for a layout whose root is several views. An empty array or an id missing from
   * layoutIds returns null. A known id whose first view has no tag throws RuntimeException. Every
   * other case also returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The length check runs before anything else, so views[0] below cannot throw
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views.length == 0) {
      return null;
    }
    // The same table lookup as the single-view method, with 0 again meaning the layout is not held
    // here.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and the other elements of the array are never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The message source is the same as in the single-view method, so both variants report a
        // missing tag the same way.
        throw new RuntimeException(StringDecoder.decode("", ""));
      }
    }
    // Reached whenever no exception was thrown above, whatever the layout id or tag.
    return null;
  }

  /**
   * Returns null for every BR id, so this mapper turns no binding variable id into a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup from a layout tag string to a layout resource id, using LayoutKeyHolder.keys. A
   * null tag returns 0 before the map is touched, and a string absent from the map also returns 0,
   * so callers read 0 as "unknown".
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the first use of LayoutKeyHolder.keys in this file, so the first call of getLayoutId
    // is the point where the holder's static block runs.
    Integer tmpVal = LayoutKeyHolder.keys.get(tag);
    // The Integer is unboxed only after the null test. Unboxing a missing entry directly would
    // throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag-to-layout map in a nested class, so the map is built when LayoutKeyHolder is
   * first used, not when DataBinderMapperImpl loads. A process that never calls getLayoutId never
   * fills it.
   */
  public static final class LayoutKeyHolder {
    /**
     * The values are R.layout resource ids, and the capacity is 42. The block below ends in one
     * put whose value is R.layout.pop_map_com_tip and whose key is the String returned by the
     * nested a0_2.c calls. The innermost call, for activity_about, completes first, and each
     * enclosing call gets the previous call's result as an argument, along with keys itself.
     */
    public static final HashMap<String, Integer> keys = new HashMap<String, Integer>(42);

    static {
      // Layout keys are registered through a chain of helper calls; the outermost result maps to pop_map_com_tip.
      keys.put(a0_2.c(R.layout.pop_choose_friend, keys,
          a0_2.c(R.layout.include_weather_btn, keys,
          a0_2.c(R.layout.include_weather, keys,
          a0_2.c(R.layout.include_toolbar, keys,
          a0_2.c(R.layout.include_push, keys,
          a0_2.c(R.layout.include_my_info, keys,
          a0_2.c(R.layout.include_map_fun, keys,
          a0_2.c(R.layout.include_map_add_friends, keys,
          a0_2.c(R.layout.include_app_setting, keys,
          a0_2.c(R.layout.fragment_dialog_rename, keys,
          a0_2.c(R.layout.fragment_dialog_map_type, keys,
          a0_2.c(R.layout.fragment_dialog_invitation_code, keys,
          a0_2.c(R.layout.fragment_dialog_battery, keys,
          a0_2.c(R.layout.fragment_dialog_app_score, keys,
          a0_2.c(R.layout.fragment_dialog_add_location_code, keys,
          a0_2.c(R.layout.fragment_delete_place, keys,
          a0_2.c(R.layout.dialog_notification_test, keys,
          a0_2.c(R.layout.dialog_loading, keys,
          a0_2.c(R.layout.activity_zxing_layout, keys,
          a0_2.c(R.layout.activity_web, keys,
          a0_2.c(R.layout.activity_weather_alerts_detail, keys,
          a0_2.c(R.layout.activity_weather_alerts, keys,
          a0_2.c(R.layout.activity_weather, keys,
          a0_2.c(R.layout.activity_update, keys,
          a0_2.c(R.layout.activity_set_area, keys,
          a0_2.c(R.layout.activity_me, keys,
          a0_2.c(R.layout.activity_location_share, keys,
          a0_2.c(R.layout.activity_language, keys,
          a0_2.c(R.layout.activity_instructions_my_location2, keys,
          a0_2.c(R.layout.activity_instructions_my_location, keys,
          a0_2.c(R.layout.activity_instructions_friend_location2, keys,
          a0_2.c(R.layout.activity_instructions_friend_location, keys,
          a0_2.c(R.layout.activity_instructions, keys,
          a0_2.c(R.layout.activity_history_way, keys,
          a0_2.c(R.layout.activity_friends_map, keys,
          a0_2.c(R.layout.activity_feed_back, keys,
          a0_2.c(R.layout.activity_demo, keys,
          a0_2.c(R.layout.activity_authority_manage, keys,
          a0_2.c(R.layout.activity_area_manage, keys,
          a0_2.c(R.layout.activity_add_friends, keys,
          a0_2.c(R.layout.activity_about, keys,
          StringDecoder.decode("", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""),
          "", ""), R.layout.pop_map_com_tip);
    }
  }
}
