/*
 * Runs a countdown on a TextView. On each tick it writes the remaining time and disables the view.
 * On finish it writes endContent, enables the view again and runs the optional callback. The type
 * picks the tick format: "accout" shows whole seconds, and any other value shows days, hours,
 * minutes and seconds.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CodeCountDownTimer extends CountDownTimer {
  public TextView textView;
  public String endContent, type;
  public Function0<Unit> onFinishCallback;

  // Bits of defaults select the default endContent (8), type (0x10) and onFinishCallback (0x20).
  public CodeCountDownTimer(TextView view, long millisInFuture, long countDownInterval, String endContent, String type, Function0 onFinishCallback, int defaults) {
    // A cleared bit keeps the caller's argument. The 0x10 default gives the seconds-only format,
    // and 0x20 leaves no finish callback.
    this(view, millisInFuture, countDownInterval,
        (defaults & 8) != 0 ? view.getResources().getString(2131820745) : endContent,
        (defaults & 0x10) != 0 ? "accout" : type,
        (defaults & 0x20) != 0 ? null : onFinishCallback);
  }

  public CodeCountDownTimer(TextView tv, long millisInFuture, long countDownInterval, String endContent, String type, Function0<Unit> onFinishCallback) {
    super(millisInFuture, countDownInterval);
    // tv, endContent and type must be non-null. onFinishCallback may be null.
    Intrinsics.checkNotNullParameter(tv, "tv");
    Intrinsics.checkNotNullParameter(endContent, "endContent");
    Intrinsics.checkNotNullParameter(type, "type");
    this.textView = tv;
    this.endContent = endContent;
    this.type = type;
    this.onFinishCallback = onFinishCallback;
  }

  @Override
  public void onFinish() {
    this.textView.setText(this.endContent);
    this.textView.setEnabled(true);
    Function0<Unit> callback = this.onFinishCallback;
    if (callback != null) {
      Intrinsics.checkNotNull(callback);
      callback.invoke();
    }
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onTick(long millisUntilFinished) {
    String text;
    StringBuilder sb;
    TextView view = this.textView;
    if (Intrinsics.areEqual(this.type, "accout")) {
      sb = new StringBuilder();
      // Adding one rounds up, so the label shows at least 1S while ticking. For example, 4300 ms
      // left gives 4 + 1, shown as 5S.
      sb.append((millisUntilFinished / 1000) + 1);
      sb.append("S");
      text = sb.toString();
    } else {
      long day = 24 * 60 * 60;
      long h = 3600;
      long m = 60;
      // Worked example: 90061000 ms is 90061 s. That is 1 day, and the 3661 s left over give 1
      // hour, 1 minute and 1 second, shown as 1天1时1分1秒. This format does not add one the way the
      // seconds format does.
      long days = (millisUntilFinished / 1000) / day;
      long time = (millisUntilFinished / 1000) % day;
      long hours = time / h;
      long minutes = ((millisUntilFinished / 1000) % h) / m;
      long seconds = (millisUntilFinished / 1000) % m;
      sb = new StringBuilder();
      sb.append(days);
      sb.append("天");
      sb.append(hours);
      sb.append("时");
      sb.append(minutes);
      sb.append("分");
      sb.append(seconds);
      sb.append("秒");
      text = sb.toString();
    }
    view.setText(text);
    // Every tick disables the view; only onFinish enables it again.
    this.textView.setEnabled(false);
  }
}
