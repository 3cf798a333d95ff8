/*
 * Resolves Android data-binding layouts for this app: it turns a layout tag string into a layout
 * resource id, turns a layout id plus an inflated view into the matching binding object, and turns
 * a small integer binding id into its property name. getLayoutId and the single-view getDataBinder
 * cover the same 44 layouts, 30 activity layouts and 14 fragment layouts, so any nonzero id the
 * tag lookup returns has a binder case. The only shared state is the static name array in the
 * nested lookup class. No method here writes to it, so the order of calls does not matter.
 */
package android.databinding;

import android.view.View;

import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityArticleContentBinding;
import com.obnoria.luocheng.databinding.ActivityCommentBinding;
import com.obnoria.luocheng.databinding.ActivityDeptBinding;
import com.obnoria.luocheng.databinding.ActivityDeptDetailBinding;
import com.obnoria.luocheng.databinding.ActivityDiscloseBinding;
import com.obnoria.luocheng.databinding.ActivityDiscloseContentBinding;
import com.obnoria.luocheng.databinding.ActivityForgetPwdBinding;
import com.obnoria.luocheng.databinding.ActivityLoginBinding;
import com.obnoria.luocheng.databinding.ActivityMainBinding;
import com.obnoria.luocheng.databinding.ActivityMessaggeroBinding;
import com.obnoria.luocheng.databinding.ActivityMessaggeroExpectBinding;
import com.obnoria.luocheng.databinding.ActivityMineCollectBinding;
import com.obnoria.luocheng.databinding.ActivityMineDiscloseBinding;
import com.obnoria.luocheng.databinding.ActivityMineMessageBinding;
import com.obnoria.luocheng.databinding.ActivityMineVoteBinding;
import com.obnoria.luocheng.databinding.ActivityPolicyQueryBinding;
import com.obnoria.luocheng.databinding.ActivityRegisterBinding;
import com.obnoria.luocheng.databinding.ActivitySearchBinding;
import com.obnoria.luocheng.databinding.ActivitySearchResultBinding;
import com.obnoria.luocheng.databinding.ActivitySettingBinding;
import com.obnoria.luocheng.databinding.ActivitySpecialBinding;
import com.obnoria.luocheng.databinding.ActivitySplashBinding;
import com.obnoria.luocheng.databinding.ActivityUpdateNickNameBinding;
import com.obnoria.luocheng.databinding.ActivityUpdatePasswordBinding;
import com.obnoria.luocheng.databinding.ActivityUpdateProfileBinding;
import com.obnoria.luocheng.databinding.ActivityVideoContentBinding;
import com.obnoria.luocheng.databinding.ActivityVoteActBinding;
import com.obnoria.luocheng.databinding.ActivityVoteDetailBinding;
import com.obnoria.luocheng.databinding.ActivityWebPageBinding;
import com.obnoria.luocheng.databinding.ActivityWorkProcessBinding;
import com.obnoria.luocheng.databinding.FragmentCollectBinding;
import com.obnoria.luocheng.databinding.FragmentConsultBinding;
import com.obnoria.luocheng.databinding.FragmentConsultListBinding;
import com.obnoria.luocheng.databinding.FragmentHomeBinding;
import com.obnoria.luocheng.databinding.FragmentMineBinding;
import com.obnoria.luocheng.databinding.FragmentSearchCompositeBinding;
import com.obnoria.luocheng.databinding.FragmentSearchResultBinding;
import com.obnoria.luocheng.databinding.FragmentServiceBinding;
import com.obnoria.luocheng.databinding.FragmentVideoBinding;
import com.obnoria.luocheng.databinding.FragmentVideoCommentBinding;
import com.obnoria.luocheng.databinding.FragmentVideoIntroduceBinding;
import com.obnoria.luocheng.databinding.FragmentVideoLiveBinding;
import com.obnoria.luocheng.databinding.FragmentVideoLivePanelBinding;
import com.obnoria.luocheng.databinding.FragmentVideoPannelBinding;

/**
 * Holds only constants and keeps no per-call state, so one instance can serve every lookup; the
 * public no-argument constructor does nothing.
 */
