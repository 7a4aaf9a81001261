/*
 * Swipe-to-refresh container that stops intercepting a gesture once the gesture is judged
 * horizontal, so a horizontally scrolling child keeps the touch stream. onInterceptTouchEvent
 * records the down point and compares later moves against the system touch slop. It latches a flag
 * for the rest of the gesture until up or cancel clears it; every other path falls through to the
 * normal refresh interception.
 */
package com.lordavia.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Only solve the conflict with horizontal view pager.
 */

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startY;
    private float startX;
    // 记录viewPager是否拖拽的标记
    private boolean isHorizontalDrag;
    // 获取判定为滑动状态的最小距离
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled slop is in pixels for this device's density, matching the raw coordinate
        // differences compared below.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction keeps pointer-index bits, so secondary-pointer events match no case and go
        // straight to the parent logic.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的位置
                startY = ev.getY();
                startX = ev.getX();
                // 初始化标记
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 如果ViewPager在拖动，则不拦截该事件
                if (isHorizontalDrag) {
                    return false;
                }
                // 获取当前手指位置
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // 如果X轴位移大于Y轴位移，并且X轴位移大于最小位移，则认为拖动了ViewPager
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 恢复标记
                isHorizontalDrag = false;
                break;
            default:
        }
        // Down events always reach the parent here, so it can record its own start state.
        return super.onInterceptTouchEvent(ev);
    }
}
