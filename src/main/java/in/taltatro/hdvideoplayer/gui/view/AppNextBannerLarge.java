/*
 * Shows one ad from the Appnext SDK as a banner: a wide image on top, and a row below with an
 * icon, title, rating, download count and a button. A privacy icon and a "Promoted" label sit over
 * the top corners. init builds the whole view tree in code and, outside the layout editor, hides
 * the view. loadNextAd creates the AppnextAPI once and requests two ads; its listener picks one
 * and hands it to onAdLoaded. onAdLoaded fills the texts, routes clicks to the SDK, reports an
 * impression, and fetches both images in the background, dropping them if another ad has been
 * shown meanwhile.
 */
package in.taltatro.hdvideoplayer.gui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import in.taltatro.hdvideoplayer.R;
import in.taltatro.hdvideoplayer.VLCApplication;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Every constructor ends in init, so the child view fields are set before any other method can
 * run, whether the banner is inflated from XML or built in code.
 */
public class AppNextBannerLarge extends FrameLayout {
    /**
     * Created by the first loadNextAd call and reused afterwards, so the placement ID passed to
     * that first call stays in effect for every later load.
     */
    private AppnextAPI appnextAPI;
    private Button mButton;
    private TextView mTitle;
    private TextView mRating;
    private TextView mDownloads;
    private ImageView mPrivacy;
    private ImageView mIcon;
    private ImageView logo;
    /**
     * The ad currently displayed. onAdLoaded writes it, and the image callback compares against it
     * by identity to discard images that belong to an ad already replaced.
     */
    private AppnextAd mAppnextAd;

    @SuppressLint("NewApi")
    public AppNextBannerLarge(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The XML-inflation path builds exactly the same children as the other two constructors.
        init();
    }

    public AppNextBannerLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppNextBannerLarge(Context context) {
        super(context);
        init();
    }

    //please use those function when loading Appnext ads
    public void loadNextAd(String placementID) {
        // The listener is attached only when the API object is built, so repeated calls do not
        // stack listeners; each call still issues a fresh request below.
        if (appnextAPI == null) {
            appnextAPI = new AppnextAPI(getContext(), placementID);
            appnextAPI.setAdListener(new AppnextAPI.AppnextAdListener() {

                @Override
                public void onError(final String error) {
                    // Any load error hides the whole banner, including an ad shown by an earlier
                    // successful load.
                    setVisibility(View.GONE);
                }

                @Override
                public void onAdsLoaded(final ArrayList<AppnextAd> ads) {
                    // An empty result returns early and leaves the visibility and the current ad
                    // as they were; after init alone that means the banner stays hidden.
                    final int size = ads.size();
                    if (size == 0)
                        return;
                    setVisibility(View.VISIBLE);
                    // With exactly two ads the second one is always shown. With one ad, nextInt(1)
                    // yields index 0. With three or more, any index may be picked; for example,
                    // size 3 gives 0, 1 or 2.
                    if (size == 2) {
                        mAppnextAd = ads.get(1);
                    } else {
                        mAppnextAd = ads.get(new Random().nextInt(size));
                    }
                    // appnextAPI here is the outer field, the same instance that issued the
                    // request, so clicks and impressions are reported through it.
                    onAdLoaded(appnextAPI, mAppnextAd);
                }
            });
        }
        // Asks for two ads per load; the listener above decides which one is displayed.
        appnextAPI.loadAds(new AppnextAdRequest().setCount(2));
    }

