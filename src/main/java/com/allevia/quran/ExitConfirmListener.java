/*
 * Click listener for an exit prompt's button: ends the whole process, and if that throws,
 * dismisses the activity's shared dialog and tries again.
 */
package com.allevia.quran;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    private final MainActivity activity;

    public ExitConfirmListener(final MainActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        try{
            System.exit(0);
            activity.dialog.dismiss();
        }
        catch (Exception e) {
            activity.dialog.dismiss();
            System.exit(0);
        }
    }
}
