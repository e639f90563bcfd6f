/*
 * Builds the data-binding object for a view inflated from one of this app's layouts. A static
 * table turns each of 19 layout resource ids into a case index from 1 to 19. The single-view
 * getDataBinder looks up that index, requires the root view to carry a tag, and builds the
 * matching binding class only when the tag equals the expected "layout/<name>_0" string. Layouts
 * missing from the table give null. The array overload never builds a binding, and
 * collectDependencies lists the library's base adapters mapper as this mapper's one dependency.
 */
package com.bradevan.hoingu;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.bradevan.hoingu.binding.GameBindingImpl;
import com.bradevan.hoingu.binding.AddFeedBindingImpl;
import com.bradevan.hoingu.binding.AddQuestionBindingImpl;
import com.bradevan.hoingu.binding.GameOverBindingImpl;
import com.bradevan.hoingu.binding.ItemCommentBindingImpl;
import com.bradevan.hoingu.binding.ItemLeaderboardBindingImpl;
import com.bradevan.hoingu.binding.FeedDetailBindingImpl;
import com.bradevan.hoingu.binding.FeedItemBindingImpl;
import com.bradevan.hoingu.binding.LeaderboardBindingImpl;
import com.bradevan.hoingu.binding.MainMenuBinding;
import com.bradevan.hoingu.binding.NewsFeedBinding;
import com.bradevan.hoingu.binding.OtherUserBinding;
import com.bradevan.hoingu.binding.OtherUserItemBindingImpl;
import com.bradevan.hoingu.binding.PolicyBinding;
import com.bradevan.hoingu.binding.SettingsBinding;
import com.bradevan.hoingu.binding.SwitchItemBindingImpl;
import com.bradevan.hoingu.binding.UserBinding;
import com.bradevan.hoingu.binding.UserItemBindingImpl;
import com.bradevan.hoingu.binding.UserSettingBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sized for the 19 entries put below. Indices start at 1 because SparseIntArray.get returns 0
     * for a missing key, so 0 has to stay free to mean "not handled".
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(19);

    static {
        // Each index here must equal the switch case that builds its binding. Adding a layout
        // needs both a new put with an unused index above 0 and a matching case, or the lookup
        // falls through to null.
        layoutIds.put(R.layout.frag_add_post, 1);
        layoutIds.put(R.layout.frag_add_question, 2);
        layoutIds.put(R.layout.frag_feed_detail, 3);
        layoutIds.put(R.layout.frag_game, 4);
        layoutIds.put(R.layout.frag_game_over, 5);
        layoutIds.put(R.layout.frag_leaderboards, 6);
        layoutIds.put(R.layout.frag_main_menu, 7);
        layoutIds.put(R.layout.frag_news_feed, 8);
        layoutIds.put(R.layout.frag_other_user, 9);
        layoutIds.put(R.layout.frag_policy, 10);
        layoutIds.put(R.layout.frag_setting, 11);
        layoutIds.put(R.layout.frag_user, 12);
        layoutIds.put(R.layout.frag_user_setting, 13);
        layoutIds.put(R.layout.item_comment, 14);
        layoutIds.put(R.layout.item_feed, 15);
        layoutIds.put(R.layout.item_leaderboard, 16);
        layoutIds.put(R.layout.item_other_user_info, 17);
        layoutIds.put(R.layout.item_settings, 18);
        layoutIds.put(R.layout.item_user_info, 19);
    }

    /**
     * For example, R.layout.frag_game maps to index 4, so the root tag must equal
     * "layout/frag_game_0" and a GameBindingImpl is returned. An unregistered layout returns null,
     * an untagged root throws RuntimeException, and a different tag throws
     * IllegalArgumentException naming the tag it received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so 0 means the layout is not handled.
        int index = layoutIds.get(layoutId);
        if (index > 0) {
            Object tag = view.getTag();
            // The null check runs before the switch, so a registered layout whose root has no tag
            // fails at once instead of failing the string comparison.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws, so no case falls through into the
            // next one.
            switch (index) {
            case 1:
                // The literal is on the left, so String.equals does the comparison. A tag of any
                // other type, or any other string, fails the match and reaches the throw.
                if ("layout/frag_add_post_0".equals(tag)) {
                    return new AddFeedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_add_post is invalid. Received: " + tag);
            case 2:
                if ("layout/frag_add_question_0".equals(tag)) {
                    return new AddQuestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_add_question is invalid. Received: " + tag);
            case 3:
                if ("layout/frag_feed_detail_0".equals(tag)) {
                    return new FeedDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_feed_detail is invalid. Received: " + tag);
            case 4:
                if ("layout/frag_game_0".equals(tag)) {
                    return new GameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_game is invalid. Received: " + tag);
            case 5:
                if ("layout/frag_game_over_0".equals(tag)) {
                    return new GameOverBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_game_over is invalid. Received: " + tag);
            case 6:
                if ("layout/frag_leaderboards_0".equals(tag)) {
                    return new LeaderboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_leaderboards is invalid. Received: " + tag);
            case 7:
                if ("layout/frag_main_menu_0".equals(tag)) {
                    return new MainMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_main_menu is invalid. Received: " + tag);
            case 8:
                if ("layout/frag_news_feed_0".equals(tag)) {
                    return new NewsFeedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_news_feed is invalid. Received: " + tag);
            case 9:
                if ("layout/frag_other_user_0".equals(tag)) {
                    return new OtherUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_other_user is invalid. Received: " + tag);
            case 10:
                if ("layout/frag_policy_0".equals(tag)) {
                    return new PolicyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_policy is invalid. Received: " + tag);
            case 11:
                if ("layout/frag_setting_0".equals(tag)) {
                    return new SettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_setting is invalid. Received: " + tag);
            case 12:
                if ("layout/frag_user_0".equals(tag)) {
                    return new UserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_user is invalid. Received: " + tag);
            case 13:
                if ("layout/frag_user_setting_0".equals(tag)) {
                    return new UserSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_user_setting is invalid. Received: " + tag);
            case 14:
                if ("layout/item_comment_0".equals(tag)) {
                    return new ItemCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
            case 15:
                if ("layout/item_feed_0".equals(tag)) {
                    return new FeedItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
            case 16:
                if ("layout/item_leaderboard_0".equals(tag)) {
                    return new ItemLeaderboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_leaderboard is invalid. Received: " + tag);
            case 17:
                if ("layout/item_other_user_info_0".equals(tag)) {
                    return new OtherUserItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_other_user_info is invalid. Received: " + tag);
            case 18:
                if ("layout/item_settings_0".equals(tag)) {
                    return new SwitchItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
            case 19:
                if ("layout/item_user_info_0".equals(tag)) {
                    return new UserItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
            }
        }
        // Only reached when the layout is not in the table, because every stored index from 1 to
        // 19 has a case that returns or throws.
        return null;
    }

    /**
     * Never returns a binding. It gives null for a null or empty array, for an unregistered
     * layout, or when the first view has a tag. It throws only for a registered layout whose first
     * view has no tag; for example, a view array for frag_game whose first view has a null tag
     * throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // The null and length checks come first so that view[0] is only read when the array has at
        // least one element.
        if (view == null || view.length == 0 || layoutIds.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below. Each call builds a new list and a
        // new mapper instance.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
