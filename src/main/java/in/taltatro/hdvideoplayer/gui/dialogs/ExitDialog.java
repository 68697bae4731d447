/*
 * Shows an exit dialog that first tries to load an ad, then sets up its two buttons based on the
 * result. onCreate inflates the layout, hides the banner and install button, and registers a
 * listener before it requests ads, so the listener is in place before any result arrives. If ads
 * come back, the first one fills the banner. The install button then reports a click on that ad,
 * and the exit button closes the dialog and finishes the host activity. An empty result or a load
 * error instead turns the install button into an exit button and the exit button into a cancel
 * button.
 */
package in.taltatro.hdvideoplayer.gui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import in.taltatro.hdvideoplayer.AudioPlaybackServiceActivity;
import in.taltatro.hdvideoplayer.R;
import in.taltatro.hdvideoplayer.gui.view.AppNextBannerLarge;

import java.util.ArrayList;

public class ExitDialog extends AppCompatDialog {
    /**
     * The host activity is kept so the exit actions can finish it after dismissing the dialog.
     */
    private Activity activity;
    private AppnextAPI mAppnextAPI;
    private ProgressBar mProgress;
    private AppNextBannerLarge mBanner;
    private Button btnExit, btnInstall;

    public  ExitDialog(Activity context)
    {
        super(context);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        mAppnextAPI = new AppnextAPI(getContext(), AudioPlaybackServiceActivity.PLACEMENT_ID);
        mProgress = findViewById(R.id.progress_ad);
        mBanner = findViewById(R.id.exit_banner);
        btnExit = findViewById(R.id.btn_exit);
        btnInstall = findViewById(R.id.btn_install);

        // The banner and install button stay hidden until the ad request reports back. Until then
        // the progress view is left as the layout sets it.
        mBanner.setVisibility(View.GONE);
        btnInstall.setVisibility(View.GONE);
        mBanner.setButtonEnabled(false);
        mAppnextAPI.setAdListener(new AppnextAPI.AppnextAdListener() {
            @Override
            public void onAdsLoaded(ArrayList<AppnextAd> ads) {
                // An empty ad list is handled as an error: no ad to show, so exit and cancel.
                if (ads.size() != 0) {
                    findViewById(R.id.title).setVisibility(View.GONE);
                    mBanner.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.GONE);
                    // Only the first ad is shown, although two are requested below.
                    final AppnextAd ad = ads.get(0);
                    mBanner.onAdLoaded(mAppnextAPI, ad);
                    btnInstall.setVisibility(View.VISIBLE);
                    btnInstall.setText(ad.getButtonText());
                    btnInstall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This records the click through the ad API and leaves the dialog
                            // open.
                            mAppnextAPI.adClicked(ad);

                        }
                    });
                    btnExit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                            activity.finish();
                        }
                    });
                } else {
                    onError("No ads");
                }
            }

            @Override
            public void onError(String error) {
                    // The two buttons swap roles here. The install button becomes EXIT, which
                    // dismisses and finishes the activity. The exit button becomes CANCEL and only
                    // dismisses, so the activity keeps running.
                    findViewById(R.id.title).setVisibility(View.VISIBLE);
                    mBanner.setVisibility(View.GONE);
                    mProgress.setVisibility(View.GONE);
                    btnInstall.setVisibility(View.VISIBLE);
                    btnInstall.setText("EXIT");
                    btnInstall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                            activity.finish();
                        }
                    });
                    btnExit.setText("CANCEL");
                    btnExit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
            }
        });
        // This asks for two ads. The outcome arrives only through the listener registered above,
        // either onAdsLoaded or onError.
        mAppnextAPI.loadAds(new AppnextAdRequest().setCount(2));
    }
}
