// Stand-in for the badge library QBadgeView (q.rorbin.badgeview.QBadgeView), which is not served
// by the registry. Written from this app's callers only (BaseActivity.setBadge).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red number badge drawn over a target view. bindTarget wraps the target in a FrameLayout that
 * takes the target's place and layout params, and puts the badge in it beside the target; a
 * target already wrapped keeps its container. Number 0 hides the badge.
 */
public class QBadgeView extends TextView {

    private int gravity = Gravity.END | Gravity.TOP;

    private float offsetX;

    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        setIncludeFontPadding(false);
        int padding = dp(4);
        setPadding(padding, dp(1), padding, dp(1));
        setMinWidth(dp(14));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E84E40"));
        background.setCornerRadius(dp(10));
        setBackground(background);
        setVisibility(GONE);
    }

    public void bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        if (!(parent instanceof BadgeContainer)) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            BadgeContainer container = new BadgeContainer(getContext());
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, targetParams);
            parent = container;
        }
        parent.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
    }

    /**
     * The stand-in draws no shadow either way.
     */
    public void setShowShadow(boolean showShadow) {
    }

    public void setBadgeGravity(int gravity) {
        this.gravity = gravity;
        applyPosition();
    }

    public void setBadgeTextSize(float size, boolean isDpValue) {
        setTextSize(isDpValue ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Moves the badge in from the edges named by its gravity.
     */
    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dpF(offsetX) : offsetX;
        this.offsetY = isDpValue ? dpF(offsetY) : offsetY;
        applyPosition();
    }

    public void setBadgeNumber(int badgeNumber) {
        setText(String.valueOf(badgeNumber));
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
    }

    private void applyPosition() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        int x = Math.round(offsetX);
        int y = Math.round(offsetY);
        params.setMargins(x, y, x, y);
        params.setMarginStart(x);
        params.setMarginEnd(x);
        setLayoutParams(params);
    }

    private int dp(float value) {
        return Math.round(dpF(value));
    }

    private float dpF(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Holds a badge target and its badge.
     */
    static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
            setClipChildren(false);
        }
    }
}
