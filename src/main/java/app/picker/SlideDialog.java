/*
 * Holds the state a picker sheet shares with its subclass: the subclass constructor fills
 * rootView, contentView, config and the animations. Both the key listener and the touch listener
 * route into dismiss. The animating flag makes a second dismiss during the exit animation do
 * nothing, and DismissRunnable clears that flag once the view is removed.
 */
package app.picker;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Base for a bottom sheet; dismissal plays the exit animation and then removes rootView from
 * config.decorView.
 */
public class SlideDialog {
    public Animation showAnimation;
    public Animation exitAnimation;
    public boolean showing;
    public boolean animating;

    // back key dismisses while the picker is attached
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public final boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of a back press is handled; the key-up returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                isDialog();
                // Dismisses when the root is still attached or showing is set; otherwise returns
                // false so the back key passes on.
                if (rootView.getParent() != null || showing) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };
    // a touch on the outer container dismisses
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            // Returning false leaves the touch unconsumed, so other handlers still see it.
            return false;
        }
    };
    public ViewGroup rootView;        //这是整个布局的根控件
    public ViewGroup contentView; //这是装载内容的控件
    public Context context;

    public SlideDialog(Context context) {
        this.context = context;
    }

    /**
     * This version throws NullPointerException, so dismiss and the back key work only through a
     * subclass that overrides it, as OptionsPickerView does.
     */
    public boolean isDialog()
    {  throw null; }

    public final void dismiss() {
        isDialog();
        // Once animating is set, later calls do nothing until DismissRunnable clears the flag.
        if (!this.animating) {
            this.exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    // The removal is posted to config.decorView and is not done inside the
                    // animation callback.
                    PickerOptions config = SlideDialog.this.config;
                    config.decorView.post(new DismissRunnable(SlideDialog.this));
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {}

                @Override
                public final void onAnimationStart(Animation animation) {}
            });
            this.contentView.startAnimation(this.exitAnimation);
            // The flag is set right after the animation starts, so any repeated dismiss before
            // removal is ignored.
            this.animating = true;
        }
    }

    /**
     * The search covers only contentView; views elsewhere in rootView are not found and give null.
     */
    public final View findView(int id){
        return contentView.findViewById(id);
    }
    public PickerOptions config;


}
