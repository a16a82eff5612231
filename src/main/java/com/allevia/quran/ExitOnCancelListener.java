/*
 * Ends the whole process when the dialog it is set on is cancelled.
 */
package com.allevia.quran;

import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    public ExitOnCancelListener(final MainActivity activity) {

    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {

        System.exit(0);
    }
}
