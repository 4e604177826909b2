// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup shown over its activity: the view itself is a full-window shade added to the activity's
 * decor view, and the popup's content (the subclass layout) sits in it where the subclass places it.
 * Touching the shade dismisses the popup unless the builder said otherwise; the back key dismisses it.
 * The content is built on first use (show or getPopupContentView) and then onCreate runs; a popup
 * destroyed on dismiss builds it (and runs onCreate) again. onShow runs after each show and onDismiss
 * after each dismiss.
 */
public class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;
    private static final long ANIMATION_MS = 200;

    public PopupInfo popupInfo;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FrameLayout contentContainer;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo == null || popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            if (!keepsClearOfSystemBars()) {
                return insets;
            }
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            int bottom = bars.bottom;
            if (popupInfo != null && popupInfo.isMoveUpToKeyboard) {
                bottom = Math.max(bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            }
            v.setPadding(bars.left, bars.top, bars.right, bottom);
            return insets;
        });
    }

    /** The layout of the popup's content; 0 means the subclass builds it in createContent. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The content's greatest height in pixels; 0 or less means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Whether the content is kept off the status, navigation and (when asked) keyboard areas. */
    protected boolean keepsClearOfSystemBars() {
        return true;
    }

    /** Builds the content view: the implementation layout, or an empty frame when there is none. */
    protected View createContent(ViewGroup parent) {
        int layoutId = getImplLayoutId();
        if (layoutId == 0) {
            return new FrameLayout(getContext());
        }
        return LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Where the content sits in the shade: centred, with the size its layout asks for, except that a
     * centred popup never fills the window (full width becomes 85 % of it, full height its content's).
     */
    protected FrameLayout.LayoutParams getContentLayoutParams(ViewGroup.LayoutParams fromLayout) {
        int width = fromLayout.width == ViewGroup.LayoutParams.MATCH_PARENT
                ? (int) (getResources().getDisplayMetrics().widthPixels * .85f) : fromLayout.width;
        int height = fromLayout.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : fromLayout.height;
        return new FrameLayout.LayoutParams(width, height, android.view.Gravity.CENTER);
    }

    /** The entrance of the content; subclasses may replace it. */
    protected void animateIn(View content) {
        if (popupInfo != null && popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
        }
        content.setAlpha(0f);
        content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_MS).start();
    }

    /** The view under root with the given id name (the ids of the app's popup layouts), or null. */
    protected <T extends View> T findViewByName(View root, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    public View getPopupContentView() {
        ensureCreated();
        return contentContainer;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::show);
            return this;
        }
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        ensureCreated();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewCompat.requestApplyInsets(this);
        showing = true;
        if (popupInfo.isCoverSoftInput) {
            // The soft input is a window above the activity, so a popup in the activity's views
            // can only stay uncovered by closing it.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
            }
        }
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        animateIn(contentContainer);
        onShow();
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismiss);
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (contentContainer != null) {
            contentContainer.animate().cancel();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            contentContainer = null;
            created = false;
        }
    }

    private void ensureCreated() {
        if (created) {
            return;
        }
        created = true;
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        contentContainer = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = getMaxHeight();
                if (max > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    boolean bounded = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(bounded ? Math.min(size, max) : max,
                            MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // Touches on the content stay there instead of reaching the shade.
        contentContainer.setClickable(true);
        View content = createContent(contentContainer);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentContainer.addView(content, new FrameLayout.LayoutParams(params.width, params.height));
        FrameLayout.LayoutParams placed = getContentLayoutParams(params);
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            placed.leftMargin += margins.leftMargin;
            placed.topMargin += margins.topMargin;
            placed.rightMargin += margins.rightMargin;
            placed.bottomMargin += margins.bottomMargin;
        }
        addView(contentContainer, placed);
        onCreate();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
