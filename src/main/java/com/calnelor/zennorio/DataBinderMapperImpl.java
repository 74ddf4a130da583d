/*
 * Turns an inflated binding layout into its binding object for the data binding library.
 * getDataBinder first maps the layout's resource id to a private key through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks that the root view carries that layout's tag
 * "layout/NAME_0" and constructs the matching binding class; a missing tag or a wrong one throws,
 * and an unknown layout gives null. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString turns BR ids into variable names. Both name tables live in nested holder
 * classes, and the base adapters mapper is offered as a dependency.
 */
package com.calnelor.zennorio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnelor.zennorio.databinding.ActivityOpenVipBindingImpl;
import com.calnelor.zennorio.databinding.DialogGameSyncBindingImpl;
import com.calnelor.zennorio.databinding.FragmentMineBindingImpl;
import com.calnelor.zennorio.databinding.ItemFeedbackListTypeBindingImpl;
import com.calnelor.zennorio.databinding.ItemBackpackListBindingImpl;
import com.calnelor.zennorio.databinding.LayoutGameLoadingStatusBindingImpl;
import com.calnelor.zennorio.databinding.ItemUsedBackpackListBindingImpl;
import com.calnelor.zennorio.databinding.LayoutHeaderBindingImpl;
import com.calnelor.zennorio.databinding.LogoutFragmentBindingImpl;
import com.calnelor.zennorio.databinding.LoginVerifyDialogBindingImpl;
import com.calnelor.zennorio.databinding.ActivityRealCertBindingImpl;
import com.calnelor.zennorio.databinding.ActivitySettingBindingImpl;
import com.calnelor.zennorio.databinding.ActivityJuvenileStateBindingImpl;
import com.calnelor.zennorio.databinding.ActivityAuthAccountBindingImpl;
import com.calnelor.zennorio.databinding.ActivityMessageNotifyBindingImpl;
import com.calnelor.zennorio.databinding.FragmentPersonalHomepageBindingImpl;
import com.calnelor.zennorio.databinding.LayoutTitleOperateBindingImpl;
import com.calnelor.zennorio.databinding.LayoutGameSettingStorageManageBindingImpl;
import com.calnelor.zennorio.databinding.ItemGamePlaySettingStorageListBindingImpl;
import com.calnelor.zennorio.databinding.LayoutGamePlayGuideBindingImpl;
import com.calnelor.zennorio.databinding.FragmentFind2BindingImpl;
import com.calnelor.zennorio.databinding.ItemFindBannerBindingImpl;
import com.calnelor.zennorio.databinding.ItemFindGameRecentBinding;
import com.calnelor.zennorio.databinding.ItemFindGameCircleBinding;
import com.calnelor.zennorio.databinding.ItemFindGameWeekLatestBinding;
import com.calnelor.zennorio.databinding.ItemFindGameRecommendLargeBinding;
import com.calnelor.zennorio.databinding.ItemFindGameRecommendItemsBinding;
import com.calnelor.zennorio.databinding.ItemFindGameCircleLabelBinding;
import com.calnelor.zennorio.databinding.ItemFindWeekLatestItemsBindingImpl;
import com.example.core.databinding.BaseBindingFragmentBindingImpl;

