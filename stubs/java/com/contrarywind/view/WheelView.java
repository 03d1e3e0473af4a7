// Stands in for Android-PickerView's wheel (com.contrarywind.view.WheelView).
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

/**
 * A vertical wheel of text items: drag or fling to scroll, it settles on the nearest item and
 * reports that item as selected.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private final float density;
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean isCenterLabel = true;
    private boolean isOptions;
    private boolean isLoop;
    private boolean isAlphaGradient;
    private int itemsVisible = 11;
    private float lineSpacingMultiplier = 1.6F;
    private int textXOffset;
    private DividerType dividerType = DividerType.FILL;

    private int selectedItem;
    private float scrollOffset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setTextSize(20);
        setTextColorOut(0xFFA8A8A8);
        setTextColorCenter(0xFF2A2A2A);
        setDividerColor(0xFFD5D5D5);
        paintIndicator.setStrokeWidth(density);
        paintIndicator.setStyle(Paint.Style.STROKE);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        this.selectedItem = currentItem;
        scrollOffset = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (isLoop) {
            return ((selectedItem % count) + count) % count;
        }
        return Math.max(0, Math.min(selectedItem, count - 1));
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public final void setTypeface(Typeface font) {
        paintOuterText.setTypeface(font);
        paintCenterText.setTypeface(font);
        requestLayout();
    }

    public final void setTextSize(float size) {
        if (size > 0.0F) {
            paintOuterText.setTextSize(density * size);
            paintCenterText.setTextSize(density * size);
            requestLayout();
        }
    }

    protected final void setCenterTextSize(float size) {
        if (size > 0.0F) {
            paintCenterText.setTextSize(density * size);
            requestLayout();
        }
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        itemsVisible = visibleCount;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        isAlphaGradient = alphaGradient;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
    }

    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
    }

    public void setTextColorOut(int textColorOut) {
        paintOuterText.setColor(textColorOut);
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenterText.setColor(textColorCenter);
    }

    public void setDividerColor(int dividerColor) {
        paintIndicator.setColor(dividerColor);
    }

    public void setDividerType(DividerType dividerType) {
        if (dividerType != null) {
            this.dividerType = dividerType;
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            this.lineSpacingMultiplier = Math.max(1.0F, Math.min(4.0F, lineSpacingMultiplier));
            requestLayout();
        }
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    private float getItemHeight() {
        return paintCenterText.getTextSize() * lineSpacingMultiplier;
    }

    private String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof Integer) {
            return String.format(Locale.getDefault(), "%02d", (Integer) item);
        }
        return item.toString();
    }

    private String getItemText(int index) {
        String text = getContentText(adapter.getItem(index));
        if (!isCenterLabel && !TextUtils.isEmpty(label)) {
            text = text + label;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getItemHeight() * itemsVisible);
        int width = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            width = Math.max(width, (int) paintCenterText.measureText(getItemText(i)));
        }
        if (isCenterLabel && !TextUtils.isEmpty(label)) {
            width += (int) paintCenterText.measureText(label);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float width = getWidth();
        float centerY = getHeight() / 2.0F;
        float firstLineY = centerY - itemHeight / 2.0F;
        float secondLineY = centerY + itemHeight / 2.0F;
        int base = (int) Math.floor(scrollOffset / itemHeight);
        float shift = scrollOffset - base * itemHeight;
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half + 1; i++) {
            int index = selectedItem + base + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = getItemText(index);
            float itemCenterY = centerY + i * itemHeight - shift;
            boolean center = Math.abs(itemCenterY - centerY) < itemHeight / 2.0F;
            Paint paint = center ? paintCenterText : paintOuterText;
            float textWidth = paint.measureText(text);
            float x;
            if (isOptions || TextUtils.isEmpty(label) || !isCenterLabel) {
                x = (width - textWidth) * 0.5F;
            } else {
                x = (width - textWidth) * 0.25F;
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2.0F;
            int alpha = paint.getAlpha();
            if (isAlphaGradient && !center) {
                float distance = Math.abs(itemCenterY - centerY) / (itemHeight * half);
                paint.setAlpha((int) (alpha * Math.max(0.0F, 1.0F - distance)));
            }
            canvas.drawText(text, x + textXOffset, baseline, paint);
            paint.setAlpha(alpha);
        }
        if (dividerType == DividerType.CIRCLE) {
            canvas.drawCircle(width / 2.0F, centerY, itemHeight / 2.0F, paintIndicator);
        } else if (dividerType == DividerType.WRAP) {
            float textWidth = paintCenterText.measureText(getItemText(getCurrentItem()));
            float start = Math.max(0.0F, (width - textWidth) / 2.0F - 12 * density);
            float end = Math.min(width, (width + textWidth) / 2.0F + 12 * density);
            canvas.drawLine(start, firstLineY, end, firstLineY, paintIndicator);
            canvas.drawLine(start, secondLineY, end, secondLineY, paintIndicator);
        } else {
            canvas.drawLine(0.0F, firstLineY, width, firstLineY, paintIndicator);
            canvas.drawLine(0.0F, secondLineY, width, secondLineY, paintIndicator);
        }
        if (isCenterLabel && !TextUtils.isEmpty(label)) {
            Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
            float baseline = centerY - (metrics.ascent + metrics.descent) / 2.0F;
            canvas.drawText(label, width - paintCenterText.measureText(label) - 6 * density, baseline, paintCenterText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                scrollOffset = clampOffset(scrollOffset + dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float itemHeight = getItemHeight();
                float target = Math.round((scrollOffset - velocityY * 0.2F) / itemHeight) * itemHeight;
                settle(clampOffset(target));
                return true;
            default:
                return true;
        }
    }

    private float clampOffset(float offset) {
        if (isLoop) {
            return offset;
        }
        float itemHeight = getItemHeight();
        float min = -selectedItem * itemHeight;
        float max = (getItemsCount() - 1 - selectedItem) * itemHeight;
        return Math.max(min, Math.min(max, offset));
    }

    private void settle(final float target) {
        settleAnimator = ValueAnimator.ofFloat(scrollOffset, target);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                selectedItem += Math.round(target / getItemHeight());
                scrollOffset = 0;
                if (isLoop && getItemsCount() > 0) {
                    selectedItem = getCurrentItem();
                }
                invalidate();
                onItemSelected();
            }
        });
        settleAnimator.start();
    }

    protected void onItemSelected() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }
}
