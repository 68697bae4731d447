/*
 * Builds an ad banner in code and fills it with one ad fetched through the Appnext SDK. The
 * constructors run init, which lays out a privacy icon, the app icon, a title/rating/downloads
 * column and an action button over a full-size click view, and leaves the banner hidden.
 * loadNextAd creates the AppnextAPI once, and every call then requests two ads. The listener picks
 * one ad and stores it in mAppnextAd, fills the views, wires the ad and privacy taps to that ad,
 * fetches its icon in the background and reports an impression. getIcon decodes the two embedded
 * Base64 PNGs, and convertDpToPixel sizes the layout.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Random;

public class AppNextBanner extends FrameLayout {

	/**
	 * Base64 PNG that getIcon decodes; onAdsLoaded sets it as the drawable at the right end of the
	 * rating text.
	 */
	private static final String IMAGE="iVBORw0KGgoAAAANSUhEUgAAABUAAAASCAYAAAC0EpUuAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsQAAA7EAZUrDhsAAAAZdEVYdFNvZnR3YXJlAEFkb2JlIEltYWdlUmVhZHlxyWU8AAADKGlUWHRYTUw6Y29tLmFkb2JlLnhtcAAAAAAAPD94cGFja2V0IGJlZ2luPSLvu78iIGlkPSJXNU0wTXBDZWhpSHpyZVN6TlRjemtjOWQiPz4gPHg6eG1wbWV0YSB4bWxuczp4PSJhZG9iZTpuczptZXRhLyIgeDp4bXB0az0iQWRvYmUgWE1QIENvcmUgNS42LWMwNjcgNzkuMTU3NzQ3LCAyMDE1LzAzLzMwLTIzOjQwOjQyICAgICAgICAiPiA8cmRmOlJERiB4bWxuczpyZGY9Imh0dHA6Ly93d3cudzMub3JnLzE5OTkvMDIvMjItcmRmLXN5bnRheC1ucyMiPiA8cmRmOkRlc2NyaXB0aW9uIHJkZjphYm91dD0iIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtbG5zOnhtcD0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wLyIgeG1wTU06RG9jdW1lbnRJRD0ieG1wLmRpZDoyQjc1Q0JFNzA4QUQxMUU2QkNCOEM4NUE1RjY1OEZFQyIgeG1wTU06SW5zdGFuY2VJRD0ieG1wLmlpZDoyQjc1Q0JFNjA4QUQxMUU2QkNCOEM4NUE1RjY1OEZFQyIgeG1wOkNyZWF0b3JUb29sPSJBZG9iZSBQaG90b3Nob3AgQ0MgMjAxNSAoTWFjaW50b3NoKSI+IDx4bXBNTTpEZXJpdmVkRnJvbSBzdFJlZjppbnN0YW5jZUlEPSJ4bXAuaWlkOjgwQ0NBMDQ1MDNENDExRTZBREY3Rjg3MjUwQzEyMENEIiBzdFJlZjpkb2N1bWVudElEPSJ4bXAuZGlkOjgwQ0NBMDQ2MDNENDExRTZBREY3Rjg3MjUwQzEyMENEIi8+IDwvcmRmOkRlc2NyaXB0aW9uPiA8L3JkZjpSREY+IDwveDp4bXBtZXRhPiA8P3hwYWNrZXQgZW5kPSJyIj8+9ePESAAAAiVJREFUOE+NlLmKAkEQhssDb/AGQV1cEBMjH0CMDA0UIx/O0EQEExERwWhRZDNBRA08EhPv+5r1L2cE7/2h6e7qmq+ru6qHhH+o2+0KyWRSmM1mouW95PQP1Wo1bo1GQ7S817+gzWaTtFot/f7+0mazEa2v9RGaTqdpPp+TwWCgXq/H4E96C2232xylXC4nhUJBMpmMqtUqLRYL0eO5XkL7/T4DcFylUsk29OPxmMrlMg2HQx4vl0s6Ho+8Lkn28/MjbLdbXphMJjSdTglzwDA+J5MjRZSn04kb4GazmXudTsdjNKzBX1YoFIRiscgTtVp92ekMQJOOLQk+kATHXGoIAvceCoVIdjYIlUqFcrkc7XY73hlAOKJ/JWkd/bl+yeVyUSQSIa/Xe4HCqV6vUzab5SRoNBqO8pMQLSoDoHg8Tna7ne1XKITizufzNBqN+L7egZEDnMzpdDLQ4XCIK3dQCLWYyWSu4GdXgAgB9Xg8FI1GyWKxiCsXPYSiUqn49WCvu/0eZDKZ2P9eD1DUHpqUfYAR2eFwuG4kJQi1irK71wMUTqvVij8EDDW73+95vl6v+R4lMJL67HXdQPExygNRYQyIXq+nYDBIiUSCAoEAHxd2KVEI4F6X9ycKT24wGDDQarWSz+dj0NfXFyft+/ubWq0W/1Q6nQ6/QPj7/f6bu73JPhxSqRTZbDYKh8PkdrvFlVshStR1qVQio9FIsViMn+lFRH/RuK4y5Ng0xQAAAABJRU5ErkJggg==";
	/**
	 * Base64 PNG that getIcon decodes for the privacy icon. init tints it gray and initBlackTheme
	 * tints it a darker gray.
	 */
	private static final String PRIVACY="iVBORw0KGgoAAAANSUhEUgAAAFAAAABQCAYAAACOEfKtAAAAAXNSR0IArs4c6QAAACBjSFJNAAB6JgAAgIQAAPoAAACA6AAAdTAAAOpgAAA6mAAAF3CculE8AAAACXBIWXMAAC4jAAAuIwF4pT92AAALb2lUWHRYTUw6Y29tLmFkb2JlLnhtcAAAAAAAPHg6eG1wbWV0YSB4bWxuczp4PSJhZG9iZTpuczptZXRhLyIgeDp4bXB0az0iWE1QIENvcmUgNS40LjAiPgogICA8cmRmOlJERiB4bWxuczpyZGY9Imh0dHA6Ly93d3cudzMub3JnLzE5OTkvMDIvMjItcmRmLXN5bnRheC1ucyMiPgogICAgICA8cmRmOkRlc2NyaXB0aW9uIHJkZjphYm91dD0iIgogICAgICAgICAgICB4bWxuczp0aWZmPSJodHRwOi8vbnMuYWRvYmUuY29tL3RpZmYvMS4wLyIKICAgICAgICAgICAgeG1sbnM6cGhvdG9zaG9wPSJodHRwOi8vbnMuYWRvYmUuY29tL3Bob3Rvc2hvcC8xLjAvIgogICAgICAgICAgICB4bWxuczpleGlmPSJodHRwOi8vbnMuYWRvYmUuY29tL2V4aWYvMS4wLyIKICAgICAgICAgICAgeG1sbnM6ZGM9Imh0dHA6Ly9wdXJsLm9yZy9kYy9lbGVtZW50cy8xLjEvIgogICAgICAgICAgICB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIKICAgICAgICAgICAgeG1sbnM6c3RFdnQ9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZUV2ZW50IyIKICAgICAgICAgICAgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIj4KICAgICAgICAgPHRpZmY6UmVzb2x1dGlvblVuaXQ+MjwvdGlmZjpSZXNvbHV0aW9uVW5pdD4KICAgICAgICAgPHRpZmY6T3JpZW50YXRpb24+MTwvdGlmZjpPcmllbnRhdGlvbj4KICAgICAgICAgPHBob3Rvc2hvcDpJQ0NQcm9maWxlPnNSR0IgSUVDNjE5NjYtMi4xPC9waG90b3Nob3A6SUNDUHJvZmlsZT4KICAgICAgICAgPHBob3Rvc2hvcDpDb2xvck1vZGU+MzwvcGhvdG9zaG9wOkNvbG9yTW9kZT4KICAgICAgICAgPHBob3Rvc2hvcDpUZXh0TGF5ZXJzPgogICAgICAgICAgICA8cmRmOkJhZz4KICAgICAgICAgICAgICAgPHJkZjpsaSByZGY6cGFyc2VUeXBlPSJSZXNvdXJjZSI+CiAgICAgICAgICAgICAgICAgIDxwaG90b3Nob3A6TGF5ZXJOYW1lPmk8L3Bob3Rvc2hvcDpMYXllck5hbWU+CiAgICAgICAgICAgICAgICAgIDxwaG90b3Nob3A6TGF5ZXJUZXh0Pmk8L3Bob3Rvc2hvcDpMYXllclRleHQ+CiAgICAgICAgICAgICAgIDwvcmRmOmxpPgogICAgICAgICAgICA8L3JkZjpCYWc+CiAgICAgICAgIDwvcGhvdG9zaG9wOlRleHRMYXllcnM+CiAgICAgICAgIDxleGlmOlBpeGVsWERpbWVuc2lvbj4yMzY8L2V4aWY6UGl4ZWxYRGltZW5zaW9uPgogICAgICAgICA8ZXhpZjpDb2xvclNwYWNlPjE8L2V4aWY6Q29sb3JTcGFjZT4KICAgICAgICAgPGV4aWY6UGl4ZWxZRGltZW5zaW9uPjIzNjwvZXhpZjpQaXhlbFlEaW1lbnNpb24+CiAgICAgICAgIDxkYzpmb3JtYXQ+aW1hZ2UvcG5nPC9kYzpmb3JtYXQ+CiAgICAgICAgIDx4bXBNTTpPcmlnaW5hbERvY3VtZW50SUQ+eG1wLmRpZDo5MWI1ZWNhNy0zMzRmLTQ2NWEtYmNjZS1iMDZjYTcxMmEyN2Q8L3htcE1NOk9yaWdpbmFsRG9jdW1lbnRJRD4KICAgICAgICAgPHhtcE1NOkhpc3Rvcnk+CiAgICAgICAgICAgIDxyZGY6U2VxPgogICAgICAgICAgICAgICA8cmRmOmxpIHJkZjpwYXJzZVR5cGU9IlJlc291cmNlIj4KICAgICAgICAgICAgICAgICAgPHN0RXZ0OnNvZnR3YXJlQWdlbnQ+QWRvYmUgUGhvdG9zaG9wIENDIDIwMTcgKE1hY2ludG9zaCk8L3N0RXZ0OnNvZnR3YXJlQWdlbnQ+CiAgICAgICAgICAgICAgICAgIDxzdEV2dDp3aGVuPjIwMTctMDEtMTlUMTA6NDM6MDQrMDI6MDA8L3N0RXZ0OndoZW4+CiAgICAgICAgICAgICAgICAgIDxzdEV2dDppbnN0YW5jZUlEPnhtcC5paWQ6OTFiNWVjYTctMzM0Zi00NjVhLWJjY2UtYjA2Y2E3MTJhMjdkPC9zdEV2dDppbnN0YW5jZUlEPgogICAgICAgICAgICAgICAgICA8c3RFdnQ6YWN0aW9uPmNyZWF0ZWQ8L3N0RXZ0OmFjdGlvbj4KICAgICAgICAgICAgICAgPC9yZGY6bGk+CiAgICAgICAgICAgICAgIDxyZGY6bGkgcmRmOnBhcnNlVHlwZT0iUmVzb3VyY2UiPgogICAgICAgICAgICAgICAgICA8c3RFdnQ6c29mdHdhcmVBZ2VudD5BZG9iZSBQaG90b3Nob3AgQ0MgMjAxNyAoTWFjaW50b3NoKTwvc3RFdnQ6c29mdHdhcmVBZ2VudD4KICAgICAgICAgICAgICAgICAgPHN0RXZ0OmNoYW5nZWQ+Lzwvc3RFdnQ6Y2hhbmdlZD4KICAgICAgICAgICAgICAgICAgPHN0RXZ0OndoZW4+MjAxNy0wMS0xOVQxMDo0MzowNCswMjowMDwvc3RFdnQ6d2hlbj4KICAgICAgICAgICAgICAgICAgPHN0RXZ0Omluc3RhbmNlSUQ+eG1wLmlpZDoxNWE0OGM2MS00OWE0LTQyODQtOTRmOS1lMjcxMTUyZDkwODY8L3N0RXZ0Omluc3RhbmNlSUQ+CiAgICAgICAgICAgICAgICAgIDxzdEV2dDphY3Rpb24+c2F2ZWQ8L3N0RXZ0OmFjdGlvbj4KICAgICAgICAgICAgICAgPC9yZGY6bGk+CiAgICAgICAgICAgIDwvcmRmOlNlcT4KICAgICAgICAgPC94bXBNTTpIaXN0b3J5PgogICAgICAgICA8eG1wTU06SW5zdGFuY2VJRD54bXAuaWlkOjE1YTQ4YzYxLTQ5YTQtNDI4NC05NGY5LWUyNzExNTJkOTA4NjwveG1wTU06SW5zdGFuY2VJRD4KICAgICAgICAgPHhtcE1NOkRvY3VtZW50SUQ+YWRvYmU6ZG9jaWQ6cGhvdG9zaG9wOjUwMDBiYTRmLTFlYjEtMTE3YS05MTRiLWIxZmM1ODU3NDg0YTwveG1wTU06RG9jdW1lbnRJRD4KICAgICAgICAgPHhtcDpDcmVhdGVEYXRlPjIwMTctMDEtMTlUMTA6NDM6MDQrMDI6MDA8L3htcDpDcmVhdGVEYXRlPgogICAgICAgICA8eG1wOk1ldGFkYXRhRGF0ZT4yMDE3LTAxLTE5VDEwOjQzOjA0KzAyOjAwPC94bXA6TWV0YWRhdGFEYXRlPgogICAgICAgICA8eG1wOk1vZGlmeURhdGU+MjAxNy0wMS0xOVQxMDo0MzowNCswMjowMDwveG1wOk1vZGlmeURhdGU+CiAgICAgICAgIDx4bXA6Q3JlYXRvclRvb2w+QWRvYmUgUGhvdG9zaG9wIENDIDIwMTcgKE1hY2ludG9zaCk8L3htcDpDcmVhdG9yVG9vbD4KICAgICAgPC9yZGY6RGVzY3JpcHRpb24+CiAgIDwvcmRmOlJERj4KPC94OnhtcG1ldGE+CheVNP4AAAySSURBVHgB7ZxfrFxVFcb7j1Yg1kKKpVwUWxKwVnhQpJAUYzAasWgAMWApxISSYKIP8oLxtcqLPmCMIUaDGtMHeZEo0gQ1JUgUAYt/amsRuLZSoUIKVqUF2l5/3571HfecmTP3zsw5c29hVvLNXnufvdda+9t/zpkz+95588YyZmDMwJiBMQNjBsYMzA4D82fHbafXqakpxeJ4nJYrTkXB1Pz5862X64w0XxXoSIKAtIU4Ugwi5Fg/Tmm7gPqCiDw+W4SOlMCYZeq0/B4rdzoIPZ1ry8Ap4CSgukfBYfBvcJB20tuEtosoGDmZIyEwiNNsayON8gnK3gcuAmvBanAGWApEoEiRiBgT+BL6PrAb7AC/A7vywQgyNSuPc61RaZzA6ExBHPlz6NGGwAdIRdgwImJ3ggfATyDtURvDl2bw0ZxcX5vzKcEvBFquSdDXg++Dl0Aux8m8Cg4HpB8FKhckSo+B18ARoLpKVS8X1dsObgJvyXx7Jrto7qYEPh9o5JOgi7j7QC6vkxEBgogZRkS47CjNZSeZzSANImnbgDq+YdNal3AEmx4x0FcS3BZwcxbk6+jaz3xz8KUXUPaAXWAS7AcHgZan9rEl4G3gTKAt4HywBmjPzMX2NeM8+x9B/zLLeLsqEtcidN2U5pYoMEeEvhEcABYtvfIM2UPZnWADENl9CW2WgnXgdvAQyJez/Al5mXydLCekxQrpy2lTlQkokUe6ANwFLOqElqv3MpVvA58Cp5bjoUztF00D3c07hDYXg2+CfI+Vb8Vg2YGi2ZtmInqtK7AjqJkUEEQaTdKVQDNBon1NwQuW+1E+mNskr31JhIm4GXdGdaNNal+y+U6ufR28AiSOxUT+i7Ir1YZU7WfsN/dTi45zk7cK/UkgUaBaOr457EW/PndIPpGWlw2jY0+EymYxO9EvBJrtlvJs3CSfXOxr8IaJs60tjk3eeej7IkqTF9mprSinuSG6OtnoiGO/bVaS/wLw/lteFbcoNrVxjCNJceg97wz08syjKMltDobcSaBR4uzLKf7ym9ol5P8OJCIxv7lcpTaUFfVto5EUR36uWoz+KyDJZ55G+5oISktrtKOb9Rrf8u+Vchb640CSz0TFe0nE2yyJOFJAJtB325w8BfYxB6P6WX9mTSWOxRHTaei6E0sUq2KXPAXSVkPa3IBj3Ev3BnSJHk/y5XB1BJpGfdYY6+KYOD0Tte3sBpKcxB+5GeX1DzxG08iQToDngUQB+G77xSCv8RuFO9pvSqwmcS36ISDJnxhujD7UPwFw5KV7d3Lbmv4iULI1HGuJ1z96/TLVoz7xmcTrFHiI+6GnCb2PTI83Pcz0dwmjXrqXovtbhfePScqWh9Na9w/s6hmt1uc07BU3NvTvAon6YhK/WmtfMFzMKPR7gUQOTeSnw2Ft0x7bxc0qbLflVTaMYN/b0XL0/UDiCaGvgnphUc/zIcY8+/QsZdLsTC8xk3CtINplg6S5HfRTgV7vJ0H3GxYXDZxiy0v58+gS7eXu1xYZJj/8Yw1GPFrfRpfouclyeW2OWgGnQcC4lu1XwDNgL/gh0Kus2vYm7HlPX4Kud4cS920SXa/PhvOHETtZgf4PINHLS0kTs8+DdUfLRdvndnImuK7Z7tXlWah90KvsM0Hg4LMQY3ZwA7pE09zPfRuHdiADIdj1YC1Dfw5INFhaVn5UqnvG26cmiN9feoLco9Ao1/5bOWDJgDuRp9HIv9VeEdf0xlezZD/wDKzrly8HqfeE6cUnqQZQsI9iP6SsDqGbUwt4Q30AY9vCoONYz7UV8YOUyzp8VhJITdqK/Km3oq8rtXyQay9yTYanStcGzSaSsKvBeSKMqEyv30Xif8BjQFKLT/UPW+bgZ8ly6+cG+dVbcv3kKnGdVi77rLxAHbOuN7iro01a0ui/jPzCCCKygyeyg6Q9ECv6VjMJdKcUXgG3UkdvVOTTK4PiocWD8RssvQjUb600ycWtpPrThHSrYQLfw0UR7ZnwKrp+0K5dRAwEaUn9nvT9OPgk0M+TD1A2SRlJreSpD575z2J/N/nLgEm9UBWQ/gcMY4lcUt8RD6NLngJLZZW01wxWlYEEu56JRXvKeg12UW8Qxf5IvwUk7usf0M2DJ1Sbi14EpJGh9jvaWsyb9yyz4FCUeaRKVQbLEqyJuxX9T+DXAZ08uENWyXftyGAei1a2+XSUmBedmkhfU0ldp2gkpeuoKkjEBL69rQUEKk8dLTXXKVUZOqt9970lK7pTSrRZ6g5X6+C1TLf6hm4CdQPVnf950JVAV+R6pZQfHV6OmjNpW2l0mgu6aUi03x5JWutkltT0w32U1Z3o4JLEfdPjlH9+7Upg1xmYTPARy0WbeC7uUF5Wt+6lnMeX63X7sz2dhJCYLMWxJJVUfJjpistdi5tYOl0dUShf9ue0qm6d5bmvXO/w0ZPA2GfKM87fEnoa7vA0WIFnwmCt+2/lvrmlHl9ec6Zb2pPAaOA9z+3Tjy9kRkHgKHy4X0rdN98ctaT/GxW6xtKVQM083WWj4T8jdTIhRXfg2CNd/kZIz45OmEAdKfYEmjmBYcQE7isxczbEpQdpyke9xEqh1JY1OeeGRROor3aCxHVaufg0SW2FpcyeyPsuqFFaFWUzaV8yN7eyWkWIv6pdUIrur1zT6zvV6ZtAN9iFUY2ICJQj3db9lgL1hJc0CSBJE2NN9MYr64+R92NVR2d7zSATqBn4TLTUCwXJh1vJPH35t7MoOuESx38pketrm/qtN0CS4sB6K9v52ZPAmLraSH9bavohri2Pae0ASlXmfjYG3/vdxyNivcoSL8+BHVHmOpH9f1JJYJDjqbstmmhktIx1J/5olFXaiOtzOdHepqeJFQR5RQTqlfcw1/SaXxPEZR19ma7zZv4XtNSIqL6X8WfR9TiTNlnpJ6C4/9cSu0hU39JBJNIfA0nPl8Y20Kpa+ozRkYEDXPppXPaS/Qijc3mUeaaWLAycrRzxgS2WGhK73iZp8HVT/Fxc1oRR//4G7gcST6JWrvTZk8Coa8K+R14d0wj5lfeXVKfBWSh/7kDdpHrQN+NjbfhxX7fSJ52l1p9E2D9VBhCM2KjezjR6tAP7qVOk3wBl+bnCp7CIZ4DupCbYsJ9uRzte5vq7VNH1UqNhPjCUHqJJGz1chP1EDqkOiG8E1wakrx+mD26LHX1PNYHfQZfot+dmDhdljtNyx9Hd8ojkTreqHmUKbqgZ0qt9r2uOc7oUG+kZj/Q6YDF5zRxvC3I8ahN4bfSAJfZ1NkYHNXMk/9MR1Os69kxe+YClbiaSG6OvqV4vWwNdw4GX8qbkrnWOxM5VdHWjAQwUdasRsZm8qiO+99g8dYdaRbbTkcow8FL2aS0tZZOopXAiHjJ/mrhPV4dJh57pHcTlBTgwgYvRHwaSnEQdEbsmgik27NzGqHTikH/PvLPQZ/fPHNxxAvFS1mPAk0CSk6j8bVn9ufaHNr5pKM6rFCdp6pNjbjzFoUf2PHT/FVCZxK1c82vyFCT5ZvaX6DH2F4KCDHT9qZePrIm4nLxb1IyyZpdt1Wjg2CSuQi/PRJ/p28u163Mb5HV3ncm3oLxZpY4tLVXZLIhAvwBsAxYRpwG2bJJBMrUeYq8MsuoCAZjElegPRXQirzzao/xz16/hv9efu34iyNNsbXRFVPHWVk4Q3hM1mncBi0ZcRPrYrMpFZJN/cH1QTkLKs05/5vXuIE8zdvbJM5MEk+87G8n7yCxqWjq6O+eyh8ydYANYaTszTWmzFKwDtwPNfJFl0cAJfrxSuXydHOSlVTNTX73q1ToCBKh9LZ1dQRcpW8DNWQD+kVodyH2/QP4vYDeYBPvBQaAzMnoLo1dOOjV/JjgHnA/WgNUgF70lUn0NpvfYR9Dn/j+dIMgkEFc8e6mA/HpwH8hFs0V3RsE3m/x6P7pmtuyUZ/hOyjaDRCSp9juT2gp2Ln+WAyZ/GfgByP8pBNm0P6rzhwPStfS0b3rvVCqitSxFluoqzZco2SQP8nkTKA5FoRfbS92c5cuobtvJXgRf/tdPV3JxA7gI6BDjMHKYxn8Gel94Ly9Ai1/S8K2totF//dQ4gXRAy1h+9IxWEBnlE6Q6Cy3orfC5QD8t6uTDKcAzR/uaiNIvhDrDtw9ov3wCPA7euP98jM4VEkRqHxKhbWSqEtdFsr7ULwMi0Dcb/dhzBBwCvf79HZc77aqwKRnJDKwKPghTDLpz+3hFVfW2ctpqIATNzjfHP2BsY6CUidnpAXVaqpXIUll6VCpfHOfHDIwZGDMwZmDMwJiBNxMD/wODPUHqa6xuJQAAAABJRU5ErkJggg==";
	private ImageView mIcon;
	private TextView mTitle;
	private Button mButton;
	private TextView mRating;
	private TextView mDownloads;
	private ImageView mPrivacy;
	/**
	 * Its click listener is set only once an ad has loaded, so taps before the first ad do
	 * nothing.
	 */
	private View mClickView;
	
	/**
	 * The ad currently shown. Each load replaces it, and the click listeners read it when tapped.
	 * The icon fetch compares against it to tell whether a newer ad has replaced the one it was
	 * started for.
	 */
	private AppnextAd mAppnextAd;
	/**
	 * Created on the first loadNextAd call and kept afterwards, so that first call fixes the
	 * placement id for the life of the view.
	 */
	private AppnextAPI appnextAPI;

	/**
	 * Each constructor calls init, so all child views exist before loadNextAd or initBlackTheme
	 * can use them.
	 */
	@SuppressLint("NewApi")
	public AppNextBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AppNextBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AppNextBanner(Context context) {
		super(context);
		init();
	}

	/**
	 * Requests two ads for the placement, and the results arrive through the listener rather than
	 * as a return value. The placementId of later calls is ignored, because the API object and its
	 * listener are created only while appnextAPI is null.
	 */
	public void loadNextAd(String placementId) {
		if (appnextAPI == null) {
			appnextAPI = new AppnextAPI(getContext(), placementId);
			appnextAPI.setAdListener(new AppnextAPI.AppnextAdListener() {
				
				@Override
				public void onError(String message) {
					// An error removes the banner from layout entirely (GONE). This differs from
					// the INVISIBLE state set by init, in which the banner still takes its space.
					setVisibility(View.GONE);
					Log.e("error", message);
				}
				
				@Override
				public void onAdsLoaded(ArrayList<AppnextAd> ads) {
					// An empty result returns early, leaving the banner's visibility and any
					// earlier ad as they were.
					int size = ads.size();
					if (size == 0)
						return;
					setVisibility(View.VISIBLE);
					// With exactly two ads the first is always used. Any other count picks one at
					// random, so one ad gives index 0 and three ads give 0, 1 or 2.
					if (size == 2)
						mAppnextAd = ads.get(0);
					else
						mAppnextAd = ads.get(new Random().nextInt(size));
					
					mTitle.setText(mAppnextAd.getAdTitle());
					String btnText = mAppnextAd.getButtonText();
					// A null or empty button text keeps whatever text the button already had,
					// either from a previous ad or none at all.
					if (btnText != null && !btnText.isEmpty())
						mButton.setText(btnText);
					mRating.setText(mAppnextAd.getStoreRating());
					setDownloads(mAppnextAd);
					// Both embedded images are decoded and scaled anew on every load, and getIcon
					// sizes them for the current screen density.
					Drawable d = new BitmapDrawable(getResources(), getIcon(getContext(), IMAGE));
					mRating.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
					mPrivacy.setImageBitmap(getIcon(getContext(), PRIVACY));
					// The listeners are replaced on each load and read mAppnextAd only when
					// tapped, so a tap always goes to the ad shown last.
					mClickView.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							appnextAPI.adClicked(mAppnextAd);
						}
					});
					mPrivacy.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							appnextAPI.privacyClicked(mAppnextAd);
						}
					});
					// The icon is fetched off the main thread because getBitmapFromURL does
					// network I/O. Only the main thread may touch mIcon. A null result clears the
					// icon; a fetch for an ad no longer shown sets nothing.
					final AppnextAd ad = mAppnextAd;
					VLCApplication.runBackground(new Runnable() {
						public void run() {
							final Bitmap b =  getBitmapFromURL(ad.getImageURL());
							VLCApplication.runOnMainThread(new Runnable() {
								
								@Override
								public void run() {
									if (ad == mAppnextAd)
										mIcon.setImageBitmap(b);
								}
							});
						}
					});
					// The impression is reported right after the views are filled, before the
					// background icon fetch has finished.
					appnextAPI.adImpression(mAppnextAd);
				}
			});
		}
		// Runs on every call, including the first, and only after the listener has been attached
		// above.
		appnextAPI.loadAds(new AppnextAdRequest().setCount(2));
	}

	/**
	 * Downloads and decodes an image with a plain GET. It returns null on any IOException, which
	 * includes a malformed URL, and decodeStream itself returns null for data that is not an
	 * image. The call blocks on the network, so it must run off the main thread, as loadNextAd
	 * arranges.
	 */
	public static Bitmap getBitmapFromURL(String src) {
		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			return myBitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parses with the default-locale NumberFormat and truncates to K or M. For example,
	 * "1,500,000" becomes "1M downloads", 2500 becomes "2K downloads", and exactly 1000000 becomes
	 * "1000K downloads" because the comparisons are strict. Text that does not start with a number
	 * is shown as given.
	 */
	private void setDownloads(AppnextAd ad) {
		try {
			// parse reads only a leading number, so "10,000+" gives 10000 and shows "10K
			// downloads". intValue drops any fraction, so "2.7" shows "2 downloads".
			int num = NumberFormat.getInstance().parse(ad.getStoreDownloads()).intValue();
			if (num > 1000000)
				mDownloads.setText(num / 1000000 + "M downloads");
			else if (num > 1000)
				mDownloads.setText(num / 1000 + "K downloads");
			else
				mDownloads.setText(num + " downloads");
		} catch (ParseException e) {
			mDownloads.setText(ad.getStoreDownloads() + " downloads");
		}
	}

	/**
	 * Switches the banner to a dark palette using ARGB colors. Ad loads set only text and images,
	 * never colors, so the theme holds whether it is called before or after loadNextAd, as long as
	 * construction has finished.
	 */
	void initBlackTheme() {
		setBackgroundColor(0xff2a2a2a);
		mButton.setBackgroundColor(0xff995fce);
		mButton.setTextColor(Color.WHITE);
		mTitle.setTextColor(Color.WHITE);
		mRating.setTextColor(0xff7e7d7a);
		mDownloads.setTextColor(0xff7e7d7a);
		mPrivacy.setColorFilter(0xff777777, PorterDuff.Mode.SRC_ATOP);
	}

	private void init() {
		// Hidden during setup. The end of init switches to INVISIBLE at run time, so the banner
		// keeps its space while it waits for an ad.
		setVisibility(View.GONE);
		setBackgroundColor(0xffF6F6F6);
		int width = convertDpToPixel(320, getContext());
		int height = convertDpToPixel(50, getContext());

		// The banner spans the full screen width with a 6.4:1 aspect ratio
		int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		// For example, a 1080 px wide screen gives a 1080 x 168 px banner, since 1080 / 6.4 is
		// 168.75 and is truncated.
		width = screenWidth;
		// width equals screenWidth here, so this integer division gives 1 and the dp sizes below
		// are used unchanged.
		float scale = screenWidth / width;
		height = (int) (screenWidth / 6.4f);
		// At 480 dpi, iconSize is 40 dp, or 120 px, and space is 4 dp, or 12 px.
		int iconSize = convertDpToPixel(40f * scale, getContext());
		int space = convertDpToPixel(4f * scale, getContext());

		LinearLayout linParent = new LinearLayout(getContext());
		// linParent gets the same fixed pixel size as the banner, so its height does not grow with
		// text size.
		addView(linParent, new FrameLayout.LayoutParams(width, height));
		linParent.setPadding(space, space, space, space);

		mClickView = new View(getContext());
		// Put below linParent, so it receives the taps across the whole banner area that no child
		// of linParent takes: all but those on the privacy icon.
		addView(mClickView, 0, new FrameLayout.LayoutParams(width, height));

		// The privacy icon is half the icon size, 60 px at 480 dpi. As the first child of the
		// horizontal row, it sits at the left edge.
		mPrivacy = new ImageView(getContext());
		mPrivacy.setScaleType(ImageView.ScaleType.FIT_XY);
		FrameLayout.LayoutParams privacyParam = new FrameLayout.LayoutParams(iconSize / 2, iconSize / 2);
		linParent.addView(mPrivacy, privacyParam);
		// SRC_ATOP keeps the image's alpha shape and paints it in the tint color.
		mPrivacy.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

		mIcon = new ImageView(getContext());
		LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(iconSize, iconSize);
		// The icon is centered vertically in the fixed-height row, with space on both sides.
		iconParam.gravity = Gravity.CENTER;
		iconParam.leftMargin = space;
		iconParam.rightMargin = space;
		linParent.addView(mIcon, iconParam);

		LinearLayout lin = new LinearLayout(getContext());
		// Zero width with weight 1 makes the text column take all the width left after the privacy
		// icon, the app icon and the wrap-content button.
		LinearLayout.LayoutParams linParam = new LinearLayout.LayoutParams(0, height, 1);
		lin.setOrientation(LinearLayout.VERTICAL);
		linParam.gravity = Gravity.CENTER_VERTICAL;
		linParam.leftMargin = space;
		linParam.rightMargin = space;
		linParent.addView(lin, linParam);
		lin.setGravity(Gravity.CENTER_VERTICAL);

		mButton = new Button(getContext());
		// The button is iconSize minus space tall, 108 px at 480 dpi, and its width follows its
		// text.
		LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, iconSize - space);
		btnParam.gravity = Gravity.CENTER_VERTICAL;
		mButton.setTextColor(Color.WHITE);
		mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
		// Default button color; initBlackTheme replaces it.
		mButton.setBackgroundColor(0xff66a031);
		// Not clickable, so taps on the button fall through to the click view.
		mButton.setClickable(false);
		linParent.addView(mButton, btnParam);

		mTitle = new TextView(getContext());
		LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mTitle.setTextColor(Color.BLACK);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
		// Long titles are cut to one line ending in an ellipsis, so the column never grows past
		// the banner height.
		mTitle.setMaxLines(1);
		mTitle.setEllipsize(TextUtils.TruncateAt.END);
		lin.addView(mTitle, titleParam);

		// Rating and downloads share one horizontal row under the title.
		LinearLayout bottomLin = new LinearLayout(getContext());
		bottomLin.setOrientation(LinearLayout.HORIZONTAL);
		lin.addView(bottomLin, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Rating text; onAdsLoaded puts the IMAGE drawable at its right end.
		mRating = new TextView(getContext());
		LinearLayout.LayoutParams ratingParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ratingParam.gravity = Gravity.CENTER_VERTICAL;
		ratingParam.rightMargin = space;
		mRating.setTextColor(0xff818285);
		mRating.setMaxLines(1);
		mRating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
		bottomLin.addView(mRating, ratingParam);

		// Filled by setDownloads with the shortened download count.
		mDownloads = new TextView(getContext());
		LinearLayout.LayoutParams downloadsParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		downloadsParam.gravity = Gravity.CENTER_VERTICAL;
		downloadsParam.leftMargin = space;
		mDownloads.setTextColor(0xff818285);
		mDownloads.setMaxLines(1);
		mDownloads.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
		bottomLin.addView(mDownloads, downloadsParam);
		// In the layout editor no ad can load, so fixed sample content is shown instead. At run
		// time the banner waits, invisible, for loadNextAd.
		if (!isInEditMode())
			setVisibility(View.INVISIBLE);
		else {
			mTitle.setText("Ad Title will appear here");
			mButton.setText("Install");
			mRating.setText("4.3");
			mPrivacy.setImageResource(android.R.drawable.ic_dialog_info);
			mIcon.setImageResource(R.drawable.icon);
			mDownloads.setText("5k Downloads");
		}
	}

	/**
	 * Decodes a Base64 PNG and rescales it for densityDpi/320. For example, a 40 px wide image
	 * becomes 60 px at 480 dpi and 20 px at 160 dpi. The height is scaled the same way, so the
	 * aspect ratio is kept.
	 */
	static Bitmap getIcon(Context context, String encoded) {
		// Decoding is repeated on every call, and the callers in this class pass the two embedded
		// constants.
		byte[] b = Base64.decode(encoded, Base64.DEFAULT);
		Bitmap btm = BitmapFactory.decodeByteArray(b, 0, b.length);
		int density = context.getResources().getDisplayMetrics().densityDpi;
		float scale = (float) density / DisplayMetrics.DENSITY_XHIGH;
		int dstWidth = (int) (btm.getWidth() * scale);
		int dstHeight = (int) (btm.getHeight() * scale);

		// If a scaled side rounds down to 0, the unscaled bitmap is returned.
		if (dstWidth > 0 && dstHeight > 0)
			btm = Bitmap.createScaledBitmap(btm, dstWidth, dstHeight, true);
		return btm;
	}

	/**
	 * Truncates rather than rounds: 40 dp at 480 dpi is 120 px, and 1 dp at 200 dpi is 1.25, which
	 * becomes 1 px.
	 */
	public static int convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
		return (int) px;
	}

}
