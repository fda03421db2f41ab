// Stand-in for QBadgeView (library not served): a small rounded view showing a number (99+ above
// 99, hidden at 0 or below), drawn in the overlay of its target view (or of the target's parent
// when the target is not a ViewGroup) at the chosen gravity. Binding a target that already has a
// badge replaces the old badge.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class QBadgeView extends View implements Badge {

    private static final Map<View, WeakReference<QBadgeView>> BOUND = new WeakHashMap<>();

    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private ViewGroup host;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private int offsetPx;

    private final OnLayoutChangeListener follow = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            place();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        background.setColor(Color.rgb(0xE8, 0x4E, 0x40));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        offsetPx = dp(1);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /** Shows this badge over target, which must be a ViewGroup or have a parent. */
    public Badge bindTarget(View target) {
        unbind();
        WeakReference<QBadgeView> old = BOUND.get(target);
        if (old != null && old.get() != null) {
            old.get().unbind();
        }
        if (target instanceof ViewGroup) {
            host = (ViewGroup) target;
        } else if (target.getParent() instanceof ViewGroup) {
            host = (ViewGroup) target.getParent();
        } else {
            throw new IllegalArgumentException("The badge target must be a ViewGroup or have a parent");
        }
        this.target = target;
        host.getOverlay().add(this);
        target.addOnLayoutChangeListener(follow);
        BOUND.put(target, new WeakReference<>(this));
        place();
        return this;
    }

    private void unbind() {
        if (target == null) {
            return;
        }
        target.removeOnLayoutChangeListener(follow);
        host.getOverlay().remove(this);
        BOUND.remove(target);
        target = null;
        host = null;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        place();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    /** Moves the badge this far in from the target's edges. */
    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        offsetPx = isDpValue ? dp(offset) : Math.round(offset);
        place();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
        return this;
    }

    private String label() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /** Sizes the badge to its text and lays it out inside the target's bounds. */
    private void place() {
        if (target == null) {
            return;
        }
        // A negative number hides the badge in this stub, just as zero does; in the QBadgeView
        // library, a negative number shows a plain dot with no text instead.
        setVisibility(number > 0 ? VISIBLE : GONE);
        Paint.FontMetrics metrics = text.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + dp(2);
        int width = Math.max(height, (int) Math.ceil(text.measureText(label())) + dp(8));
        Rect bounds = target == host
                ? new Rect(0, 0, target.getWidth(), target.getHeight())
                : new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        Rect out = new Rect();
        Gravity.apply(gravity, width, height, bounds, offsetPx, offsetPx, out, host.getLayoutDirection());
        layout(out.left, out.top, out.right, out.bottom);
        invalidate();
        host.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, background);
        Paint.FontMetrics metrics = text.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(label(), getWidth() / 2f, baseline, text);
    }
}
