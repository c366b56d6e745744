package app.core;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.c_2;

import attrs.StyleableArrays;

public final class MotionHelper extends c_2 implements

		MotionHost.Listener {

	public boolean attrFlagOne;

	public boolean attrFlagZero;

	public float progress;

	public View[] referencedViews;

	protected MotionHelper() {
		super(null);
	}

	@Override
	public final void g(AttributeSet attributeSet) {
		super.g(attributeSet);

		// Without attributes both flags keep their current values.
		if (attributeSet != null) {
			TypedArray typedArray =
					getContext()
							.obtainStyledAttributes(
									attributeSet,
									StyleableArrays.helperAttributes);

			int index;

			int attr;

			for (
					index = 0;

					index < typedArray.getIndexCount();

					++index
			) {

				attr =
						typedArray
								.getIndex(index);

				// Indices refer to positions in helperAttributes. The current field is the
				// default, and other indices are ignored.
				if (attr == 1) {

					attrFlagOne =
							typedArray
									.getBoolean(attr, attrFlagOne);
				} else if (attr == 0) {

					attrFlagZero =
							typedArray
									.getBoolean(attr, attrFlagZero);
				}
			}

			// The TypedArray must not be touched after recycle.
			typedArray.recycle();
		}
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;

		int childCount;

		if (b > 0) {

			// This branch casts the parent to ConstraintLayout and throws if it is any other type.
			ConstraintLayout parent =
					(ConstraintLayout)
							getParent();

			// m is reallocated only when its length differs from b, so a steady b reuses one
			// array.
			if (
					m == null
							||
							m.length != b
			) {

				m =
						new View[b];
			}

			for (
					childCount = 0;

					childCount < b;

					++childCount
			) {

				int viewId =
						a[childCount];

				View view =
						parent.a.get(viewId);

				m[childCount] = view;
			}

			// referencedViews shares m's array, so a later refill of m shows through it.
			referencedViews = m;

			// Per-view progress updates do nothing for this helper
			for (
					childCount = 0;

					childCount < b;

					++childCount
			) {

				View viewAt =
						referencedViews[childCount];
			}
		} else {

			ViewGroup parent =
					(ViewGroup)
							getParent();

			for (
					childCount = 0;

					childCount < parent.getChildCount();

					++childCount
			) {

				boolean subcond =
						parent.getChildAt(childCount)
								instanceof MotionHelper;
			}
		}
	}
}
