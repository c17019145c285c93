/*
 * Maps a layout's root view to the binding object that wraps it, and maps variable ids to their
 * names. LAYOUT_IDS ties each root tag string to its layout resource id, and BR_NAMES ties each
 * variable id to a name. Both tables are filled once in the static block, before any method can
 * read them. getDataBinder first checks the view's tag against the requested layout id through
 * getLayoutId, then builds the matching binding class by switching on the same tag string. Adding
 * a layout needs a map entry and a switch case with exactly the same tag, or lookups for it return
 * null.
 */
package com.torlavex.yanglish;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlavex.yanglish.databinding.ActivityCompleteDataBindingImpl;
import com.torlavex.yanglish.databinding.ActivityContactUsBindingImpl;
import com.torlavex.yanglish.databinding.ActivityFavoritesBindingImpl;
import com.torlavex.yanglish.databinding.ActivityFeedBindingImpl;
import com.torlavex.yanglish.databinding.ActivityHomeBindingImpl;
import com.torlavex.yanglish.databinding.ActivityIdiomDetailsBindingImpl;
import com.torlavex.yanglish.databinding.ActivityUserProfileBindingImpl;
import com.torlavex.yanglish.databinding.CommentsSheetBindingImpl;
import com.torlavex.yanglish.databinding.FragmentFeedBindingImpl;
import com.torlavex.yanglish.databinding.FragmentFollowersBindingImpl;
import com.torlavex.yanglish.databinding.FragmentFollowingsBindingImpl;
import com.torlavex.yanglish.databinding.FragmentNewBindingImpl;
import com.torlavex.yanglish.databinding.FragmentPopularBindingImpl;
import com.torlavex.yanglish.databinding.FragmentProfileBindingImpl;
import com.torlavex.yanglish.databinding.FragmentProfileIdiomsBindingImpl;
import com.torlavex.yanglish.databinding.FragmentSavedBindingImpl;
import com.torlavex.yanglish.databinding.ItemCommentListBindingImpl;
import com.torlavex.yanglish.databinding.ItemFollowBindingImpl;
import com.torlavex.yanglish.databinding.ItemIdiomListBindingImpl;
import com.torlavex.yanglish.databinding.ToolbarLayoutBindingImpl;

import java.util.HashMap;

