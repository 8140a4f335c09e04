/*
 * Fills an about screen: it hides the window title, shows the app version from a string resource
 * and a developer caption, and renders an open-source licence notice from inline HTML. The title
 * text uses a custom font that the application singleton's typeface helper loads from a font file.
 */
package com.raltetra.bcdesign;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

public class InfoActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires window features to be requested before setContentView, so this
		// call must stay ahead of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_info);
		TextView tit = (TextView) findViewById(R.id.textView2);
		TextView ver = (TextView) findViewById(R.id.textView3);
		TextView dev = (TextView) findViewById(R.id.textView5);
		TextView licence= (TextView) findViewById(R.id.textView6);
		tit.setTypeface(BizCardApplication.getInstance().getTypeface(
				"Zapfino.ttf", this));
		String v = getString(R.string.version_name);
		ver.setText("version " + v);

		 dev.setText("Developed by");
		// Html.fromHtml treats the newline characters as plain whitespace, so the visible line
		// breaks come only from the br tags.
		String openSrc="<html><body><h5><u> <font color='#0080ca'>Open source licences</font></h5><b>Android Color Picker v2.0</b> </u><font face='monospace'><br><br>\n"
		+"Copyright 2009-2015 Alex Sample<br><br>\n"
		+"Licensed under the Apache License, Version 2.0 (the \"License\");<br>"
		+"you may not use this file except in compliance with the License.\n"
		+"You may obtain a copy of the License at<br><br>\n"
		+"    http://www.apache.org/licenses/LICENSE-2.0<br><br>\n"
		+"Unless required by applicable law or agreed to in writing, software\n"
		+"distributed under the License is distributed on an \"AS IS\" BASIS,\n"
		+"WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n"
		+"See the License for the specific language governing permissions and\n"
		+"limitations under the License.</font></body></html>";
		licence.setText(Html.fromHtml(openSrc));

	}

}
