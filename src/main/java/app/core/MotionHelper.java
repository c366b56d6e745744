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

	public boolean useOnHide;

	public boolean useOnShow;

	public float progress;

	public View[] referencedViews;

	// ConstraintHelper keeps its own view array private; this helper caches the views here.
	View[] views;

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

				// Indices refer to positions in R.styleable.MotionHelper. The current field is the
				// default, and other indices are ignored.
				if (attr == R.styleable.MotionHelper_onHide) {

					useOnHide =
							typedArray
									.getBoolean(attr, useOnHide);
				} else if (attr == R.styleable.MotionHelper_onShow) {

					useOnShow =
							typedArray
									.getBoolean(attr, useOnShow);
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

		int i;

		if (mCount > 0) {

			// This branch casts the parent to ConstraintLayout and throws if it is any other type.
			ConstraintLayout parent =
					(ConstraintLayout)
							getParent();

			// views is reallocated only when its length differs from mCount, so a steady mCount
			// reuses one array.
			if (
					views == null
							||
							views.length != mCount
			) {

				views =
						new View[mCount];
			}

			for (
					i = 0;

					i < mCount;

					++i
			) {

				int viewId =
						mIds[i];

				View view =
						parent.getViewById(viewId);

				views[i] = view;
			}

			// referencedViews shares the views array, so a later refill of views shows through it.
			referencedViews = views;

			// Per-view progress updates do nothing for this helper
			for (
					i = 0;

					i < mCount;

					++i
			) {

				View view =
						referencedViews[i];
			}
		} else {

			ViewGroup parent =
					(ViewGroup)
							getParent();

			for (
					i = 0;

					i < parent.getChildCount();

					++i
			) {

				boolean isHelper =
						parent.getChildAt(i)
								instanceof MotionHelper;
			}
		}
	}
}
