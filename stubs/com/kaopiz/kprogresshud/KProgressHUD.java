// Stand-in for KProgressHUD: a plain Dialog showing an indeterminate spinner.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final ProgressBar spinner;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        dialog.setContentView(spinner);
    }

    public static KProgressHUD create(Context context) { return new KProgressHUD(context); }

    /**
     * The style argument is ignored, so the spinner stays indeterminate.
     */
    public KProgressHUD setStyle(Style style) { return this; }
    /**
     * This colours only the spinner's background, where the library tints the rounded box behind
     * its indicator.
     */
    public KProgressHUD setWindowColor(int colour) { spinner.setBackgroundColor(colour); return this; }
    public KProgressHUD setCancellable(boolean cancellable) { dialog.setCancelable(cancellable); return this; }
    /** Ignored. */
    public KProgressHUD setAnimationSpeed(int speed) { return this; }
    public KProgressHUD setDimAmount(float dim) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(dim);
        return this;
    }
    public void show() { dialog.show(); }
    public void dismiss() { dialog.dismiss(); }
}