    //on Ad Loaded Appnext
    public void onAdLoaded(final AppnextAPI appnextAPI, final AppnextAd appnextAd) {
        // Stored first so that the background image callback below can tell whether this ad is
        // still current. The view is also made visible here, since this public method can be
        // called directly.
        mAppnextAd = appnextAd;
        setVisibility(View.VISIBLE);
        mTitle.setText(appnextAd.getAdTitle());
        String btnText = appnextAd.getButtonText();
        // A null or empty button text keeps whatever text the button already had, which may be the
        // text of a previous ad.
        if (btnText != null && !btnText.isEmpty())
            mButton.setText(btnText);
        mRating.setText(appnextAd.getStoreRating());
        setDownloads(appnextAd);
        // The IMAGE icon is decoded and density-scaled on every call, then placed to the right of
        // the rating text at its own bitmap size.
        Drawable d = new BitmapDrawable(getResources(), getIcon(getContext(), IMAGE));
        mRating.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        mPrivacy.setImageBitmap(getIcon(getContext(), PRIVACY));
        // The whole banner is the click target. The button below does not take clicks, so taps on
        // it also land here.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener captures this call's parameters, so each new ad replaces the
                // listener with one bound to itself.
                appnextAPI.adClicked(appnextAd);
            }
        });
        // mPrivacy gets its own listener, so taps on the privacy icon are handled here and do not
        // also report an ad click.
        mPrivacy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                appnextAPI.privacyClicked(appnextAd);
            }
        });
        // Both images are fetched off the main thread and then set on the main thread. The fetches
        // start for every load, and only those of the ad still shown set the images.
        VLCApplication.runBackground(new Runnable() {

            @Override
            public void run() {
                final Bitmap b = AppNextBanner.getBitmapFromURL(appnextAd.getImageURL());
                final Bitmap large = AppNextBanner.getBitmapFromURL(appnextAd.getImageURLWide());
                VLCApplication.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        if (appnextAd != mAppnextAd)
                            return;
                        mIcon.setImageBitmap(b);
                        logo.setImageBitmap(large);
                    }
                });
            }
        });
        // The impression is reported as soon as the texts are set, without waiting for the images
        // to arrive.
        appnextAPI.adImpression(appnextAd);
    }

    public void setButtonEnabled(boolean enabled) {
        // GONE, unlike INVISIBLE, frees the button's space, so the weighted text column widens to
        // fill the row.
        mButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    //private functions
    private void setDownloads(AppnextAd appnextAd) {
        try {
            // Parsing uses the default locale's number format, so that locale's grouping
            // separators are accepted; "1,234,567" in an English locale gives 1234567. intValue
            // drops any fractional part.
            int num = NumberFormat.getInstance().parse(appnextAd.getStoreDownloads()).intValue();
            // Both thresholds are strict and integer division truncates. 1000000 falls to the K
            // branch and shows "1000K downloads", 1500 shows "1K downloads", and 2999999 shows "2M
            // downloads".
            if (num > 1000000) {
                mDownloads.setText(num / 1000000 + "M downloads");
            } else if (num > 1000) {
                mDownloads.setText(num / 1000 + "K downloads");
            } else {
                mDownloads.setText(num + " downloads");
            }
        } catch (ParseException e) {
            // Text the parser cannot read is shown unchanged with " downloads" appended.
            mDownloads.setText(appnextAd.getStoreDownloads() + " downloads");
        }
    }

    private void init() {
        this.setBackgroundColor(0xFFF6F6F6);
        // The banner's width follows the drawer_width dimension resource; the root column and the
        // info row both use it.
        final int width = getContext().getResources().getDimensionPixelSize(R.dimen.drawer_width);
        final int height = LayoutParams.WRAP_CONTENT;
        // At 480 dpi these become 150, 120 and 18 px.
        final int heightBanner = convertDpToPixel(50.0f, getContext());
        final int iconSize = convertDpToPixel(40.0f, getContext());
        final int margin = convertDpToPixel(6.0f, getContext());

        // The vertical column holds the wide image above the info row. The privacy icon and
        // "Promoted" label are added to this FrameLayout afterwards, so they are drawn on top of
        // the column.
        final LinearLayout linParentRoot = new LinearLayout(getContext());
        linParentRoot.setOrientation(LinearLayout.VERTICAL);
        final FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(width, height);
        addView(linParentRoot, rootParams);

        logo = new ImageView(getContext());
        // A height of 0 with weight 1 gives the image whatever height the column has left after
        // the fixed-height info row.
        final LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(width, 0, 1f);
        linParentRoot.addView(logo, logoParams);
        logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        logo.setAdjustViewBounds(true);

        final LinearLayout linParent = new LinearLayout(getContext());
        final LinearLayout.LayoutParams lpParent = new LinearLayout.LayoutParams(width, heightBanner);
        linParentRoot.addView(linParent, lpParent);
        // The row is 50 dp tall including this 6 dp padding on each side, leaving 38 dp for its
        // content.
        linParent.setPadding(margin, margin, margin, margin);

        mPrivacy = new ImageView(getContext());
        mPrivacy.setScaleType(ImageView.ScaleType.FIT_XY);
        // Half the icon size, 20 dp, with no gravity set, so the FrameLayout places it at the
        // top-left over the image.
        final FrameLayout.LayoutParams privacyParam = new FrameLayout.LayoutParams(iconSize / 2, iconSize / 2);
        addView(mPrivacy, privacyParam);
        // SRC_ATOP paints gray only where the bitmap is opaque, so the icon keeps its shape but
        // becomes uniformly gray.
        mPrivacy.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

        mIcon = new ImageView(getContext());
        final LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParam.gravity = Gravity.CENTER;
        iconParam.leftMargin = margin;
        iconParam.rightMargin = margin;
        linParent.addView(mIcon, iconParam);

        final TextView tvPromoted = new TextView(getContext());
        // Right gravity puts the label at the top-right of the frame; the light text with a gray
        // shadow stays readable over the image.
        final LayoutParams promotedParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        promotedParam.gravity = Gravity.RIGHT;
        promotedParam.leftMargin = margin;
        promotedParam.rightMargin = margin;
        tvPromoted.setText("Promoted");
        tvPromoted.setTextColor(0xFFF2F2F2);
        tvPromoted.setShadowLayer(1.0f, -1, 1, Color.GRAY);
        addView(tvPromoted, promotedParam);

        final LinearLayout lin = new LinearLayout(getContext());
        // A width of 0 with weight 1 gives the text column all of the row width not taken by the
        // icon and the button.
        final LinearLayout.LayoutParams linParam = new LinearLayout.LayoutParams(0, height, 1);
        lin.setOrientation(LinearLayout.VERTICAL);
        linParam.gravity = Gravity.CENTER_VERTICAL;
        linParam.leftMargin = margin;
        linParam.rightMargin = margin;
        linParent.addView(lin, linParam);
        lin.setGravity(Gravity.CENTER_VERTICAL);

        mButton = new Button(getContext());
        // The button's height is the icon size less one margin, 34 dp, so it fits inside the
        // padded row.
        final LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, iconSize - margin);
        btnParam.gravity = Gravity.CENTER_VERTICAL;
        mButton.setTextColor(Color.WHITE);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        mButton.setBackgroundColor(0xFF66A031);
        // Not clickable, so the button does not consume touches and they reach the banner's own
        // click listener.
        mButton.setClickable(false);
        linParent.addView(mButton, btnParam);

        mTitle = new TextView(getContext());
        final LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        // The title is limited to a single line and truncated with an ellipsis at the end, so a
        // long title cannot push the rating row down.
        mTitle.setMaxLines(1);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        lin.addView(mTitle, titleParam);

        // This horizontal row places the rating and the download count side by side beneath the
        // title.
        final LinearLayout bottomLin = new LinearLayout(getContext());
        bottomLin.setOrientation(LinearLayout.HORIZONTAL);
        lin.addView(bottomLin, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mRating = new TextView(getContext());

        final LinearLayout.LayoutParams ratingParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        ratingParam.gravity = Gravity.CENTER_VERTICAL;
        ratingParam.rightMargin = margin;
        mRating.setTextColor(0xFF818285);
        mRating.setMaxLines(1);
        mRating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        bottomLin.addView(mRating, ratingParam);

        mDownloads = new TextView(getContext());

        final LinearLayout.LayoutParams downloadsParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        downloadsParam.gravity = Gravity.CENTER_VERTICAL;
        downloadsParam.leftMargin = margin;
        mDownloads.setTextColor(0xFF818285);
        mDownloads.setMaxLines(1);
        mDownloads.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        bottomLin.addView(mDownloads, downloadsParam);

        // Outside the layout editor the banner stays hidden until an ad arrives; in the editor,
        // sample values and local resources fill it so the layout can be previewed.
        if (isInEditMode() == false) {
            setVisibility(View.GONE);
        } else {
            mTitle.setText("Ad Title will appear here");
            mButton.setText("Install");
            mRating.setText("4.3");
            mPrivacy.setImageResource(android.R.drawable.ic_dialog_info);
            mPrivacy.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
            mIcon.setImageResource(R.drawable.icon);
            mDownloads.setText("5k Downloads");
            logo.setImageResource(R.drawable.ic_no_media);
        }
    }

    /**
     * encoded must hold image data that BitmapFactory can decode, since the result is used
     * straight away for its width and height.
     */
    static Bitmap getIcon(final Context c, final String encoded) {
        final byte[] b = Base64.decode(encoded, Base64.DEFAULT);
        Bitmap btm = BitmapFactory.decodeByteArray(b, 0, b.length);
        // Scales by densityDpi / 320, so the embedded image keeps its size at 320 dpi and grows or
        // shrinks with density. At 480 dpi a 20 px wide source becomes 30 px. Both sides are
        // scaled, so the aspect ratio is kept.
        final float density = (float) c.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_XHIGH;
        final int dstWidth = (int) (btm.getWidth() * density);
        final int dstHeight = (int) (btm.getHeight() * density);
        // At low densities the product can truncate to 0; for example, a 1 px side at 120 dpi
        // gives 0.375, which becomes 0. In that case the unscaled bitmap is returned, since
        // createScaledBitmap needs positive sizes.
        if (dstWidth > 0 && dstHeight > 0) {
            btm = Bitmap.createScaledBitmap(btm, dstWidth, dstHeight, true);
        }
        return btm;
    }

    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // DENSITY_DEFAULT is 160 dpi, so 40 dp at 240 dpi gives 60 px. The cast truncates, so 6 dp
        // at 120 dpi gives 4 px rather than 4.5.
        float px = dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return (int) px;
    }

    //base64 images
    private static final String IMAGE = "iVBORw0KGgoAAAANSUhEUgAAABUAAAASCAYAAAC0EpUuAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsQAAA7EAZUrDhsAAAAZdEVYdFNvZnR3YXJlAEFkb2JlIEltYWdlUmVhZHlxyWU8AAADKGlUWHRYTUw6Y29tLmFkb2JlLnhtcAAAAAAAPD94cGFja2V0IGJlZ2luPSLvu78iIGlkPSJXNU0wTXBDZWhpSHpyZVN6TlRjemtjOWQiPz4gPHg6eG1wbWV0YSB4bWxuczp4PSJhZG9iZTpuczptZXRhLyIgeDp4bXB0az0iQWRvYmUgWE1QIENvcmUgNS42LWMwNjcgNzkuMTU3NzQ3LCAyMDE1LzAzLzMwLTIzOjQwOjQyICAgICAgICAiPiA8cmRmOlJERiB4bWxuczpyZGY9Imh0dHA6Ly93d3cudzMub3JnLzE5OTkvMDIvMjItcmRmLXN5bnRheC1ucyMiPiA8cmRmOkRlc2NyaXB0aW9uIHJkZjphYm91dD0iIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtbG5zOnhtcD0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wLyIgeG1wTU06RG9jdW1lbnRJRD0ieG1wLmRpZDoyQjc1Q0JFNzA4QUQxMUU2QkNCOEM4NUE1RjY1OEZFQyIgeG1wTU06SW5zdGFuY2VJRD0ieG1wLmlpZDoyQjc1Q0JFNjA4QUQxMUU2QkNCOEM4NUE1RjY1OEZFQyIgeG1wOkNyZWF0b3JUb29sPSJBZG9iZSBQaG90b3Nob3AgQ0MgMjAxNSAoTWFjaW50b3NoKSI+IDx4bXBNTTpEZXJpdmVkRnJvbSBzdFJlZjppbnN0YW5jZUlEPSJ4bXAuaWlkOjgwQ0NBMDQ1MDNENDExRTZBREY3Rjg3MjUwQzEyMENEIiBzdFJlZjpkb2N1bWVudElEPSJ4bXAuZGlkOjgwQ0NBMDQ2MDNENDExRTZBREY3Rjg3MjUwQzEyMENEIi8+IDwvcmRmOkRlc2NyaXB0aW9uPiA8L3JkZjpSREY+IDwveDp4bXBtZXRhPiA8P3hwYWNrZXQgZW5kPSJyIj8+9ePESAAAAiVJREFUOE+NlLmKAkEQhssDb/AGQV1cEBMjH0CMDA0UIx/O0EQEExERwWhRZDNBRA08EhPv+5r1L2cE7/2h6e7qmq+ru6qHhH+o2+0KyWRSmM1mouW95PQP1Wo1bo1GQ7S817+gzWaTtFot/f7+0mazEa2v9RGaTqdpPp+TwWCgXq/H4E96C2232xylXC4nhUJBMpmMqtUqLRYL0eO5XkL7/T4DcFylUsk29OPxmMrlMg2HQx4vl0s6Ho+8Lkn28/MjbLdbXphMJjSdTglzwDA+J5MjRZSn04kb4GazmXudTsdjNKzBX1YoFIRiscgTtVp92ekMQJOOLQk+kATHXGoIAvceCoVIdjYIlUqFcrkc7XY73hlAOKJ/JWkd/bl+yeVyUSQSIa/Xe4HCqV6vUzab5SRoNBqO8pMQLSoDoHg8Tna7ne1XKITizufzNBqN+L7egZEDnMzpdDLQ4XCIK3dQCLWYyWSu4GdXgAgB9Xg8FI1GyWKxiCsXPYSiUqn49WCvu/0eZDKZ2P9eD1DUHpqUfYAR2eFwuG4kJQi1irK71wMUTqvVij8EDDW73+95vl6v+R4lMJL67HXdQPExygNRYQyIXq+nYDBIiUSCAoEAHxd2KVEI4F6X9ycKT24wGDDQarWSz+dj0NfXFyft+/ubWq0W/1Q6nQ6/QPj7/f6bu73JPhxSqRTZbDYKh8PkdrvFlVshStR1qVQio9FIsViMn+lFRH/RuK4y5Ng0xQAAAABJRU5ErkJggg==";
    /**
     * Decoded by getIcon on every onAdLoaded call into mPrivacy, which init has tinted gray.
     */
    private static final String PRIVACY = "iVBORw0KGgoAAAANSUhEUgAAAFAAAABQCAYAAACOEfKtAAAAAXNSR0IArs4c6QAAACBjSFJNAAB6JgAAgIQAAPoAAACA6AAAdTAAAOpgAAA6mAAAF3CculE8AAAACXBIWXMAAC4jAAAuIwF4pT92AAALb2lUWHRYTUw6Y29tLmFkb2JlLnhtcAAAAAAAPHg6eG1wbWV0YSB4bWxuczp4PSJhZG9iZTpuczptZXRhLyIgeDp4bXB0az0iWE1QIENvcmUgNS40LjAiPgogICA8cmRmOlJERiB4bWxuczpyZGY9Imh0dHA6Ly93d3cudzMub3JnLzE5OTkvMDIvMjItcmRmLXN5bnRheC1ucyMiPgogICAgICA8cmRmOkRlc2NyaXB0aW9uIHJkZjphYm91dD0iIgogICAgICAgICAgICB4bWxuczp0aWZmPSJodHRwOi8vbnMuYWRvYmUuY29tL3RpZmYvMS4wLyIKICAgICAgICAgICAgeG1sbnM6cGhvdG9zaG9wPSJodHRwOi8vbnMuYWRvYmUuY29tL3Bob3Rvc2hvcC8xLjAvIgogICAgICAgICAgICB4bWxuczpleGlmPSJodHRwOi8vbnMuYWRvYmUuY29tL2V4aWYvMS4wLyIKICAgICAgICAgICAgeG1sbnM6ZGM9Imh0dHA6Ly9wdXJsLm9yZy9kYy9lbGVtZW50cy8xLjEvIgogICAgICAgICAgICB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIKICAgICAgICAgICAgeG1sbnM6c3RFdnQ9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZUV2ZW50IyIKICAgICAgICAgICAgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIj4KICAgICAgICAgPHRpZmY6UmVzb2x1dGlvblVuaXQ+MjwvdGlmZjpSZXNvbHV0aW9uVW5pdD4KICAgICAgICAgPHRpZmY6T3JpZW50YXRpb24+MTwvdGlmZjpPcmllbnRhdGlvbj4KICAgICAgICAgPHBob3Rvc2hvcDpJQ0NQcm9maWxlPnNSR0IgSUVDNjE5NjYtMi4xPC9waG90b3Nob3A6SUNDUHJvZmlsZT4KICAgICAgICAgPHBob3Rvc2hvcDpDb2xvck1vZGU+MzwvcGhvdG9zaG9wOkNvbG9yTW9kZT4KICAgICAgICAgPHBob3Rvc2hvcDpUZXh0TGF5ZXJzPgogICAgICAgICAgICA8cmRmOkJhZz4KICAgICAgICAgICAgICAgPHJkZjpsaSByZGY6cGFyc2VUeXBlPSJSZXNvdXJjZSI+CiAgICAgICAgICAgICAgICAgIDxwaG90b3Nob3A6TGF5ZXJOYW1lPmk8L3Bob3Rvc2hvcDpMYXllck5hbWU+CiAgICAgICAgICAgICAgICAgIDxwaG90b3Nob3A6TGF5ZXJUZXh0Pmk8L3Bob3Rvc2hvcDpMYXllclRleHQ+CiAgICAgICAgICAgICAgIDwvcmRmOmxpPgogICAgICAgICAgICA8L3JkZjpCYWc+CiAgICAgICAgIDwvcGhvdG9zaG9wOlRleHRMYXllcnM+CiAgICAgICAgIDxleGlmOlBpeGVsWERpbWVuc2lvbj4yMzY8L2V4aWY6UGl4ZWxYRGltZW5zaW9uPgogICAgICAgICA8ZXhpZjpDb2xvclNwYWNlPjE8L2V4aWY6Q29sb3JTcGFjZT4KICAgICAgICAgPGV4aWY6UGl4ZWxZRGltZW5zaW9uPjIzNjwvZXhpZjpQaXhlbFlEaW1lbnNpb24+CiAgICAgICAgIDxkYzpmb3JtYXQ+aW1hZ2UvcG5nPC9kYzpmb3JtYXQ+CiAgICAgICAgIDx4bXBNTTpPcmlnaW5hbERvY3VtZW50SUQ+eG1wLmRpZDo5MWI1ZWNhNy0zMzRmLTQ2NWEtYmNjZS1iMDZjYTcxMmEyN2Q8L3htcE1NOk9yaWdpbmFsRG9jdW1lbnRJRD4KICAgICAgICAgPHhtcE1NOkhpc3Rvcnk+CiAgICAgICAgICAgIDxyZGY6U2VxPgogICAgICAgICAgICAgICA8cmRmOmxpIHJkZjpwYXJzZVR5cGU9IlJlc291cmNlIj4KICAgICAgICAgICAgICAgICAgPHN0RXZ0OnNvZnR3YXJlQWdlbnQ+QWRvYmUgUGhvdG9zaG9wIENDIDIwMTcgKE1hY2ludG9zaCk8L3N0RXZ0OnNvZnR3YXJlQWdlbnQ+CiAgICAgICAgICAgICAgICAgIDxzdEV2dDp3aGVuPjIwMTctMDEtMTlUMTA6NDM6MDQrMDI6MDA8L3N0RXZ0OndoZW4+CiAgICAgICAgICAgICAgICAgIDxzdEV2dDppbnN0YW5jZUlEPnhtcC5paWQ6OTFiNWVjYTctMzM0Zi00NjVhLWJjY2UtYjA2Y2E3MTJhMjdkPC9zdEV2dDppbnN0YW5jZUlEPgogICAgICAgICAgICAgICAgICA8c3RFdnQ6YWN0aW9uPmNyZWF0ZWQ8L3N0RXZ0OmFjdGlvbj4KICAgICAgICAgICAgICAgPC9yZGY6bGk+CiAgICAgICAgICAgICAgIDxyZGY6bGkgcmRmOnBhcnNlVHlwZT0iUmVzb3VyY2UiPgogICAgICAgICAgICAgICAgICA8c3RFdnQ6c29mdHdhcmVBZ2VudD5BZG9iZSBQaG90b3Nob3AgQ0MgMjAxNyAoTWFjaW50b3NoKTwvc3RFdnQ6c29mdHdhcmVBZ2VudD4KICAgICAgICAgICAgICAgICAgPHN0RXZ0OmNoYW5nZWQ+Lzwvc3RFdnQ6Y2hhbmdlZD4KICAgICAgICAgICAgICAgICAgPHN0RXZ0OndoZW4+MjAxNy0wMS0xOVQxMDo0MzowNCswMjowMDwvc3RFdnQ6d2hlbj4KICAgICAgICAgICAgICAgICAgPHN0RXZ0Omluc3RhbmNlSUQ+eG1wLmlpZDoxNWE0OGM2MS00OWE0LTQyODQtOTRmOS1lMjcxMTUyZDkwODY8L3N0RXZ0Omluc3RhbmNlSUQ+CiAgICAgICAgICAgICAgICAgIDxzdEV2dDphY3Rpb24+c2F2ZWQ8L3N0RXZ0OmFjdGlvbj4KICAgICAgICAgICAgICAgPC9yZGY6bGk+CiAgICAgICAgICAgIDwvcmRmOlNlcT4KICAgICAgICAgPC94bXBNTTpIaXN0b3J5PgogICAgICAgICA8eG1wTU06SW5zdGFuY2VJRD54bXAuaWlkOjE1YTQ4YzYxLTQ5YTQtNDI4NC05NGY5LWUyNzExNTJkOTA4NjwveG1wTU06SW5zdGFuY2VJRD4KICAgICAgICAgPHhtcE1NOkRvY3VtZW50SUQ+YWRvYmU6ZG9jaWQ6cGhvdG9zaG9wOjUwMDBiYTRmLTFlYjEtMTE3YS05MTRiLWIxZmM1ODU3NDg0YTwveG1wTU06RG9jdW1lbnRJRD4KICAgICAgICAgPHhtcDpDcmVhdGVEYXRlPjIwMTctMDEtMTlUMTA6NDM6MDQrMDI6MDA8L3htcDpDcmVhdGVEYXRlPgogICAgICAgICA8eG1wOk1ldGFkYXRhRGF0ZT4yMDE3LTAxLTE5VDEwOjQzOjA0KzAyOjAwPC94bXA6TWV0YWRhdGFEYXRlPgogICAgICAgICA8eG1wOk1vZGlmeURhdGU+MjAxNy0wMS0xOVQxMDo0MzowNCswMjowMDwveG1wOk1vZGlmeURhdGU+CiAgICAgICAgIDx4bXA6Q3JlYXRvclRvb2w+QWRvYmUgUGhvdG9zaG9wIENDIDIwMTcgKE1hY2ludG9zaCk8L3htcDpDcmVhdG9yVG9vbD4KICAgICAgPC9yZGY6RGVzY3JpcHRpb24+CiAgIDwvcmRmOlJERj4KPC94OnhtcG1ldGE+CheVNP4AAAySSURBVHgB7ZxfrFxVFcb7j1Yg1kKKpVwUWxKwVnhQpJAUYzAasWgAMWApxISSYKIP8oLxtcqLPmCMIUaDGtMHeZEo0gQ1JUgUAYt/amsRuLZSoUIKVqUF2l5/3571HfecmTP3zsw5c29hVvLNXnufvdda+9t/zpkz+95588YyZmDMwJiBMQNjBsYMzA4D82fHbafXqakpxeJ4nJYrTkXB1Pz5862X64w0XxXoSIKAtIU4Ugwi5Fg/Tmm7gPqCiDw+W4SOlMCYZeq0/B4rdzoIPZ1ry8Ap4CSgukfBYfBvcJB20tuEtosoGDmZIyEwiNNsayON8gnK3gcuAmvBanAGWApEoEiRiBgT+BL6PrAb7AC/A7vywQgyNSuPc61RaZzA6ExBHPlz6NGGwAdIRdgwImJ3ggfATyDtURvDl2bw0ZxcX5vzKcEvBFquSdDXg++Dl0Aux8m8Cg4HpB8FKhckSo+B18ARoLpKVS8X1dsObgJvyXx7Jrto7qYEPh9o5JOgi7j7QC6vkxEBgogZRkS47CjNZSeZzSANImnbgDq+YdNal3AEmx4x0FcS3BZwcxbk6+jaz3xz8KUXUPaAXWAS7AcHgZan9rEl4G3gTKAt4HywBmjPzMX2NeM8+x9B/zLLeLsqEtcidN2U5pYoMEeEvhEcABYtvfIM2UPZnWADENl9CW2WgnXgdvAQyJez/Al5mXydLCekxQrpy2lTlQkokUe6ANwFLOqElqv3MpVvA58Cp5bjoUztF00D3c07hDYXg2+CfI+Vb8Vg2YGi2ZtmInqtK7AjqJkUEEQaTdKVQDNBon1NwQuW+1E+mNskr31JhIm4GXdGdaNNal+y+U6ufR28AiSOxUT+i7Ir1YZU7WfsN/dTi45zk7cK/UkgUaBaOr457EW/PndIPpGWlw2jY0+EymYxO9EvBJrtlvJs3CSfXOxr8IaJs60tjk3eeej7IkqTF9mprSinuSG6OtnoiGO/bVaS/wLw/lteFbcoNrVxjCNJceg97wz08syjKMltDobcSaBR4uzLKf7ym9ol5P8OJCIxv7lcpTaUFfVto5EUR36uWoz+KyDJZ55G+5oISktrtKOb9Rrf8u+Vchb640CSz0TFe0nE2yyJOFJAJtB325w8BfYxB6P6WX9mTSWOxRHTaei6E0sUq2KXPAXSVkPa3IBj3Ev3BnSJHk/y5XB1BJpGfdYY6+KYOD0Tte3sBpKcxB+5GeX1DzxG08iQToDngUQB+G77xSCv8RuFO9pvSqwmcS36ISDJnxhujD7UPwFw5KV7d3Lbmv4iULI1HGuJ1z96/TLVoz7xmcTrFHiI+6GnCb2PTI83Pcz0dwmjXrqXovtbhfePScqWh9Na9w/s6hmt1uc07BU3NvTvAon6YhK/WmtfMFzMKPR7gUQOTeSnw2Ft0x7bxc0qbLflVTaMYN/b0XL0/UDiCaGvgnphUc/zIcY8+/QsZdLsTC8xk3CtINplg6S5HfRTgV7vJ0H3GxYXDZxiy0v58+gS7eXu1xYZJj/8Yw1GPFrfRpfouclyeW2OWgGnQcC4lu1XwDNgL/gh0Kus2vYm7HlPX4Kud4cS920SXa/PhvOHETtZgf4PINHLS0kTs8+DdUfLRdvndnImuK7Z7tXlWah90KvsM0Hg4LMQY3ZwA7pE09zPfRuHdiADIdj1YC1Dfw5INFhaVn5UqnvG26cmiN9feoLco9Ao1/5bOWDJgDuRp9HIv9VeEdf0xlezZD/wDKzrly8HqfeE6cUnqQZQsI9iP6SsDqGbUwt4Q30AY9vCoONYz7UV8YOUyzp8VhJITdqK/Km3oq8rtXyQay9yTYanStcGzSaSsKvBeSKMqEyv30Xif8BjQFKLT/UPW+bgZ8ly6+cG+dVbcv3kKnGdVi77rLxAHbOuN7iro01a0ui/jPzCCCKygyeyg6Q9ECv6VjMJdKcUXgG3UkdvVOTTK4PiocWD8RssvQjUb600ycWtpPrThHSrYQLfw0UR7ZnwKrp+0K5dRAwEaUn9nvT9OPgk0M+TD1A2SRlJreSpD575z2J/N/nLgEm9UBWQ/gcMY4lcUt8RD6NLngJLZZW01wxWlYEEu56JRXvKeg12UW8Qxf5IvwUk7usf0M2DJ1Sbi14EpJGh9jvaWsyb9yyz4FCUeaRKVQbLEqyJuxX9T+DXAZ08uENWyXftyGAei1a2+XSUmBedmkhfU0ldp2gkpeuoKkjEBL69rQUEKk8dLTXXKVUZOqt9970lK7pTSrRZ6g5X6+C1TLf6hm4CdQPVnf950JVAV+R6pZQfHV6OmjNpW2l0mgu6aUi03x5JWutkltT0w32U1Z3o4JLEfdPjlH9+7Upg1xmYTPARy0WbeC7uUF5Wt+6lnMeX63X7sz2dhJCYLMWxJJVUfJjpistdi5tYOl0dUShf9ue0qm6d5bmvXO/w0ZPA2GfKM87fEnoa7vA0WIFnwmCt+2/lvrmlHl9ec6Zb2pPAaOA9z+3Tjy9kRkHgKHy4X0rdN98ctaT/GxW6xtKVQM083WWj4T8jdTIhRXfg2CNd/kZIz45OmEAdKfYEmjmBYcQE7isxczbEpQdpyke9xEqh1JY1OeeGRROor3aCxHVaufg0SW2FpcyeyPsuqFFaFWUzaV8yN7eyWkWIv6pdUIrur1zT6zvV6ZtAN9iFUY2ICJQj3db9lgL1hJc0CSBJE2NN9MYr64+R92NVR2d7zSATqBn4TLTUCwXJh1vJPH35t7MoOuESx38pketrm/qtN0CS4sB6K9v52ZPAmLraSH9bavohri2Pae0ASlXmfjYG3/vdxyNivcoSL8+BHVHmOpH9f1JJYJDjqbstmmhktIx1J/5olFXaiOtzOdHepqeJFQR5RQTqlfcw1/SaXxPEZR19ma7zZv4XtNSIqL6X8WfR9TiTNlnpJ6C4/9cSu0hU39JBJNIfA0nPl8Y20Kpa+ozRkYEDXPppXPaS/Qijc3mUeaaWLAycrRzxgS2WGhK73iZp8HVT/Fxc1oRR//4G7gcST6JWrvTZk8Coa8K+R14d0wj5lfeXVKfBWSh/7kDdpHrQN+NjbfhxX7fSJ52l1p9E2D9VBhCM2KjezjR6tAP7qVOk3wBl+bnCp7CIZ4DupCbYsJ9uRzte5vq7VNH1UqNhPjCUHqJJGz1chP1EDqkOiG8E1wakrx+mD26LHX1PNYHfQZfot+dmDhdljtNyx9Hd8ojkTreqHmUKbqgZ0qt9r2uOc7oUG+kZj/Q6YDF5zRxvC3I8ahN4bfSAJfZ1NkYHNXMk/9MR1Os69kxe+YClbiaSG6OvqV4vWwNdw4GX8qbkrnWOxM5VdHWjAQwUdasRsZm8qiO+99g8dYdaRbbTkcow8FL2aS0tZZOopXAiHjJ/mrhPV4dJh57pHcTlBTgwgYvRHwaSnEQdEbsmgik27NzGqHTikH/PvLPQZ/fPHNxxAvFS1mPAk0CSk6j8bVn9ufaHNr5pKM6rFCdp6pNjbjzFoUf2PHT/FVCZxK1c82vyFCT5ZvaX6DH2F4KCDHT9qZePrIm4nLxb1IyyZpdt1Wjg2CSuQi/PRJ/p28u163Mb5HV3ncm3oLxZpY4tLVXZLIhAvwBsAxYRpwG2bJJBMrUeYq8MsuoCAZjElegPRXQirzzao/xz16/hv9efu34iyNNsbXRFVPHWVk4Q3hM1mncBi0ZcRPrYrMpFZJN/cH1QTkLKs05/5vXuIE8zdvbJM5MEk+87G8n7yCxqWjq6O+eyh8ydYANYaTszTWmzFKwDtwPNfJFl0cAJfrxSuXydHOSlVTNTX73q1ToCBKh9LZ1dQRcpW8DNWQD+kVodyH2/QP4vYDeYBPvBQaAzMnoLo1dOOjV/JjgHnA/WgNUgF70lUn0NpvfYR9Dn/j+dIMgkEFc8e6mA/HpwH8hFs0V3RsE3m/x6P7pmtuyUZ/hOyjaDRCSp9juT2gp2Ln+WAyZ/GfgByP8pBNm0P6rzhwPStfS0b3rvVCqitSxFluoqzZco2SQP8nkTKA5FoRfbS92c5cuobtvJXgRf/tdPV3JxA7gI6BDjMHKYxn8Gel94Ly9Ai1/S8K2totF//dQ4gXRAy1h+9IxWEBnlE6Q6Cy3orfC5QD8t6uTDKcAzR/uaiNIvhDrDtw9ov3wCPA7euP98jM4VEkRqHxKhbWSqEtdFsr7ULwMi0Dcb/dhzBBwCvf79HZc77aqwKRnJDKwKPghTDLpz+3hFVfW2ctpqIATNzjfHP2BsY6CUidnpAXVaqpXIUll6VCpfHOfHDIwZGDMwZmDMwJiBNxMD/wODPUHqa6xuJQAAAABJRU5ErkJggg==";
}
