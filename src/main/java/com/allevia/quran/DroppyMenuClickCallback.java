package com.allevia.quran;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.allevia.bnadera.R;
import com.allevia.quran.reading.activity.QuranRewayaOption;
import com.shehabic.droppy.DroppyClickCallbackInterface;

/**
 * Holds the activity for menu clicks; call does each item's work, by the item's id, numbered 0 to 6
 * in the order MainActivity adds them.
 */
class DroppyMenuClickCallback implements DroppyClickCallbackInterface
{

	private final MainActivity activity;

	public DroppyMenuClickCallback(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void call(View v, int id)
	{
		switch (id) {
			case 0: // Settings: the reading choice that Read Quran checks
				activity.startActivity(new Intent(activity, QuranRewayaOption.class));
				break;
			case 1:
				activity.onshare();
				break;
			case 2:
				activity.onrate();
				break;
			case 3: // More apps: the publisher's apps on the store, else on the web store
				String publisher = activity.getString(R.string.publisher);
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
				} catch (android.content.ActivityNotFoundException e) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/search?q=pub:" + publisher)));
				}
				break;
			case 4:
				activity.oncontact();
				break;
			case 5:
				new AlertDialog.Builder(activity)
						.setTitle(R.string.help)
						.setMessage(R.string.help_text)
						.setPositiveButton(android.R.string.ok, null)
						.show();
				break;
			case 6:
				activity.onexit();
				break;
		}
	}
	
}
