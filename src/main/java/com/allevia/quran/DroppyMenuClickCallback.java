package com.allevia.quran;

import android.view.View;

import com.shehabic.droppy.DroppyClickCallbackInterface;

/**
 * Holds the activity for menu clicks; call does nothing for any item id.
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
	}
	
}
