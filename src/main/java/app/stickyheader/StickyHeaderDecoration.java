/*
 * Draws a copy of the nearest header row pinned to the top of a RecyclerView, and slides it upward
 * when the next header scrolls into it. onDrawOver checks which rows sit at the pinned header's
 * top and bottom edges, rebinds the header through obtainHeaderView, bindHeaderViewHolder and
 * layoutHeader when needed, then paints it with drawHeaderView. layoutHeader stores the padding,
 * margins, headerRect and headerBottom that drawing, row probing and touch handling later read. A
 * touch listener, attached on the first draw, passes taps inside headerRect to the pinned header's
 * views.
 */
package app.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.ArrayMap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GestureDetectorCompat;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Measured header heights by adapter position, with a fallback by view type. layoutHeader
     * tries position first, then type, then the previous headerRect height.
     */
    public ArrayMap<Integer, Integer> heightByPosition = new ArrayMap<>();
    public ArrayMap<Integer, Integer> heightByViewType = new ArrayMap<>();

    /**
     * One view holder per header view type, rebound whenever the pinned header changes, so no more
     * than one view is created per type.
     */
    public ArrayMap<Integer, RecyclerView.ViewHolder> viewHolderCache = new ArrayMap<>();
    /**
     * Adapter position of the pinned header, or -1 when none was found; obtainHeaderView returns
     * null while it is negative.
     */
    public int headerPosition = -1;

    public boolean touchListenerAdded = false;

    public int[] headerTypes;
    public Rect headerRect = new Rect();
    public int lastChildCount;
    public int headerBottom;
    public View headerView;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int marginLeft;
    public int marginTop;
    public int marginRight;

    /**
     * View types that count as headers, matched by a linear scan in isHeaderType; with no types
     * given, no row is a header.
     */
    public StickyHeaderDecoration(int... headerTypes) {
        this.headerTypes = headerTypes;
    }

    /**
     * The paddingTop parameter is an extra vertical offset and shadows the field. Example: field
     * paddingTop 8, marginTop 0, offset -20, view height 50 gives clip top 8, bottom 38 and a
     * canvas shift of -12, so the header slides up 20 px and is clipped at the list's top padding.
     */
    public final void drawHeaderView(View view, Canvas c, int paddingTop) {
        if (view == null) {
            return;
        }
        headerRect.top = this.paddingTop + marginTop;
        headerRect.bottom = headerRect.top + paddingTop + view.getHeight();
        c.save();
        // From API 26 the plain intersecting clip is used; older versions replace the current clip
        // with headerRect.
        if (Build.VERSION.SDK_INT >= 26) {
            c.clipRect(headerRect);
        } else {
            c.clipRect(headerRect, Region.Op.REPLACE);
        }
        c.translate(paddingLeft + marginLeft, paddingTop + this.paddingTop + marginTop);
        view.draw(c);
        c.restore();
        String message = "drawFloatView: " + view;
    }

    /**
     * Walks backward from the first attached child's adapter position to the first header type. It
     * returns -1 if there is none, or if that child has no adapter position.
     */
    public final int findPreviousHeaderPosition(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int adapterPosition = parent.getChildAdapterPosition(parent.getLayoutManager().getChildAt(0));
        while (adapterPosition >= 0) {
            if (isHeaderType((adapter.getItemViewType(adapterPosition)))) {
                return adapterPosition;
            }
            adapterPosition--;
        }
        return -1;
    }

    public final View obtainHeaderView(RecyclerView parent, View view) {
        if (headerPosition < 0) return null;

        // Only a laid-out child with a nonzero height gives a size, cached under both its position
        // and its type.
        if (view != null && view.getHeight() > 0) {
            heightByPosition.put(headerPosition, view.getHeight());
            heightByViewType.put(parent.getAdapter().getItemViewType(headerPosition), view.getHeight());
        }

        return (bindHeaderViewHolder(parent)).itemView;
    }

    /**
     * createViewHolder runs only on the first request for a view type; later calls rebind the
     * cached holder to headerPosition and lay it out again.
     */
    public final RecyclerView.ViewHolder bindHeaderViewHolder(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemViewType = adapter.getItemViewType(headerPosition);
        RecyclerView.ViewHolder viewHolder = viewHolderCache.get(itemViewType);
        if (viewHolder == null) {
            viewHolder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition));
            viewHolderCache.put(itemViewType, viewHolder);
        }
        adapter.bindViewHolder(viewHolder, headerPosition);
        layoutHeader(viewHolder.itemView, parent);
        return viewHolder;
    }

    public View getHeaderView() {
        return headerView;
    }

    public final boolean isHeaderType(int itemType) {
        for (int type : headerTypes) {
            if (itemType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Height comes from the position cache, then the type cache, then the last headerRect height,
     * and is capped to the list's inner height. Width is the inner width minus the side margins,
     * divided by the span count for a grid. Example: width 1080, no padding or margins, 3 spans
     * gives 360.
     */
    public final void layoutHeader(View headerView, RecyclerView parent) {
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(layoutParams);
        }

        Integer header_height = heightByPosition.get(headerPosition);
        if (header_height == null) {
            header_height = heightByViewType.get(parent.getAdapter().getItemViewType(headerPosition));
        }
        if (header_height == null) {
            header_height = headerRect.height();
        }

        // These values feed drawHeaderView, the row probes in onDrawOver and the touch offsets.
        paddingLeft = parent.getPaddingLeft();
        paddingRight = parent.getPaddingRight();
        paddingTop = parent.getPaddingTop();
        paddingBottom = parent.getPaddingBottom();

        // Margins change only when the params carry margins; otherwise earlier values stay.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLeft = mlp.leftMargin;
            marginTop = mlp.topMargin;
            marginRight = mlp.rightMargin;
        }

        int header_height_working = Math.min(header_height, parent.getHeight() - paddingTop - paddingBottom);
        int header_width_working = parent.getWidth() - paddingLeft - paddingRight - marginLeft - marginRight;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            header_width_working = header_width_working / ((GridLayoutManager) lm).getSpanCount();
        }

        headerView.measure(View.MeasureSpec.makeMeasureSpec(header_width_working, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(header_height_working, View.MeasureSpec.EXACTLY));

        final int left = paddingLeft + marginLeft;
        final int right = left + headerView.getMeasuredWidth();
        final int top = paddingTop + marginTop;
        final int bottom = top + headerView.getMeasuredHeight();
        headerView.layout(left, top, right, bottom);

        // headerRect and headerBottom give onDrawOver its probe points and the touch code its hit
        // area.
        headerRect.top = top;
        headerRect.bottom = bottom;
        headerRect.left = left;
        headerRect.right = right;
        headerBottom = bottom;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // The row under the pinned header's top-left corner, or else the first attached child.
        View headerChild = parent.findChildViewUnder(headerRect.left, paddingTop + marginTop);
        if (headerChild == null) {
            headerChild = lm.getChildAt(0);
        }

        // The row just under the pinned header's bottom edge, the one that can push it up.
        View translateChild = parent.findChildViewUnder(headerRect.left, headerBottom);

        if (headerChild == null) return;
        if (translateChild == null) return;

        RecyclerView.Adapter adapter = parent.getAdapter();
        int headerAdapterPosition = parent.getChildAdapterPosition(headerChild);
        int translateAdapterPosition = parent.getChildAdapterPosition(translateChild);

        // Only the nearest header above the translate child is considered
        for (int i = translateAdapterPosition - 1; i > headerAdapterPosition; i--) {
            // The scan stops at the first header found. That header replaces translateChild only
            // when its left edge matches headerChild's, meaning the same column in a grid.
            if (!isHeaderType(adapter.getItemViewType(i))) continue;
            View child = lm.findViewByPosition(i);
            if (child.getLeft() == headerChild.getLeft()) {
                translateAdapterPosition = i;
                translateChild = child;
            }
            break;
        }

        int headerType = adapter.getItemViewType(headerAdapterPosition);
        int translateType = adapter.getItemViewType(translateAdapterPosition);

        if (!touchListenerAdded) {
            addTouchListener(parent);
        }

        // Case: a header row itself is at the top. It is rebound when its position changes, and
        // always at position 0.
        if (isHeaderType(headerType)) {
            if (headerAdapterPosition != headerPosition || headerAdapterPosition == 0) {
                headerPosition = headerAdapterPosition;
                headerView = obtainHeaderView(parent, headerChild);
            }

            if (isHeaderType(translateType)) {
                if (headerView == null) {
                    return;
                }
                // Negative once the next header's top rises above the pinned header's bottom.
                // Example: paddingTop 0, height 60, next header top 45 gives -15, so the pinned
                // copy is drawn 15 px higher.
                int translate_head_diff = translateChild.getTop() - headerView.getHeight() - paddingTop;
                drawHeaderView(headerView, c, translate_head_diff);
                return;
            }

            drawHeaderView(headerView, c, 0);
            return;
        }

        // Case: a plain row is at the top but a header sits just below the pinned area. If the
        // pinned position is past the top row, the list has scrolled back, so the previous header
        // is found again.
        if (isHeaderType(translateType)) {
            if (headerPosition > headerAdapterPosition) {
                headerPosition = findPreviousHeaderPosition(parent);
                headerView = obtainHeaderView(parent, null);
            }

            if (headerView == null) {
                return;
            } else {
                int translate_head_diff = translateChild.getTop() - headerView.getHeight() - paddingTop;
                drawHeaderView(headerView, c, translate_head_diff);
            }
            return;
        }

        // Case: no header at either probe. The search is redone when nothing is pinned yet or the
        // attached child count has changed.
        if (headerView == null || lastChildCount != lm.getChildCount()) {
            headerPosition = findPreviousHeaderPosition(parent);
            headerView = obtainHeaderView(parent, null);
        }
        lastChildCount = lm.getChildCount();
        drawHeaderView(headerView, c, 0);
    }

    /**
     * The flag makes sure the listener is added only once per decoration.
     */
    public final void addTouchListener(final RecyclerView recyclerView) {
        if (touchListenerAdded) return;
        touchListenerAdded = true;
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {

            // Gets the events inside headerRect so it can detect single taps.
            public GestureDetectorCompat gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new TapClickListener());

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return handleTouch(e);
            }

            // Events inside headerRect go to the gesture detector and the header view. Returns
            // true to intercept unless the point lies below headerRect.bottom and inside the side
            // and bottom padding. Example: headerRect.bottom 120, tap at y 80 is outside that
            // area, so it is intercepted.
            public final boolean handleTouch(MotionEvent e) {
                if (headerRect.contains((int) e.getX(), (int) e.getY())) {
                    gestureDetector.onTouchEvent(e);
                    headerView.onTouchEvent(e);
                }

                //Skip touch event if it's on some child view.
                Rect rect = new Rect();
                recyclerView.getDrawingRect(rect);
                rect.top = headerRect.bottom;
                rect.left = paddingLeft;
                rect.right -= paddingRight;
                rect.bottom -= paddingBottom;
                return !rect.contains((int) e.getX(), (int) e.getY());
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                handleTouch(e);
            }
        });
    }

    public class TapClickListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Walks the whole view tree, calling performClick on every view whose global visible rect
         * holds the point, so a container and a nested child under the tap can both fire.
         */
        public final void performClickAt(View view, float x, float y) {
            Rect hitRect = new Rect();
            view.getGlobalVisibleRect(hitRect);

            if (hitRect.contains((int) x, (int) y)) {
                view.performClick();
            }
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;
                for (int i = 0, l = parent.getChildCount(); i < l; i++) {
                    View child = parent.getChildAt(i);
                    performClickAt(child, x, y);
                }
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (headerRect.contains((int) e.getX(), (int) e.getY())) {
                // Tap coordinates are shifted by the list's left and top padding before the hit
                // test.
                performClickAt(headerView, e.getX() - paddingLeft, e.getY() - paddingTop);
            }
            return true;
        }
    }
}
