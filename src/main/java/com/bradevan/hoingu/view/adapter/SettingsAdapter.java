/*
 * Shows settings rows whose title, switch visibility, action and on state come from Setting
 * objects, and reports each toggle to a listener. A tap on either the switch or the row flips the
 * Setting's on flag in place and passes the changed Setting to the listener. Titles are looked up
 * as string resources through the context kept from the first created holder.
 */
package com.bradevan.hoingu.view.adapter;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.binding.SwitchItemBinding;
import com.bradevan.hoingu.data.model.Setting;
import com.bradevan.hoingu.viewmodel.SettingsViewModel;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingViewHolder> {
	/**
	 * Toggles change these objects in place, so the caller's Setting objects carry the new state.
	 */
	private final  List<Setting>            settings;
	private final OnSettingChangedListener listener;

	private Context context;

	@Override public int getItemCount() { return settings == null ? 0 : settings.size(); }

	@Override public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return inflateViewHolder(parent, viewType); }

	@Override public void onBindViewHolder(SettingViewHolder holder, int pos) { bind(holder, pos); }

	public SettingsAdapter(List<Setting> settings, OnSettingChangedListener listener) {
		this.settings = settings;
		this.listener = listener;
	}

	private void onSwitchClick(int pos, View view) {
		// A switch flips its own checked state when tapped, so only the model is updated here.
		boolean isOn = settings.get(pos).isOn();
		settings.get(pos).setOn(!isOn);
		listener.onSettingChanged(settings.get(pos));
	}

	private void onRowClick(int pos, SettingViewHolder holder, View view) {
		boolean isOn = settings.get(pos).isOn();
		// A row tap leaves the switch as it was, so its checked state is set here by hand to match
		// the new state before the model changes.
		holder.binding.switchView.setChecked(!isOn);
		settings.get(pos).setOn(!isOn);
		listener.onSettingChanged(settings.get(pos));
	}

	public void bind(SettingViewHolder holder, final int pos) {
		// Null lists and out-of-range positions leave the holder unbound and without listeners.
		if (settings == null || pos < 0 || pos >= settings.size()) return;
		holder.bind(settings.get(pos));
		// Both listeners are set again on every bind, because a reused holder must capture its new
		// position.
		holder.itemView.setOnClickListener((view) -> onRowClick(pos, holder, view));
		holder.binding.switchView.setOnClickListener((view) -> onSwitchClick(pos, view));
	}

	public SettingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		if (context == null) context = parent.getContext();
		SwitchItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_settings, parent, false);
		return new SettingViewHolder(binding);
	}

	public class SettingViewHolder extends RecyclerView.ViewHolder {
		public final MutableLiveData<String>                          title      = new MutableLiveData<>();
		public final MutableLiveData<Boolean>                         showSwitch = new MutableLiveData<>();
		private final MutableLiveData<SettingsViewModel.SettingAction> action     = new MutableLiveData<>();
		public final MutableLiveData<Boolean>                         isOn       = new MutableLiveData<>();

		final SwitchItemBinding binding;

		private SettingViewHolder(SwitchItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		private void bind(Setting setting) {
			if (setting == null) return;
			// getResName holds a string resource id. The context is already set, because
			// inflateViewHolder stores it before any holder exists to bind.
			title.setValue(context.getString(setting.getResName()));
			showSwitch.setValue(setting.isShowSwitch());
			action.setValue(setting.getAction());
			isOn.setValue(setting.isOn());
			// The holder itself is the binding's model, so the layout reads the LiveData fields
			// above.
			binding.setModel(this);
		}
	}

	public interface OnSettingChangedListener {
		void onSettingChanged(Setting setting);
	}
}