/**
 * The data binding compiler's mapper for this app: finds the binding class of a layout from the
 * tag its root carries, layout/<layout name>_0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are root tags of the form layout/<name>_0 and values are R.layout ids; only getLayoutId
     * reads this map.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    /**
     * Variable id to variable name, with ids 0 to 5; convertBrIdToString is the only reader.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // Every tag put here also has a case in getDataBinder; a tag present here but missing
        // there would pass the layout check and still return null.
        LAYOUT_IDS.put("layout/activity_complete_data_0", R.layout.activity_complete_data);
        LAYOUT_IDS.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
        LAYOUT_IDS.put("layout/activity_favorites_0", R.layout.activity_favorites);
        LAYOUT_IDS.put("layout/activity_feed_0", R.layout.activity_feed);
        LAYOUT_IDS.put("layout/activity_home_0", R.layout.activity_home);
        LAYOUT_IDS.put("layout/activity_idiom_details_0", R.layout.activity_idiom_details);
        LAYOUT_IDS.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
        LAYOUT_IDS.put("layout/comments_sheet_0", R.layout.comments_sheet);
        LAYOUT_IDS.put("layout/fragment_feed_0", R.layout.fragment_feed);
        LAYOUT_IDS.put("layout/fragment_followers_0", R.layout.fragment_followers);
        LAYOUT_IDS.put("layout/fragment_followings_0", R.layout.fragment_followings);
        LAYOUT_IDS.put("layout/fragment_new_0", R.layout.fragment_new);
        LAYOUT_IDS.put("layout/fragment_popular_0", R.layout.fragment_popular);
        LAYOUT_IDS.put("layout/fragment_profile_0", R.layout.fragment_profile);
        LAYOUT_IDS.put("layout/fragment_profile_idioms_0", R.layout.fragment_profile_idioms);
        LAYOUT_IDS.put("layout/fragment_saved_0", R.layout.fragment_saved);
        LAYOUT_IDS.put("layout/item_comment_list_0", R.layout.item_comment_list);
        LAYOUT_IDS.put("layout/item_follow_0", R.layout.item_follow);
        LAYOUT_IDS.put("layout/item_idiom_list_0", R.layout.item_idiom_list);
        LAYOUT_IDS.put("layout/toolbar_layout_0", R.layout.toolbar_layout);

        // These ids must agree with the numbers the binding classes test in setVariable and pass
        // to notifyPropertyChanged, as ActivityIdiomDetailsBindingImpl does with 5 for idiomModel
        // and 1 for commentsCount.
        BR_NAMES.put(0, "_all");
        BR_NAMES.put(1, "commentsCount");
        BR_NAMES.put(2, "model");
        BR_NAMES.put(3, "idiom");
        BR_NAMES.put(4, "user");
        BR_NAMES.put(5, "idiomModel");
    }

    /**
     * A match needs both a non-null tag and agreement with layoutId, so a view inflated from one
     * layout is never wrapped by another layout's class. Example: tag "layout/item_follow_0" with
     * R.layout.item_follow yields an ItemFollowBindingImpl, while the same tag with
     * R.layout.item_idiom_list yields null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // An unknown tag maps to 0 in getLayoutId, so it fails here unless layoutId is itself 0,
        // and in that case the switch below finds no case.
        if (tag == null || getLayoutId(tag.toString()) != layoutId) return null;
        switch (tag.toString()) {
            case "layout/activity_complete_data_0": return new ActivityCompleteDataBindingImpl(component, view);
            case "layout/activity_contact_us_0": return new ActivityContactUsBindingImpl(component, view);
            case "layout/activity_favorites_0": return new ActivityFavoritesBindingImpl(component, view);
            case "layout/activity_feed_0": return new ActivityFeedBindingImpl(component, view);
            case "layout/activity_home_0": return new ActivityHomeBindingImpl(component, view);
            case "layout/activity_idiom_details_0": return new ActivityIdiomDetailsBindingImpl(component, view);
            case "layout/activity_user_profile_0": return new ActivityUserProfileBindingImpl(component, view);
            case "layout/comments_sheet_0": return new CommentsSheetBindingImpl(component, view);
            case "layout/fragment_feed_0": return new FragmentFeedBindingImpl(component, view);
            case "layout/fragment_followers_0": return new FragmentFollowersBindingImpl(component, view);
            case "layout/fragment_followings_0": return new FragmentFollowingsBindingImpl(component, view);
            case "layout/fragment_new_0": return new FragmentNewBindingImpl(component, view);
            case "layout/fragment_popular_0": return new FragmentPopularBindingImpl(component, view);
            case "layout/fragment_profile_0": return new FragmentProfileBindingImpl(component, view);
            case "layout/fragment_profile_idioms_0": return new FragmentProfileIdiomsBindingImpl(component, view);
            case "layout/fragment_saved_0": return new FragmentSavedBindingImpl(component, view);
            case "layout/item_comment_list_0": return new ItemCommentListBindingImpl(component, view);
            case "layout/item_follow_0": return new ItemFollowBindingImpl(component, view);
            case "layout/item_idiom_list_0": return new ItemIdiomListBindingImpl(component, view);
            case "layout/toolbar_layout_0": return new ToolbarLayoutBindingImpl(component, view);
        }
        // Reached only for a tag that has no case above, such as an unknown tag requested with
        // layoutId 0.
        return null;
    }

    /**
     * No layout of the app has a merge root, so none is bound from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Gives 0 for a null tag or a tag not in LAYOUT_IDS, and the R.layout id otherwise.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        // The Integer is unboxed only after the null check, so a missing key gives 0 instead of a
        // NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an id with no entry, for example 6.
        return BR_NAMES.get(id);
    }
}
