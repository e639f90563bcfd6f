/*
 * Fills a grid with 87 emoji images, indexes 0 to 86, whose URLs come from MediaUtils.emojiUrl.
 * Each cell is a square a quarter of the screen width wide. getView reuses or creates that square
 * ImageView and has Glide load the URL into it.
 */
package com.bradevan.hoingu.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bradevan.hoingu.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for displaying icon images.
 */
public class IconGridAdapter extends BaseAdapter {
	private final Context      context;
	private final List<String> items;
	private final int          itemSize;

	public IconGridAdapter(Context context) {
		this.context = context;
		// Four cells fit across the screen; on a 1080-pixel-wide display each cell is 270 pixels
		// square.
		itemSize = context.getResources().getDisplayMetrics().widthPixels / 4;
		items = new ArrayList<>();
		for (int i = 0; i <= 86; i++) {
			items.add(MediaUtils.emojiUrl(i));
		}
	}

	@Override public int getCount() { return items.size(); }

	@Override public Object getItem(int pos) { return null; }

	@Override public long getItemId(int pos) { return 0L; }

	@Override public View getView(int pos, View view, ViewGroup parent) {
		ImageView imgView;
		if (view == null) {
			imgView = new ImageView(context);
			imgView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
			imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The padding is in raw pixels, not scaled for density.
			imgView.setPadding(8, 8, 8, 8);
		} else {
			imgView = (ImageView) view;
		}
		// Glide's into returns a target whose getView is that same ImageView, which is returned as
		// the cell.
		return com.bumptech.glide.Glide
			.with(parent.getContext())
			.load(items.get(pos))
			.into(imgView)
			.getView();
	}
}
