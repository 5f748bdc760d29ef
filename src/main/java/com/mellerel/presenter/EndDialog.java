/*
 * Reuses WarnDialog's layout and text. Its onCreateView then shows the cancel button and divider
 * that the base hides, and replaces the base's OK handler. isOpen is always true here, so show
 * never skips this dialog.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratebex.hnxl.R;

/**
 * 退出游戏确认框: OK ends the game (the activity finishes), cancel closes the dialog.
 */
public class EndDialog extends WarnDialog
{
	public EndDialog(Activity activity, String text)
	{
		super(activity, true, text);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// super.onCreateView has to run first, because it hides these views and sets the OK
		// listener that is overwritten below.
		View cancel = view.findViewById(R.id.super_warn_dialog_cancle);
		cancel.setVisibility(View.VISIBLE);
		view.findViewById(R.id.img_line).setVisibility(View.VISIBLE);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.super_warn_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return view;
	}
}
