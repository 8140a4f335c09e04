/*
 * Builds a dialog that lists the given profiles as cards through TemplateAdapter. Tapping a row
 * makes that profile the application's active profile bean. The dialog is returned unshown, and a
 * click does not dismiss it.
 */
package com.raltetra.bcdesign.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.raltetra.bcdesign.BizCardApplication;
import com.raltetra.bcdesign.R;
import com.raltetra.bcdesign.adapters.TemplateAdapter;
import com.raltetra.bizcards.ProfileBean;

public class Dialogs {

	public Dialog createTemplateDialog(Context con, ProfileBean[] data) {

		Dialog d = new Dialog(con);

		d.setContentView(R.layout.dialog_list);
		ListView dlv = (ListView) d.findViewById(R.id.DlistView);
		TemplateAdapter ta = new TemplateAdapter(con, data);
		dlv.setAdapter(ta);
		dlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Reads the bean back through the adapter attached to the list, so the click uses
				// whatever data the list holds at that moment.
				TemplateAdapter td = (TemplateAdapter) adapterView.getAdapter();
				BizCardApplication.getInstance().setActiveProfileBean(
						td.getItem(position));
			}
		});

		return d;

	}
}