import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each binding layout (by its layout id, and by the root tag "layout/NAME_0" that the
 * layout file carries) to its binding class, and BR ids to variable names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys for the switch in getDataBinder; they only need to be distinct and above 0, as 0 is the
   * lookup's answer for an unknown layout. This one selects ActivityOpenVipBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYOPENVIP = 1;

  /**
   * Selects BaseBindingFragmentBindingImpl, a binding class from the com.example.core package, for
   * fragment_base_binding.
   */
  private static final int LAYOUT_FRAGMENTBASEBINDING = 5;

  /**
   * Selects ItemFeedbackListTypeBindingImpl.
   */
  private static final int LAYOUT_ITEMFEEDBACKLISTTYPE = 2;

  /**
   * Selects LayoutGameLoadingStatusBindingImpl.
   */
  private static final int LAYOUT_LAYOUTGAMELOADINGSTATUS = 3;

  /**
   * Selects LayoutHeaderBindingImpl.
   */
  private static final int LAYOUT_LAYOUTHEADER = 4;

  /**
   * 190 lies apart from its neighbours; keys are only compared, never used as indexes, so gaps are
   * harmless.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 190;

  /**
   * fragment_logout is served by LogoutFragmentBindingImpl, whose name orders the words
   * differently from the layout's.
   */
  private static final int LAYOUT_FRAGMENTLOGOUT = 9;

  /**
   * Selects DialogGameSyncBindingImpl.
   */
  private static final int LAYOUT_DIALOGGAMESYNC = 8;

  /**
   * Selects ItemUsedBackpackListBindingImpl.
   */
  private static final int LAYOUT_ITEMUSEDBACKPACKLIST = 7;

  /**
   * Selects ItemBackpackListBindingImpl.
   */
  private static final int LAYOUT_ITEMBACKPACKLIST = 6;

  /**
   * Selects FragmentMineBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTMINE = 10;

  /**
   * dialog_login_verify is served by LoginVerifyDialogBindingImpl.
   */
  private static final int LAYOUT_DIALOGLOGINVERIFY = 61;

  /**
   * Selects ActivityRealCertBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYREALCERT = 62;

  /**
   * Selects ActivitySettingBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYSETTING = 63;

  /**
   * Selects ActivityJuvenileStateBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYJUVENILESTATE = 70;

  /**
   * Selects ActivityAuthAccountBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYAUTHACCOUNT = 310;

  /**
   * Selects ActivityMessageNotifyBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYMESSAGENOTIFY = 311;
  /**
   * Selects FragmentPersonalHomepageBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTPERSONALHOMEPAGE = 100;

  /**
   * Selects LayoutTitleOperateBindingImpl.
   */
  private static final int LAYOUT_LAYOUTTITLEOPERATE = 101;
  /**
   * 130 to 132 also occur as BR ids, but the two numberings never meet: BR ids only pass through
   * InnerBrLookup.
   */
  private static final int LAYOUT_ITEMFINDBANNER = 130;

  /**
   * item_find_game_recent, like the next four item_find layouts, is built from its binding class
   * directly rather than from an Impl class.
   */
  private static final int LAYOUT_ITEMFINDGAMERECENT = 131;

  /**
   * Selects ItemFindGameCircleBinding.
   */
  private static final int LAYOUT_ITEMFINDGAMECIRCLE = 132;

  /**
   * Selects ItemFindGameWeekLatestBinding.
   */
  private static final int LAYOUT_ITEMFINDGAMEWEEKLATEST = 133;

  /**
   * Selects ItemFindGameRecommendLargeBinding.
   */
  private static final int LAYOUT_ITEMFINDGAMERECOMMENDLARGE = 134;

  /**
   * Selects ItemFindGameRecommendItemsBinding.
   */
  private static final int LAYOUT_ITEMFINDGAMERECOMMENDITEMS = 135;

  /**
   * Selects ItemFindGameCircleLabelBinding.
   */
  private static final int LAYOUT_ITEMFINDGAMECIRCLELABEL = 136;

  /**
   * Selects ItemFindWeekLatestItemsBindingImpl.
   */
  private static final int LAYOUT_ITEMFINDWEEKLATESTITEMS = 137;

  /**
   * Selects FragmentFind2BindingImpl.
   */
  private static final int LAYOUT_FRAGMENTFIND2 = 138;

  /**
   * Selects LayoutGameSettingStorageManageBindingImpl.
   */
  private static final int LAYOUT_LAYOUTGAMESETTINGSTORAGEMANAGE = 250;

  /**
   * Selects ItemGamePlaySettingStorageListBindingImpl.
   */
  private static final int LAYOUT_ITEMGAMEPLAYSETTINGSTORAGELIST = 251;

  /**
   * Selects LayoutGamePlayGuideBindingImpl.
   */
  private static final int LAYOUT_LAYOUTGAMEPLAYGUIDE = 252;

  /**
   * The 9 is only an initial capacity; the table grows to hold all the entries below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Keys are the layouts' resource ids and values the private keys above; a layout added here
    // also needs a switch case, a tag entry in InnerLayoutIdLookup and a key constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_vip, LAYOUT_ACTIVITYOPENVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_binding, LAYOUT_FRAGMENTBASEBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_list_type, LAYOUT_ITEMFEEDBACKLISTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_loading_status, LAYOUT_LAYOUTGAMELOADINGSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logout, LAYOUT_FRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_sync, LAYOUT_DIALOGGAMESYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_used_backpack_list, LAYOUT_ITEMUSEDBACKPACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_backpack_list, LAYOUT_ITEMBACKPACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_verify, LAYOUT_DIALOGLOGINVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_cert, LAYOUT_ACTIVITYREALCERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_juvenile_state, LAYOUT_ACTIVITYJUVENILESTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_account, LAYOUT_ACTIVITYAUTHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_notify, LAYOUT_ACTIVITYMESSAGENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_homepage, LAYOUT_FRAGMENTPERSONALHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_operate, LAYOUT_LAYOUTTITLEOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_setting_storage_manage, LAYOUT_LAYOUTGAMESETTINGSTORAGEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_play_setting_storage_list, LAYOUT_ITEMGAMEPLAYSETTINGSTORAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_play_guide, LAYOUT_LAYOUTGAMEPLAYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_banner, LAYOUT_ITEMFINDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_game_recent, LAYOUT_ITEMFINDGAMERECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_game_circle, LAYOUT_ITEMFINDGAMECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_game_week_latest, LAYOUT_ITEMFINDGAMEWEEKLATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_game_recommend_large, LAYOUT_ITEMFINDGAMERECOMMENDLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_game_recommend_items, LAYOUT_ITEMFINDGAMERECOMMENDITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_game_circle_label, LAYOUT_ITEMFINDGAMECIRCLELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_week_latest_items, LAYOUT_ITEMFINDWEEKLATESTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find2, LAYOUT_FRAGMENTFIND2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray gives 0 for an id it does not hold, which is why the check below requires a
    // value above 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout's root always has to carry its tag; without it the binding cannot be
      // checked, and this throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag of its own layout, so a root inflated from a different
      // layout file throws instead of getting the wrong binding.
      switch(localizedLayoutId) {
        // fragment_find2 is checked first; the order of cases does not matter, as each key is
        // distinct.
        case  LAYOUT_FRAGMENTFIND2: {
          if ("layout/fragment_find2_0".equals(tag)) {
            return new FragmentFind2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find2 is invalid. Received: " + tag);
        }
        // item_find_banner gets ItemFindBannerBindingImpl built on the tagged root.
        case  LAYOUT_ITEMFINDBANNER: {
          if ("layout/item_find_banner_0".equals(tag)) {
            return new ItemFindBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_banner is invalid. Received: " + tag);
        }
        // The binding class itself is constructed here, so ItemFindGameRecentBinding needs a
        // public constructor taking (component, view).
        case  LAYOUT_ITEMFINDGAMERECENT: {
          if ("layout/item_find_game_recent_0".equals(tag)) {
            return new ItemFindGameRecentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_game_recent is invalid. Received: " + tag);
        }
        // Same direct construction for ItemFindGameCircleBinding.
        case  LAYOUT_ITEMFINDGAMECIRCLE: {
          if ("layout/item_find_game_circle_0".equals(tag)) {
            return new ItemFindGameCircleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_game_circle is invalid. Received: " + tag);
        }
        // Same direct construction for ItemFindGameWeekLatestBinding.
        case  LAYOUT_ITEMFINDGAMEWEEKLATEST: {
          if ("layout/item_find_game_week_latest_0".equals(tag)) {
            return new ItemFindGameWeekLatestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_game_week_latest is invalid. Received: " + tag);
        }
        // Same direct construction for ItemFindGameRecommendLargeBinding.
        case  LAYOUT_ITEMFINDGAMERECOMMENDLARGE: {
          if ("layout/item_find_game_recommend_large_0".equals(tag)) {
            return new ItemFindGameRecommendLargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_game_recommend_large is invalid. Received: " + tag);
        }
        // Same direct construction for ItemFindGameRecommendItemsBinding.
        case  LAYOUT_ITEMFINDGAMERECOMMENDITEMS: {
          if ("layout/item_find_game_recommend_items_0".equals(tag)) {
            return new ItemFindGameRecommendItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_game_recommend_items is invalid. Received: " + tag);
        }
        // Same direct construction for ItemFindGameCircleLabelBinding.
        case  LAYOUT_ITEMFINDGAMECIRCLELABEL: {
          if ("layout/item_find_game_circle_label_0".equals(tag)) {
            return new ItemFindGameCircleLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_game_circle_label is invalid. Received: " + tag);
        }
        // item_find_week_latest_items goes back to an Impl class.
        case  LAYOUT_ITEMFINDWEEKLATESTITEMS: {
          if ("layout/item_find_week_latest_items_0".equals(tag)) {
            return new ItemFindWeekLatestItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_week_latest_items is invalid. Received: " + tag);
        }
        // activity_open_vip gets ActivityOpenVipBindingImpl.
        case  LAYOUT_ACTIVITYOPENVIP: {
          if ("layout/activity_open_vip_0".equals(tag)) {
            return new ActivityOpenVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_vip is invalid. Received: " + tag);
        }
        // fragment_base_binding is bound by BaseBindingFragmentBindingImpl from the
        // com.example.core package.
        case  LAYOUT_FRAGMENTBASEBINDING: {
          if ("layout/fragment_base_binding_0".equals(tag)) {
            return new BaseBindingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_binding is invalid. Received: " + tag);
        }
        // item_feedback_list_type gets ItemFeedbackListTypeBindingImpl.
        case  LAYOUT_ITEMFEEDBACKLISTTYPE: {
          if ("layout/item_feedback_list_type_0".equals(tag)) {
            return new ItemFeedbackListTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_list_type is invalid. Received: " + tag);
        }
        // layout_game_loading_status gets LayoutGameLoadingStatusBindingImpl.
        case  LAYOUT_LAYOUTGAMELOADINGSTATUS: {
          if ("layout/layout_game_loading_status_0".equals(tag)) {
            return new LayoutGameLoadingStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_loading_status is invalid. Received: " + tag);
        }
        // item_backpack_list gets ItemBackpackListBindingImpl.
        case  LAYOUT_ITEMBACKPACKLIST: {
          if ("layout/item_backpack_list_0".equals(tag)) {
            return new ItemBackpackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_backpack_list is invalid. Received: " + tag);
        }
        // item_used_backpack_list gets ItemUsedBackpackListBindingImpl.
        case  LAYOUT_ITEMUSEDBACKPACKLIST: {
          if ("layout/item_used_backpack_list_0".equals(tag)) {
            return new ItemUsedBackpackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_used_backpack_list is invalid. Received: " + tag);
        }
        // dialog_game_sync gets DialogGameSyncBindingImpl.
        case  LAYOUT_DIALOGGAMESYNC: {
          if ("layout/dialog_game_sync_0".equals(tag)) {
            return new DialogGameSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_sync is invalid. Received: " + tag);
        }
        // fragment_logout gets LogoutFragmentBindingImpl.
        case  LAYOUT_FRAGMENTLOGOUT: {
          if ("layout/fragment_logout_0".equals(tag)) {
            return new LogoutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logout is invalid. Received: " + tag);
        }
        // layout_header gets LayoutHeaderBindingImpl.
        case  LAYOUT_LAYOUTHEADER: {
          if ("layout/layout_header_0".equals(tag)) {
            return new LayoutHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
        }
        // The class is written with its full package here because it is not among the imports.
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new com.calnelor.zennorio.databinding.ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        // fragment_mine gets FragmentMineBindingImpl.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        // dialog_login_verify gets LoginVerifyDialogBindingImpl.
        case  LAYOUT_DIALOGLOGINVERIFY: {
          if ("layout/dialog_login_verify_0".equals(tag)) {
            return new LoginVerifyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_verify is invalid. Received: " + tag);
        }
        // activity_real_cert gets ActivityRealCertBindingImpl.
        case  LAYOUT_ACTIVITYREALCERT: {
          if ("layout/activity_real_cert_0".equals(tag)) {
            return new ActivityRealCertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_cert is invalid. Received: " + tag);
        }
        // activity_setting gets ActivitySettingBindingImpl.
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // activity_juvenile_state gets ActivityJuvenileStateBindingImpl.
        case  LAYOUT_ACTIVITYJUVENILESTATE: {
          if ("layout/activity_juvenile_state_0".equals(tag)) {
            return new ActivityJuvenileStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_juvenile_state is invalid. Received: " + tag);
        }
        // activity_auth_account gets ActivityAuthAccountBindingImpl.
        case  LAYOUT_ACTIVITYAUTHACCOUNT: {
          if ("layout/activity_auth_account_0".equals(tag)) {
            return new ActivityAuthAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_account is invalid. Received: " + tag);
        }
        // activity_message_notify gets ActivityMessageNotifyBindingImpl.
        case  LAYOUT_ACTIVITYMESSAGENOTIFY: {
          if ("layout/activity_message_notify_0".equals(tag)) {
            return new ActivityMessageNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_notify is invalid. Received: " + tag);
        }
        // fragment_personal_homepage gets FragmentPersonalHomepageBindingImpl.
        case  LAYOUT_FRAGMENTPERSONALHOMEPAGE: {
          if ("layout/fragment_personal_homepage_0".equals(tag)) {
            return new FragmentPersonalHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_homepage is invalid. Received: " + tag);
        }
        // layout_title_operate gets LayoutTitleOperateBindingImpl.
        case  LAYOUT_LAYOUTTITLEOPERATE: {
          if ("layout/layout_title_operate_0".equals(tag)) {
            return new LayoutTitleOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_operate is invalid. Received: " + tag);
        }
        // layout_game_setting_storage_manage gets LayoutGameSettingStorageManageBindingImpl.
        case  LAYOUT_LAYOUTGAMESETTINGSTORAGEMANAGE: {
          if ("layout/layout_game_setting_storage_manage_0".equals(tag)) {
            return new LayoutGameSettingStorageManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_setting_storage_manage is invalid. Received: " + tag);
        }
        // item_game_play_setting_storage_list gets ItemGamePlaySettingStorageListBindingImpl.
        case  LAYOUT_ITEMGAMEPLAYSETTINGSTORAGELIST: {
          if ("layout/item_game_play_setting_storage_list_0".equals(tag)) {
            return new ItemGamePlaySettingStorageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_play_setting_storage_list is invalid. Received: " + tag);
        }
        // layout_game_play_guide gets LayoutGamePlayGuideBindingImpl.
        case  LAYOUT_LAYOUTGAMEPLAYGUIDE: {
          if ("layout/layout_game_play_guide_0".equals(tag)) {
            return new LayoutGamePlayGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_play_guide is invalid. Received: " + tag);
        }
      }
    }
    // A layout this mapper does not know gives null, leaving it to other mappers such as the
    // dependency below.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No views means nothing to bind.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout whose first view lacks a tag throws,
      // and every path still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The match is exact: any string that is not one of the keys, e.g. "layout/fragment_find2_1",
    // gives 0, as does a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // A BR id with no entry in the table gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed here so the library also consults it for what this mapper
    // does not cover.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder is initialised on first use, so this table is only built when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // 0 is BR._all, written as a literal.
      sKeys.put(0, "_all");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.avatarUrl, "avatarUrl");
      sKeys.put(BR.weekLatestGame, "weekLatestGame");
      sKeys.put(BR.homePageFragment, "homePageFragment");
      sKeys.put(BR.message, "message");
      sKeys.put(BR.archiveItem, "archiveItem");
      sKeys.put(BR.certified, "certified");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.vip, "vip");
      sKeys.put(BR.selectedIndex, "selectedIndex");
      sKeys.put(BR.guide, "guide");
      sKeys.put(BR.percent, "percent");
      sKeys.put(BR.miniGame, "miniGame");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.bindingName, "bindingName");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.syncStatus, "syncStatus");
      sKeys.put(BR.click, "click");
      sKeys.put(BR.statusText, "statusText");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.userInfo, "userInfo");
      sKeys.put(BR.tipIndex, "tipIndex");
      sKeys.put(BR.juvenileMode, "juvenileMode");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.editable, "editable");
      sKeys.put(BR.gameId, "gameId");
      sKeys.put(BR.gameName, "gameName");
      sKeys.put(BR.hasArchives, "hasArchives");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.circleLabel, "circleLabel");
      sKeys.put(BR.data, "data");
    }
  }

  /**
   * Keys are the same root tags that getDataBinder checks, mapped back to resource ids; the table
   * must stay in step with INTERNAL_LAYOUT_ID_LOOKUP and the switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // Like the other table, the 9 above is only an initial capacity; the map grows to hold every
      // entry.
      sKeys.put("layout/activity_open_vip_0", R.layout.activity_open_vip);
      sKeys.put("layout/fragment_base_binding_0", R.layout.fragment_base_binding);
      sKeys.put("layout/item_feedback_list_type_0", R.layout.item_feedback_list_type);
      sKeys.put("layout/layout_game_loading_status_0", R.layout.layout_game_loading_status);
      sKeys.put("layout/layout_header_0", R.layout.layout_header);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/fragment_logout_0", R.layout.fragment_logout);
      sKeys.put("layout/dialog_game_sync_0", R.layout.dialog_game_sync);
      sKeys.put("layout/item_used_backpack_list_0", R.layout.item_used_backpack_list);
      sKeys.put("layout/item_backpack_list_0", R.layout.item_backpack_list);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/dialog_login_verify_0", R.layout.dialog_login_verify);
      sKeys.put("layout/activity_real_cert_0", R.layout.activity_real_cert);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_juvenile_state_0", R.layout.activity_juvenile_state);
      sKeys.put("layout/activity_auth_account_0", R.layout.activity_auth_account);
      sKeys.put("layout/activity_message_notify_0", R.layout.activity_message_notify);
      sKeys.put("layout/fragment_personal_homepage_0", R.layout.fragment_personal_homepage);
      sKeys.put("layout/layout_title_operate_0", R.layout.layout_title_operate);
      sKeys.put("layout/layout_game_setting_storage_manage_0", R.layout.layout_game_setting_storage_manage);
      sKeys.put("layout/item_game_play_setting_storage_list_0", R.layout.item_game_play_setting_storage_list);
      sKeys.put("layout/layout_game_play_guide_0", R.layout.layout_game_play_guide);
      sKeys.put("layout/item_find_banner_0", R.layout.item_find_banner);
      sKeys.put("layout/item_find_game_recent_0", R.layout.item_find_game_recent);
      sKeys.put("layout/item_find_game_circle_0", R.layout.item_find_game_circle);
      sKeys.put("layout/item_find_game_week_latest_0", R.layout.item_find_game_week_latest);
      sKeys.put("layout/item_find_game_recommend_large_0", R.layout.item_find_game_recommend_large);
      sKeys.put("layout/item_find_game_recommend_items_0", R.layout.item_find_game_recommend_items);
      sKeys.put("layout/item_find_game_circle_label_0", R.layout.item_find_game_circle_label);
      sKeys.put("layout/item_find_week_latest_items_0", R.layout.item_find_week_latest_items);
      sKeys.put("layout/fragment_find2_0", R.layout.fragment_find2);
    }
  }
}
