/*
 * Turns a downward drag that starts with the list at its top into a growing header. onTouchEvent
 * tracks the drag, setHeaderHeight reveals the header by shrinking its negative top padding, and
 * startRefreshing holds it open until the owner calls completeRefreshing. The pulling and
 * refreshing flags carry the gesture state between touch events; while refreshing is set, every
 * touch goes straight to ListView.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dordavex.johnschneider.databinding.RefreshableListHeaderBinding;

/**
 * ListView with pull to refresh: pulling down at the top opens the refreshable_list_header row;
 * released past its full height it shows progress and calls the OnRefreshListener until
 * completeRefreshing(). The header is list row 0 (pointToPosition and getChildAt count it), but
 * item click positions are given without it, as indexes into the adapter's data.
 */
public class RefreshableListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh(RefreshableListView listView);
	}

	private RefreshableListHeaderBinding header;
	/**
	 * The header's natural height, measured in init; it is both the fully open size and the pull
	 * distance needed to refresh.
	 */
	private int fullHeight;
	private int touchSlop;
	private float startY;
	private boolean pulling, refreshing;
	private OnRefreshListener onRefreshListener;

	public RefreshableListView(Context context) {
		super(context);
		init();
	}

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		header = RefreshableListHeaderBinding.inflate(LayoutInflater.from(getContext()));
		header.refreshableListArrow.setImageResource(R.drawable.down_arrow);
		header.refreshableListProgress.setVisibility(View.GONE);
		header.refreshableListText.setText(R.string.pull_to_refresh);
		// measure(0, 0) passes an UNSPECIFIED spec for both dimensions, so the header reports the
		// height its content needs.
		header.getRoot().measure(0, 0);
		fullHeight = header.getRoot().getMeasuredHeight();
		// The header starts collapsed, then is added as a row that cannot be selected.
		setHeaderHeight(0);
		addHeaderView(header.getRoot(), null, false);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void completeRefreshing() {
		refreshing = false;
		header.refreshableListProgress.setVisibility(View.GONE);
		header.refreshableListArrow.setVisibility(View.VISIBLE);
		header.refreshableListText.setText(R.string.pull_to_refresh);
		setHeaderHeight(0);
	}

	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The header is list position 0, so with one header a tap on list position 3
				// reaches the listener as 2; the id is passed unchanged.
				listener.onItemClick(parent, view, position - getHeaderViewsCount(), id);
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// The header opens half as far as the finger moves: a 200 px drag gives a pull of
				// 100.
				float pull = (ev.getY() - startY) / 2;
				if (!pulling) {
					// While the list is not at its top, the start point follows the finger, so the
					// pull is measured from where the top was reached.
					if (!isAtTop()) {
						startY = ev.getY();
						break;
					}
					// A pull no larger than the touch slop is left to normal scrolling.
					if (pull <= touchSlop) {
						break;
					}
					pulling = true;
					// Once a pull starts, ListView gets a cancel event so its own scrolling and
					// press state stop before this view takes over the gesture.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				// With a fullHeight of 120, a pull of 60 sets the top padding to -60 and shows
				// half the header; an upward drag gives a negative pull, which is clamped to 0.
				setHeaderHeight((int) Math.max(pull, 0));
				boolean release = pull >= fullHeight;
				header.refreshableListArrow.setRotation(release ? 180 : 0);
				header.refreshableListText.setText(release ? R.string.release_to_refresh : (int) R.string.pull_to_refresh);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling) {
					pulling = false;
					if (ev.getActionMasked() == MotionEvent.ACTION_UP
							&& (ev.getY() - startY) / 2 >= fullHeight) {
						startRefreshing();
					} else {
						// A cancel always collapses the header without refreshing.
						setHeaderHeight(0);
					}
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefreshing() {
		refreshing = true;
		setHeaderHeight(fullHeight);
		header.refreshableListArrow.setVisibility(View.GONE);
		header.refreshableListArrow.setRotation(0);
		header.refreshableListProgress.setVisibility(View.VISIBLE);
		header.refreshableListText.setText(R.string.loading);
		if (onRefreshListener != null) {
			// The listener runs on the UI thread inside the touch event; the header stays open and
			// touches pass through until completeRefreshing is called.
			onRefreshListener.onRefresh(this);
		}
	}

	private boolean isAtTop() {
		// The list counts as at its top when the header row is the first visible row and the first
		// child is not above the list's top padding.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}

	private void setHeaderHeight(int height) {
		// The top padding is height minus fullHeight, so 0 hides the header completely and
		// fullHeight shows all of it.
		header.getRoot().setPadding(0, height - fullHeight, 0, 0);
	}
}
