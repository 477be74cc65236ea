/*
 * Maps this module's layout resources to their data-binding classes, and maps tag strings and
 * property ids back to layout ids and names. A static table turns each R.layout id into a local
 * code from 1 to 27. getDataBinder switches on that code, checks that the root view's tag matches
 * "layout/<name>_0", and builds the matching binding class. getLayoutId goes the other way, from
 * tag string to R.layout id, through a second table, and convertBrIdToString reads names for
 * numeric property ids from a third. collectDependencies returns four further mappers from other
 * packages. The lookup tables are filled in static initializers and are only read after that.
 */
package com.bribetor.home;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bribetor.home.databinding.HomeActionbarLayoutBindingImpl;
import com.bribetor.home.databinding.HomeCloverFragmentBindingImpl;
import com.bribetor.home.databinding.HomeFragmentAdBindingImpl;
import com.bribetor.home.databinding.HomeFragmentBannerBindingImpl;
import com.bribetor.home.databinding.HomeFragmentHotDestBindingImpl;
import com.bribetor.home.databinding.HomeFragmentIconsBindingImpl;
import com.bribetor.home.databinding.HomeFragmentLabelsBindingImpl;
import com.bribetor.home.databinding.HomeFragmentMainBindingImpl;
import com.bribetor.home.databinding.HomeFragmentRecommendBindingImpl;
import com.bribetor.home.databinding.HomeFragmentSurroundBindingImpl;
import com.bribetor.home.databinding.HomeFragmentVpBindingImpl;
import com.bribetor.home.databinding.HomeFragmentVpChoiceBindingImpl;
import com.bribetor.home.databinding.HomeFragmentVpGuideBindingImpl;
import com.bribetor.home.databinding.HomeFragmentVpTicketBindingImpl;
import com.bribetor.home.databinding.HomeItemIconBindingImpl;
import com.bribetor.home.databinding.HomeItemIconListBindingImpl;
import com.bribetor.home.databinding.HomeItemRecommendBindingImpl;
import com.bribetor.home.databinding.HomeItemVpChoiceBindingImpl;
import com.bribetor.home.databinding.HomeItemVpGuideBindingImpl;
import com.bribetor.home.databinding.HomeItemVpTicketBindingImpl;
import com.bribetor.home.databinding.HomePageHotDestBindingImpl;
import com.bribetor.home.databinding.HomePageSurroundBindingImpl;
import com.bribetor.home.databinding.HomePanoramaGansuBindingImpl;
import com.bribetor.home.databinding.HomePanoramaItemBindingImpl;
import com.bribetor.home.databinding.HomeTitleLayoutBindingImpl;
import com.bribetor.home.databinding.HomeVisionFragmentBindingImpl;
import com.bribetor.home.databinding.HomeVisionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads the static tables, so any number of instances behave
 * the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run from 1 to 27 with no gaps. Zero is deliberately unused, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as "not one of
   * ours". Any new code must be positive, unique, and present in the switch as well as the table.
   */
  private static final int LAYOUT_HOMEACTIONBARLAYOUT = 1;

  private static final int LAYOUT_HOMECLOVERFRAGMENT = 2;

  private static final int LAYOUT_HOMEFRAGMENTAD = 3;

  private static final int LAYOUT_HOMEFRAGMENTBANNER = 4;

  private static final int LAYOUT_HOMEFRAGMENTHOTDEST = 5;

  private static final int LAYOUT_HOMEFRAGMENTICONS = 6;

  private static final int LAYOUT_HOMEFRAGMENTLABELS = 7;

  private static final int LAYOUT_HOMEFRAGMENTMAIN = 8;

  private static final int LAYOUT_HOMEFRAGMENTRECOMMEND = 9;

  private static final int LAYOUT_HOMEFRAGMENTSURROUND = 10;

  private static final int LAYOUT_HOMEFRAGMENTVP = 11;

  private static final int LAYOUT_HOMEFRAGMENTVPCHOICE = 12;

  private static final int LAYOUT_HOMEFRAGMENTVPGUIDE = 13;

  private static final int LAYOUT_HOMEFRAGMENTVPTICKET = 14;

  private static final int LAYOUT_HOMEITEMICON = 15;

  private static final int LAYOUT_HOMEITEMICONLIST = 16;

  private static final int LAYOUT_HOMEITEMRECOMMEND = 17;

  private static final int LAYOUT_HOMEITEMVPCHOICE = 18;

  private static final int LAYOUT_HOMEITEMVPGUIDE = 19;

  private static final int LAYOUT_HOMEITEMVPTICKET = 20;

  private static final int LAYOUT_HOMEPAGEHOTDEST = 21;

  private static final int LAYOUT_HOMEPAGESURROUND = 22;

  private static final int LAYOUT_HOMEPANORAMAGANSU = 23;

  private static final int LAYOUT_HOMEPANORAMAITEM = 24;

  private static final int LAYOUT_HOMETITLELAYOUT = 25;

  private static final int LAYOUT_HOMEVISIONFRAGMENT = 26;

  private static final int LAYOUT_HOMEVISIONITEM = 27;

  /**
   * Capacity 27 matches the 27 put calls below. The keys are R.layout resource ids and the values
   * are the local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each R.layout id must appear exactly once here. A second put with the same key would
    // silently replace the first mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_actionbar_layout, LAYOUT_HOMEACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_clover_fragment, LAYOUT_HOMECLOVERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_ad, LAYOUT_HOMEFRAGMENTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_banner, LAYOUT_HOMEFRAGMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_hot_dest, LAYOUT_HOMEFRAGMENTHOTDEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_icons, LAYOUT_HOMEFRAGMENTICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_labels, LAYOUT_HOMEFRAGMENTLABELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_main, LAYOUT_HOMEFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_recommend, LAYOUT_HOMEFRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_surround, LAYOUT_HOMEFRAGMENTSURROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_vp, LAYOUT_HOMEFRAGMENTVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_vp_choice, LAYOUT_HOMEFRAGMENTVPCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_vp_guide, LAYOUT_HOMEFRAGMENTVPGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_vp_ticket, LAYOUT_HOMEFRAGMENTVPTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_icon, LAYOUT_HOMEITEMICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_icon_list, LAYOUT_HOMEITEMICONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_recommend, LAYOUT_HOMEITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_vp_choice, LAYOUT_HOMEITEMVPCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_vp_guide, LAYOUT_HOMEITEMVPGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_vp_ticket, LAYOUT_HOMEITEMVPTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_hot_dest, LAYOUT_HOMEPAGEHOTDEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_surround, LAYOUT_HOMEPAGESURROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_panorama_gansu, LAYOUT_HOMEPANORAMAGANSU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_panorama_item, LAYOUT_HOMEPANORAMAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_title_layout, LAYOUT_HOMETITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_vision_fragment, LAYOUT_HOMEVISIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_vision_item, LAYOUT_HOMEVISIONITEM);
  }

  /**
   * Resolves the layout id to a local code, then checks that the view's tag names that same layout
   * before building the binding. For example, R.layout.home_fragment_ad maps to 3 and selects
   * LAYOUT_HOMEFRAGMENTAD. A tag of "layout/home_fragment_ad_0" then yields a
   * HomeFragmentAdBindingImpl, while any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id absent from the table comes back as 0. That skips the whole block and returns
    // null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. A null tag on a
      // layout this mapper does handle is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with equals on the string literal, so a non-String tag object
      // never matches and ends in the case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEACTIONBARLAYOUT: {
          if ("layout/home_actionbar_layout_0".equals(tag)) {
            return new HomeActionbarLayoutBindingImpl(component, view);
          }
          // The message carries the received tag, so a mismatched or stale layout variant can be
          // identified from the exception alone.
          throw new IllegalArgumentException("The tag for home_actionbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECLOVERFRAGMENT: {
          if ("layout/home_clover_fragment_0".equals(tag)) {
            return new HomeCloverFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_clover_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTAD: {
          if ("layout/home_fragment_ad_0".equals(tag)) {
            return new HomeFragmentAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTBANNER: {
          if ("layout/home_fragment_banner_0".equals(tag)) {
            return new HomeFragmentBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTHOTDEST: {
          if ("layout/home_fragment_hot_dest_0".equals(tag)) {
            return new HomeFragmentHotDestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_hot_dest is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTICONS: {
          if ("layout/home_fragment_icons_0".equals(tag)) {
            return new HomeFragmentIconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_icons is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTLABELS: {
          if ("layout/home_fragment_labels_0".equals(tag)) {
            return new HomeFragmentLabelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_labels is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTMAIN: {
          if ("layout/home_fragment_main_0".equals(tag)) {
            return new HomeFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTRECOMMEND: {
          if ("layout/home_fragment_recommend_0".equals(tag)) {
            return new HomeFragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTSURROUND: {
          if ("layout/home_fragment_surround_0".equals(tag)) {
            return new HomeFragmentSurroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_surround is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTVP: {
          if ("layout/home_fragment_vp_0".equals(tag)) {
            return new HomeFragmentVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTVPCHOICE: {
          if ("layout/home_fragment_vp_choice_0".equals(tag)) {
            return new HomeFragmentVpChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_vp_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTVPGUIDE: {
          if ("layout/home_fragment_vp_guide_0".equals(tag)) {
            return new HomeFragmentVpGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_vp_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTVPTICKET: {
          if ("layout/home_fragment_vp_ticket_0".equals(tag)) {
            return new HomeFragmentVpTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_vp_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMICON: {
          if ("layout/home_item_icon_0".equals(tag)) {
            return new HomeItemIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMICONLIST: {
          if ("layout/home_item_icon_list_0".equals(tag)) {
            return new HomeItemIconListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_icon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMRECOMMEND: {
          if ("layout/home_item_recommend_0".equals(tag)) {
            return new HomeItemRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMVPCHOICE: {
          if ("layout/home_item_vp_choice_0".equals(tag)) {
            return new HomeItemVpChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_vp_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMVPGUIDE: {
          if ("layout/home_item_vp_guide_0".equals(tag)) {
            return new HomeItemVpGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_vp_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMVPTICKET: {
          if ("layout/home_item_vp_ticket_0".equals(tag)) {
            return new HomeItemVpTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_vp_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEHOTDEST: {
          if ("layout/home_page_hot_dest_0".equals(tag)) {
            return new HomePageHotDestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_hot_dest is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGESURROUND: {
          if ("layout/home_page_surround_0".equals(tag)) {
            return new HomePageSurroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_surround is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPANORAMAGANSU: {
          if ("layout/home_panorama_gansu_0".equals(tag)) {
            return new HomePanoramaGansuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_panorama_gansu is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPANORAMAITEM: {
          if ("layout/home_panorama_item_0".equals(tag)) {
            return new HomePanoramaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_panorama_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETITLELAYOUT: {
          if ("layout/home_title_layout_0".equals(tag)) {
            return new HomeTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVISIONFRAGMENT: {
          if ("layout/home_vision_fragment_0".equals(tag)) {
            return new HomeVisionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_vision_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVISIONITEM: {
          if ("layout/home_vision_item_0".equals(tag)) {
            return new HomeVisionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_vision_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Any layout that is in
    // the table either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose root consists of several views; only the first view's tag is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup and the zero check follow the single-view method: an unknown layout id skips the
    // tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view path, a known layout whose first view has no tag raises a
      // RuntimeException instead of returning.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse mapping from a "layout/<name>_0" tag to the R.layout id. A null tag returns 0 before
   * the HashMap is consulted. For example, "layout/home_item_icon_0" returns
   * R.layout.home_item_icon.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its table is built on the first call that reaches
    // this line, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which is turned into 0 here. This keeps the unboxing in
    // the return from throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for localId in InnerBrLookup. SparseArray.get yields null
   * for any id not in the table, such as 6 or a negative value.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, so callers may modify the result without affecting later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 4 matches the four add calls, so the list never grows while it is being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each entry is a new instance of another package's DataBinderMapperImpl, added in a fixed
    // order: the base adapters first, then the three com.bribetor packages.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bribetor.basecommon.DataBinderMapperImpl());
    result.add(new com.bribetor.cp4a.baselib.DataBinderMapperImpl());
    result.add(new com.bribetor.http.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from numeric property id to property name. It is separate from the outer class, so it is
   * only built the first time convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    /**
     * Keys are small consecutive ints from 0, which suits SparseArray's sorted-key lookup.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is paired with "_all". Ids 1 to 5 name the individual properties, and any id added
      // here needs its own unique key.
      sKeys.put(0, "_all");
      sKeys.put(1, "summary");
      sKeys.put(2, "data");
      sKeys.put(3, "name");
      sKeys.put(4, "icon");
      sKeys.put(5, "choice");
    }
  }

  /**
   * Holds the tag-to-layout table used only by getLayoutId. Its tag strings must match, character
   * for character, the literals tested in getDataBinder's switch, or a view would resolve here but
   * fail there.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 27 matches the 27 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Every key follows the pattern "layout/" plus the layout name plus "_0", the same form the
      // switch cases expect on a root view's tag.
      sKeys.put("layout/home_actionbar_layout_0", R.layout.home_actionbar_layout);
      sKeys.put("layout/home_clover_fragment_0", R.layout.home_clover_fragment);
      sKeys.put("layout/home_fragment_ad_0", R.layout.home_fragment_ad);
      sKeys.put("layout/home_fragment_banner_0", R.layout.home_fragment_banner);
      sKeys.put("layout/home_fragment_hot_dest_0", R.layout.home_fragment_hot_dest);
      sKeys.put("layout/home_fragment_icons_0", R.layout.home_fragment_icons);
      sKeys.put("layout/home_fragment_labels_0", R.layout.home_fragment_labels);
      sKeys.put("layout/home_fragment_main_0", R.layout.home_fragment_main);
      sKeys.put("layout/home_fragment_recommend_0", R.layout.home_fragment_recommend);
      sKeys.put("layout/home_fragment_surround_0", R.layout.home_fragment_surround);
      sKeys.put("layout/home_fragment_vp_0", R.layout.home_fragment_vp);
      sKeys.put("layout/home_fragment_vp_choice_0", R.layout.home_fragment_vp_choice);
      sKeys.put("layout/home_fragment_vp_guide_0", R.layout.home_fragment_vp_guide);
      sKeys.put("layout/home_fragment_vp_ticket_0", R.layout.home_fragment_vp_ticket);
      sKeys.put("layout/home_item_icon_0", R.layout.home_item_icon);
      sKeys.put("layout/home_item_icon_list_0", R.layout.home_item_icon_list);
      sKeys.put("layout/home_item_recommend_0", R.layout.home_item_recommend);
      sKeys.put("layout/home_item_vp_choice_0", R.layout.home_item_vp_choice);
      sKeys.put("layout/home_item_vp_guide_0", R.layout.home_item_vp_guide);
      sKeys.put("layout/home_item_vp_ticket_0", R.layout.home_item_vp_ticket);
      sKeys.put("layout/home_page_hot_dest_0", R.layout.home_page_hot_dest);
      sKeys.put("layout/home_page_surround_0", R.layout.home_page_surround);
      sKeys.put("layout/home_panorama_gansu_0", R.layout.home_panorama_gansu);
      sKeys.put("layout/home_panorama_item_0", R.layout.home_panorama_item);
      sKeys.put("layout/home_title_layout_0", R.layout.home_title_layout);
      sKeys.put("layout/home_vision_fragment_0", R.layout.home_vision_fragment);
      // The final entry mirrors LAYOUT_HOMEVISIONITEM, code 27. A layout added to
      // INTERNAL_LAYOUT_ID_LOOKUP also needs a line here for getLayoutId to resolve its tag.
      sKeys.put("layout/home_vision_item_0", R.layout.home_vision_item);
    }
  }
}
