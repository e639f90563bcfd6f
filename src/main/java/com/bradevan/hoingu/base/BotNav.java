/*
 * Bottom bar inflated from bot_nav, with three image buttons that report to a listener and an icon
 * that flags new feed content. The selection field holds the current item, and setSelection
 * rewrites every button icon so only that item shows its selected drawable. Home is selected at
 * construction.
 */
package com.bradevan.hoingu.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradevan.hoingu.R;

/**
 * Three-button bottom bar. A tap calls onBotNavItemSelected, or onBotNavItemReselected when that
 * item is already selected, and then highlights it.
 */
public class BotNav extends LinearLayout implements View.OnClickListener {
    private ImageButton homeButton;
    private ImageButton userButton;
    private ImageButton feedButton;
    private ImageView notiIcon;
    private OnNavItemSelectedListener listener;
    private NavItem selection;

    public BotNav(Context context) {
        super(context);
        initViews(context);
    }

    public BotNav(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BotNav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Because this is passed as the root, the layout is attached to the bar itself and the
        // returned view is the bar.
        View rootView = inflate(context, R.layout.bot_nav, this);
        userButton = rootView.findViewById(R.id.btnUser);
        homeButton = rootView.findViewById(R.id.btnHome);
        feedButton = rootView.findViewById(R.id.btnFeed);
        notiIcon = rootView.findViewById(R.id.noti);

        userButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        feedButton.setOnClickListener(this);

        // Sets the highlight without a callback, since no listener can be attached yet.
        setSelection(NavItem.HOME);
    }


    @Override
    public void onClick(View v) {
        // With no listener a tap changes nothing, not even the highlight or the feed badge.
        if (listener == null) return;
        NavItem selected = null;
        switch (v.getId()) {
            case R.id.btnHome:
                if (selection == NavItem.HOME) {
                    listener.onBotNavItemReselected(NavItem.HOME);
                } else listener.onBotNavItemSelected(NavItem.HOME);
                selected = NavItem.HOME;
                break;
            case R.id.btnUser:
                if (selection == NavItem.USER) {
                    listener.onBotNavItemReselected(NavItem.USER);
                } else listener.onBotNavItemSelected(NavItem.USER);
                selected = NavItem.USER;
                break;
            case R.id.btnFeed:
                // Opening the feed clears the new-content badge before the listener runs.
                setNewNoti(false);
                if (selection == NavItem.FEED) {
                    listener.onBotNavItemReselected(NavItem.FEED);
                } else listener.onBotNavItemSelected(NavItem.FEED);
                selected = NavItem.FEED;
                break;
            default:
                // Unknown ids leave early so setSelection never gets a null item.
                return;
        }
        // The highlight changes after the listener call, so inside the callback selection still
        // holds the previous item.
        setSelection(selected);
    }

    public void setNewNoti(boolean status) {
        // GONE also removes the icon from layout instead of leaving an empty slot.
        notiIcon.setVisibility(status ? VISIBLE : GONE);
    }

    public void setOnBotNavItemClickListener(OnNavItemSelectedListener onBotNavItemClickListener) {
        this.listener = onBotNavItemClickListener;
    }

    /**
     * Sets all three icons each time, so the old highlight is cleared without tracking it; a null
     * argument throws from the switch.
     */
    public void setSelection(NavItem selection) {
        switch (selection) {
            case HOME:
                userButton.setImageResource(R.drawable.ic_user);
                homeButton.setImageResource(R.drawable.ic_home_selected);
                feedButton.setImageResource(R.drawable.ic_feed);
                this.selection = NavItem.HOME;
                break;
            case USER:
                userButton.setImageResource(R.drawable.ic_user_selected);
                homeButton.setImageResource(R.drawable.ic_home);
                feedButton.setImageResource(R.drawable.ic_feed);
                this.selection = NavItem.USER;
                break;
            case FEED:
                userButton.setImageResource(R.drawable.ic_user);
                homeButton.setImageResource(R.drawable.ic_home);
                feedButton.setImageResource(R.drawable.ic_feed_selected);
                this.selection = NavItem.FEED;
                break;
        }
    }

    public interface OnNavItemSelectedListener {
        void onBotNavItemSelected(NavItem item);

        void onBotNavItemReselected(NavItem item);
    }

    public enum NavItem {
        USER, HOME, FEED
    }
}