class DataBinderMapper {
  /**
   * Compile-time constant minimum SDK level of 17, package-visible so other code in
   * android.databinding can read it.
   */
  final static int TARGET_MIN_SDK = 17;
  public DataBinderMapper() {
  }
  /**
   * Binds an already-inflated view to the binding class for layoutId by calling that class's
   * static bind, passing the view and the component through unchanged. Each case returns at once,
   * so no case falls through. A layout id with no case, such as 0 from getLayoutId on an unknown
   * tag, reaches the final return and yields null, and callers must handle that null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Switching on the int resource id compiles only because R.layout fields are compile-time
    // constants; the cases run in alphabetical order of layout name, activity layouts first, then
    // fragment layouts.
    switch(layoutId) {
        // Example: layoutId R.layout.activity_article_content matches here and returns
        // ActivityArticleContentBinding.bind(view, bindingComponent), which the caller receives
        // typed as ViewDataBinding and may cast to the concrete class.
        case R.layout.activity_article_content: {
          return ActivityArticleContentBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_comment: {
          return ActivityCommentBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_dept: {
          return ActivityDeptBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_dept_detail: {
          return ActivityDeptDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_disclose: {
          return ActivityDiscloseBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_disclose_content: {
          return ActivityDiscloseContentBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_forget_pwd: {
          return ActivityForgetPwdBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_login: {
          return ActivityLoginBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_main: {
          return ActivityMainBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_messaggero: {
          return ActivityMessaggeroBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_messaggero_expect: {
          return ActivityMessaggeroExpectBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_mine_collect: {
          return ActivityMineCollectBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_mine_disclose: {
          return ActivityMineDiscloseBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_mine_message: {
          return ActivityMineMessageBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_mine_vote: {
          return ActivityMineVoteBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_policy_query: {
          return ActivityPolicyQueryBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_register: {
          return ActivityRegisterBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_search: {
          return ActivitySearchBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_search_result: {
          return ActivitySearchResultBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_setting: {
          return ActivitySettingBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_special: {
          return ActivitySpecialBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_splash: {
          return ActivitySplashBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_update_nick_name: {
          return ActivityUpdateNickNameBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_update_password: {
          return ActivityUpdatePasswordBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_update_profile: {
          return ActivityUpdateProfileBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_video_content: {
          return ActivityVideoContentBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_vote_act: {
          return ActivityVoteActBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_vote_detail: {
          return ActivityVoteDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_web_page: {
          return ActivityWebPageBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_work_process: {
          return ActivityWorkProcessBinding.bind(view, bindingComponent);
        }
        // Fragment layouts start here. A layout added to only one of the two switches either
        // resolves from a tag to an id this switch does not know, giving null, or is never reached
        // from a tag, since getLayoutId returns 0 for it.
        case R.layout.fragment_collect: {
          return FragmentCollectBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_consult: {
          return FragmentConsultBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_consult_list: {
          return FragmentConsultListBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_home: {
          return FragmentHomeBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_mine: {
          return FragmentMineBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_search_composite: {
          return FragmentSearchCompositeBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_search_result: {
          return FragmentSearchResultBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_service: {
          return FragmentServiceBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_video: {
          return FragmentVideoBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_video_comment: {
          return FragmentVideoCommentBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_video_introduce: {
          return FragmentVideoIntroduceBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_video_live: {
          return FragmentVideoLiveBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_video_live_panel: {
          return FragmentVideoLivePanelBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_video_pannel: {
          return FragmentVideoPannelBinding.bind(view, bindingComponent);
        }
    }
    // Reached only when layoutId matched none of the cases above.
    return null;
  }
  /**
   * Overload for a layout whose root is several views. It returns null for every layout id, so
   * none of the layouts handled above can be bound through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Maps a view tag of the form layout/<layout name>_0 to its resource id, returning 0 for a null
   * or unrecognized tag. It switches on the tag's hashCode to pick at most one candidate case,
   * then confirms with equals before returning. The cost is one hash plus one string comparison
   * rather than a comparison against all 44 names.
   */
  int getLayoutId(String tag) {
    // The null check must come first because tag.hashCode() below would throw NullPointerException
    // on null. 0 doubles as the not-found value because Android never assigns 0 as a resource id.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is defined by the Java specification, so the same tag gives the same code on
    // every run and device and the fixed case constants stay usable.
    final int code = tag.hashCode();
    // Case labels are sorted by ascending hash, from negative to positive values. The order has no
    // effect on the result, since switch labels must be distinct and at most one can match.
    switch(code) {
        case -2068280089: {
          // Distinct strings can share a hash code, so the equals check is required. A tag such as
          // layout/activity_forget_pwd_1 either lands on another hash or fails this comparison,
          // and in both cases ends by returning 0.
          if(tag.equals("layout/activity_forget_pwd_0")) {
            return R.layout.activity_forget_pwd;
          }
          // break leaves the switch instead of falling into the next case, so a hash match whose
          // string differs goes on to the final return 0.
          break;
        }
        case -2028482356: {
          if(tag.equals("layout/activity_vote_detail_0")) {
            return R.layout.activity_vote_detail;
          }
          break;
        }
        case -1981046494: {
          if(tag.equals("layout/fragment_video_introduce_0")) {
            return R.layout.fragment_video_introduce;
          }
          break;
        }
        case -1950822214: {
          if(tag.equals("layout/activity_mine_collect_0")) {
            return R.layout.activity_mine_collect;
          }
          break;
        }
        case -1896371147: {
          if(tag.equals("layout/activity_messaggero_0")) {
            return R.layout.activity_messaggero;
          }
          break;
        }
        case -1770309517: {
          if(tag.equals("layout/fragment_consult_0")) {
            return R.layout.fragment_consult;
          }
          break;
        }
        case -1589119187: {
          if(tag.equals("layout/activity_update_nick_name_0")) {
            return R.layout.activity_update_nick_name;
          }
          break;
        }
        case -1543473924: {
          if(tag.equals("layout/fragment_service_0")) {
            return R.layout.fragment_service;
          }
          break;
        }
        case -1398886442: {
          if(tag.equals("layout/activity_setting_0")) {
            return R.layout.activity_setting;
          }
          break;
        }
        case -1325310118: {
          if(tag.equals("layout/activity_search_result_0")) {
            return R.layout.activity_search_result;
          }
          break;
        }
        case -1115993926: {
          if(tag.equals("layout/fragment_home_0")) {
            return R.layout.fragment_home;
          }
          break;
        }
        case -1059915236: {
          if(tag.equals("layout/activity_mine_vote_0")) {
            return R.layout.activity_mine_vote;
          }
          break;
        }
        case -979358633: {
          if(tag.equals("layout/activity_mine_message_0")) {
            return R.layout.activity_mine_message;
          }
          break;
        }
        case -978359506: {
          if(tag.equals("layout/fragment_mine_0")) {
            return R.layout.fragment_mine;
          }
          break;
        }
        case -875993406: {
          if(tag.equals("layout/fragment_video_0")) {
            return R.layout.fragment_video;
          }
          break;
        }
        case -767121489: {
          if(tag.equals("layout/activity_update_profile_0")) {
            return R.layout.activity_update_profile;
          }
          break;
        }
        case -615253467: {
          if(tag.equals("layout/activity_messaggero_expect_0")) {
            return R.layout.activity_messaggero_expect;
          }
          break;
        }
        case -535618051: {
          if(tag.equals("layout/activity_work_process_0")) {
            return R.layout.activity_work_process;
          }
          break;
        }
        case -322573313: {
          if(tag.equals("layout/activity_special_0")) {
            return R.layout.activity_special;
          }
          break;
        }
        case -275507637: {
          if(tag.equals("layout/fragment_video_live_0")) {
            return R.layout.fragment_video_live;
          }
          break;
        }
        case -237232145: {
          if(tag.equals("layout/activity_login_0")) {
            return R.layout.activity_login;
          }
          break;
        }
        case -122828763: {
          if(tag.equals("layout/activity_comment_0")) {
            return R.layout.activity_comment;
          }
          break;
        }
        case -26900884: {
          if(tag.equals("layout/fragment_consult_list_0")) {
            return R.layout.fragment_consult_list;
          }
          break;
        }
        case 33717286: {
          if(tag.equals("layout/activity_disclose_0")) {
            return R.layout.activity_disclose;
          }
          break;
        }
        case 88917399: {
          if(tag.equals("layout/activity_update_password_0")) {
            return R.layout.activity_update_password;
          }
          break;
        }
        case 101625572: {
          if(tag.equals("layout/activity_search_0")) {
            return R.layout.activity_search;
          }
          break;
        }
        case 135032123: {
          if(tag.equals("layout/activity_video_content_0")) {
            return R.layout.activity_video_content;
          }
          break;
        }
        case 169999105: {
          if(tag.equals("layout/activity_dept_0")) {
            return R.layout.activity_dept;
          }
          break;
        }
        case 423753077: {
          if(tag.equals("layout/activity_main_0")) {
            return R.layout.activity_main;
          }
          break;
        }
        case 510753424: {
          if(tag.equals("layout/fragment_video_live_panel_0")) {
            return R.layout.fragment_video_live_panel;
          }
          break;
        }
        case 517989014: {
          if(tag.equals("layout/activity_web_page_0")) {
            return R.layout.activity_web_page;
          }
          break;
        }
        case 534201905: {
          if(tag.equals("layout/fragment_collect_0")) {
            return R.layout.fragment_collect;
          }
          break;
        }
        case 584461280: {
          if(tag.equals("layout/activity_disclose_content_0")) {
            return R.layout.activity_disclose_content;
          }
          break;
        }
        case 670954827: {
          if(tag.equals("layout/fragment_search_composite_0")) {
            return R.layout.fragment_search_composite;
          }
          break;
        }
        case 896139191: {
          if(tag.equals("layout/activity_policy_query_0")) {
            return R.layout.activity_policy_query;
          }
          break;
        }
        case 1175862967: {
          if(tag.equals("layout/fragment_video_pannel_0")) {
            return R.layout.fragment_video_pannel;
          }
          break;
        }
        case 1179375286: {
          if(tag.equals("layout/activity_article_content_0")) {
            return R.layout.activity_article_content;
          }
          break;
        }
        case 1455139995: {
          if(tag.equals("layout/fragment_search_result_0")) {
            return R.layout.fragment_search_result;
          }
          break;
        }
        case 1573928931: {
          if(tag.equals("layout/activity_splash_0")) {
            return R.layout.activity_splash;
          }
          break;
        }
        case 1668896505: {
          if(tag.equals("layout/activity_vote_act_0")) {
            return R.layout.activity_vote_act;
          }
          break;
        }
        case 1827574498: {
          if(tag.equals("layout/fragment_video_comment_0")) {
            return R.layout.fragment_video_comment;
          }
          break;
        }
        case 1840967900: {
          if(tag.equals("layout/activity_mine_disclose_0")) {
            return R.layout.activity_mine_disclose;
          }
          break;
        }
        case 1907080145: {
          if(tag.equals("layout/activity_dept_detail_0")) {
            return R.layout.activity_dept_detail;
          }
          break;
        }
        case 2013163103: {
          if(tag.equals("layout/activity_register_0")) {
            return R.layout.activity_register;
          }
          break;
        }
    }
    // Reached when no hash case matched, or when the matching case's equals check failed; passing
    // this 0 to getDataBinder yields null there.
    return 0;
  }
  /**
   * Translates a binding property id into its name by indexing the static key array. Ids 0 and 1
   * give "_all" and "viewModel", and any other id, including a negative one, gives null.
   */
  String convertBrIdToString(int id) {
    // The bounds check keeps a bad id from throwing ArrayIndexOutOfBoundsException. With two keys,
    // id 2 fails the id >= length test and returns null, and id -1 fails the id < 0 test and does
    // the same.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The array index is the id itself, so the order of entries in sKeys defines the mapping from
    // id to name.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Nested holder whose static array is created when the class is first initialized, which happens
   * on the first convertBrIdToString call because that call reads sKeys.length.
   */
  private static class InnerBrLookup {
    /**
     * Position 0 holds "_all" and position 1 holds "viewModel"; inserting a name anywhere but the
     * end would shift the ids of every later name.
     */
    static String[] sKeys = new String[]{
      "_all",
      "viewModel"};
  }
}
