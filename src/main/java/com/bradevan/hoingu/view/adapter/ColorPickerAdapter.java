/*
 * Feeds a grid of color swatches from a fixed list of color resource ids. getView reuses or
 * inflates a CircleView, gives it the swatch's resource id and wires a click handler. On a click
 * the handler resolves the id to a color value through MediaUtils.getColorCompat and hands that
 * value to the listener set with setOnColorClickListener.
 */
package com.bradevan.hoingu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.CircleView;
import com.bradevan.hoingu.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends BaseAdapter {
	private final Context      context;
	/**
	 * Holds color resource ids, not color values; the listener receives the resolved values.
	 */
	private final List<Integer> colors;
	private OnColorClickListener listener;

	@Override public int getCount() { return colors.size(); }

	@Override public Object getItem(int pos) { return null; }

	/**
	 * The resource id doubles as the row id.
	 */
	@Override public long getItemId(int pos) { return colors.get(pos); }

	@Override public View getView(int pos, View view, ViewGroup parent) {
		CircleView circleView = view == null ? (CircleView) LayoutInflater.from(context).inflate(R.layout.item_color, parent, false) : (CircleView) view;
		circleView.setColor(colors.get(pos));
		// The click listener is set again on every call, because a reused view still carries the
		// listener for its earlier position.
		circleView.setOnClickListener(v -> onColorClicked(pos, v));
		return circleView;
	}

	public interface OnColorClickListener {
		void onColorClick(int color);
	}

	public ColorPickerAdapter(Context context) {
		this.context = context;
		colors = new ArrayList<>();
		// The order added here is the order of the swatches in the grid.
		colors.add(R.color.md_black_1000);
		colors.add(R.color.md_grey_910);
		colors.add(R.color.md_grey_600);
		colors.add(R.color.md_white_1000);
		colors.add(R.color.md_red_500);
		colors.add(R.color.md_pink_400);
		colors.add(R.color.md_purple_500);
		colors.add(R.color.md_deep_purple_500);
		colors.add(R.color.md_indigo_500);
		colors.add(R.color.md_blue_500);
		colors.add(R.color.md_light_blue_500);
		colors.add(R.color.md_cyan_500);
		colors.add(R.color.md_teal_500);
		colors.add(R.color.md_green_500);
		colors.add(R.color.md_light_green_500);
		colors.add(R.color.md_lime_500);
		colors.add(R.color.md_amber_200);
		colors.add(R.color.md_yellow_500);
		colors.add(R.color.md_amber_500);
		colors.add(R.color.md_orange_500);
		colors.add(R.color.md_pink_A100);
		colors.add(R.color.md_deep_orange_500);
		colors.add(R.color.md_brown_800);
		colors.add(R.color.md_blue_grey_500);
	}

	private void onColorClicked(final int pos, View view) {
		// Clicks that happen before a listener is set are dropped.
		if (listener == null) return;
		listener.onColorClick(MediaUtils.getColorCompat(colors.get(pos)));
	}

	public void setOnColorClickListener(OnColorClickListener listener) {
		this.listener = listener;
	}
}
