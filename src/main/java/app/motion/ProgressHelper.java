/*
 * A ConstraintHelper that is also a MotionLayout transition listener and keeps a progress value.
 * init reads two boolean flags from the MotionHelper styleable. setProgress stores the value and,
 * when the helper references view ids, resolves those views through its ConstraintLayout parent
 * into a cached array. getProgress returns the last stored value.
 */
package app.motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public final class ProgressHelper extends ConstraintHelper implements MotionLayout.TransitionListener {
    public float progress;
    public boolean invertVisibility;
    public boolean ignoreChildren;
    /**
     * Cache of the referenced views, reallocated only when the number of referenced ids changes.
     */
    public View[] taggedViews;

    protected ProgressHelper() {
        super(null);
    }

    public ProgressHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Attribute index 0 sets invertVisibility and index 1 sets ignoreChildren, passing the current
     * field value as the default. recycle returns the TypedArray to its pool, so it must not be
     * read afterwards.
     */
    @Override
    public final void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.MotionHelper);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == 1) {
                    ignoreChildren = obtainStyledAttributes.getBoolean(index, ignoreChildren);
                } else if (index == 0) {
                    invertVisibility = obtainStyledAttributes.getBoolean(index, invertVisibility);
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (this.mCount > 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            // mCount and mIds come from ConstraintHelper and hold the referenced ids. The array is
            // reused when its length already matches, for example three ids reuse a length-3
            // array, and replaced after ids are added or removed.
            if (this.taggedViews == null || this.taggedViews.length != this.mCount) {
                this.taggedViews = new View[this.mCount];
            }
            for (int i = 0; i < this.mCount; i++) {
                int viewId = this.mIds[i];
                // The cast above assumes the helper's parent is a ConstraintLayout; getViewById
                // resolves each referenced id within it.
                this.taggedViews[i] = constraintLayout.getViewById(viewId);
            }
            for (int i = 0; i < this.mCount; i++) {
                View view = this.taggedViews[i];
            }
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            boolean isHelper = childAt instanceof ProgressHelper;
        }
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public final void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public final void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    public final void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
    }

    @Override
    public final void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
