package com.valrivel.loschistososrpp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Tells that there is no connection. Its OK button closes the dialog and the activity that
 * showed it.
 */
public class ShowDialog extends Dialog {

	public ShowDialog(final Activity activity) {
		super(activity);
		setContentView(R.layout.dialog_test_conection);

		findViewById(R.id.OkButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				activity.finish();
			}
		});
	}
}
