/*
 * onCreateView inflates super_warn_dialog, sets the text and hides the cancel button and its
 * divider line. The isOpen check sits in show, so a dialog built with false is never added to the
 * manager and onCreateView never runs for it.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratebex.hnxl.R;

/**
 * 提示框: the text with one OK button that closes it. With isOpen false nothing is shown.
 */
public class WarnDialog extends DialogFragment
{
	private final boolean isOpen;
	private final String text;

	public WarnDialog(Activity activity, boolean isOpen, String text)
	{
		this.isOpen = isOpen;
		this.text = text;
	}

	@Override
	public void show(FragmentManager manager, String tag)
	{
		// Returning without calling super.show adds no fragment.
		if (isOpen)
		{
			super.show(manager, tag);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.super_warn_dialog, container, false);
		((TextView) view.findViewById(R.id.super_warn_dialog_text)).setText(text);
		// EndDialog calls this method first and then makes these two views visible again, so the
		// hiding has to stay in the base.
		view.findViewById(R.id.super_warn_dialog_cancle).setVisibility(View.GONE);
		view.findViewById(R.id.img_line).setVisibility(View.GONE);
		view.findViewById(R.id.super_warn_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return view;
	}
}
