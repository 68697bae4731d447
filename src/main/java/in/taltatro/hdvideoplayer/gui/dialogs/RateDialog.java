/*
 * Asks the user for a star rating and records the outcome in the "recent" shared preferences,
 * under the keys "rated" and "negTime". A rating of four or more marks the app as rated, dismisses
 * the dialog, starts the activity's rating flow and finishes the activity. Lower ratings show a
 * thank-you message and leave the dialog open. The exit button just dismisses and finishes the
 * activity.
 */
package in.taltatro.hdvideoplayer.gui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import in.taltatro.hdvideoplayer.MainActivity;
import in.taltatro.hdvideoplayer.R;

public class RateDialog extends AppCompatDialog {
    private MainActivity activity;
    private RatingBar mRating;
    private TextView tvMessage;

    public RateDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        // Both values are read once, when the dialog is created. A second low rating in the same
        // dialog still sees the old negTime, so it overwrites the time instead of setting "rated".
        final long time = System.currentTimeMillis();
        final long nTime = activity.getSharedPreferences("recent", Context.MODE_PRIVATE).getLong("negTime", 0);
        tvMessage = findViewById(R.id.thanks_msg);
        mRating = findViewById(R.id.rating_bar);
        mRating.setNumStars(5);
        // Ratings move in whole-star steps, so "under 4" below means three stars or fewer.
        mRating.setStepSize(1.0f);
        mRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating < 4) {
                    tvMessage.setText("Thanks,We will work hard to improve this app.");
                    tvMessage.setVisibility(View.VISIBLE);
                    // A second low rating stops further prompts; the first one only records its time
                    if (nTime > 0)
                        activity.getSharedPreferences("recent", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
                    else
                        activity.getSharedPreferences("recent", Context.MODE_PRIVATE).edit().putLong("negTime", time).commit();
                } else {
                    // commit writes synchronously, so the flag is saved before the activity is
                    // finished two lines later.
                    activity.getSharedPreferences("recent", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
                    dismiss();
                    activity.startRateApp();
                    activity.finish();
                }
            }
        });

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                activity.finish();
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }
}
