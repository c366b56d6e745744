package app.core;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintHelper;

import androidx.constraintlayout.widget.R;

public final class MotionHelper extends ConstraintHelper implements

		androidx.constraintlayout.motion.widget.Animatable {

	public boolean attrFlagOne;

	public boolean attrFlagZero;

	public float progress;

	public View[] referencedViews;

	// ConstraintHelper keeps its own view array private; this helper caches the views here.
	View[] m;

	protected MotionHelper() {
		super(null);
	}

	@Override
	public final void init(AttributeSet attributeSet) {
		super.init(attributeSet);

		// Without attributes both flags keep their current values.
		if (attributeSet != null) {
			TypedArray typedArray =
					getContext()
							.obtainStyledAttributes(
									attributeSet,
									R.styleable.MotionHelper);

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

		if (mCount > 0) {

			// This branch casts the parent to ConstraintLayout and throws if it is any other type.
			ConstraintLayout parent =
					(ConstraintLayout)
							getParent();

			// m is reallocated only when its length differs from b, so a steady b reuses one
			// array.
			if (
					m == null
							||
							m.length != mCount
			) {

				m =
						new View[mCount];
			}

			for (
					childCount = 0;

					childCount < mCount;

					++childCount
			) {

				int viewId =
						mIds[childCount];

				View view =
						parent.getViewById(viewId);

				m[childCount] = view;
			}

			// referencedViews shares m's array, so a later refill of m shows through it.
			referencedViews = m;

			// Per-view progress updates do nothing for this helper
			for (
					childCount = 0;

					childCount < mCount;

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
