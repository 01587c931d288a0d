/*
 * Adds a right-hand gap, as wide as the theme's list divider drawable is tall, to the left item of
 * each two-across row in a sectioned grid. For each child it first asks the grid's span lookup
 * whether the item fills a single span. It then walks the ThemeRecyclerAdapter's sections to find
 * the item's index within its section, and even indices are treated as left-column items.
 */
package com.elrolia.emoji.keyboard.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private static final int[] attrs = new int[] { android.R.attr.listDivider };
    private Drawable divider;

    public RecyclerViewDivider(Context context) {
        // The divider comes from the theme's android:attr/listDivider; the TypedArray is recycled
        // once the drawable has been read.
        TypedArray dividerArray = context.obtainStyledAttributes(attrs);
        divider = dividerArray.getDrawable(0);
        dividerArray.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
        // A child being removed or rebound after a data change has no adapter position yet.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return;
        }


        // Only single-span items can share a row, so full-span headers and items keep a zero
        // offset.
        int spanSize = glm.getSpanSizeLookup().getSpanSize(parent.getChildAdapterPosition(view));
        if(spanSize == 1) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int numOfSection = ((ThemeRecyclerAdapter)parent.getAdapter()).getSectionCount();
            int sectionStartPosition = 0, nextSectionStartPosition = 0;
            int childPositionInSection = 0;

            // Each section takes its items plus one header. With item counts 3 and 4, i = 0 sets
            // sectionStartPosition to 4 and nextSectionStartPosition to 9. Position 2 falls before
            // 4, giving index 2 - 1 = 1; position 6 lies between 4 and 9, giving 6 - 4 - 1 = 1.
            for(int i = 0 ; i < numOfSection; i++) {
                if(i == 0) {
                    sectionStartPosition += ((ThemeRecyclerAdapter)parent.getAdapter())
                            .getItemCountInSection(i) + 1;
                    if(i <= numOfSection - 2) {
                        nextSectionStartPosition = sectionStartPosition + ((ThemeRecyclerAdapter)parent.getAdapter())
                                .getItemCountInSection(i + 1) + 1;
                    }
                } else if (i <= numOfSection - 2) {
                    //not last section
                    nextSectionStartPosition = sectionStartPosition + ((ThemeRecyclerAdapter)parent.getAdapter())
                            .getItemCountInSection(i + 1) + 1;

                }

                if(childAdapterPosition < sectionStartPosition) {
                    childPositionInSection = childAdapterPosition - 1;
                    break;
                } else if(sectionStartPosition < childAdapterPosition && childAdapterPosition < nextSectionStartPosition) {
                    childPositionInSection = childAdapterPosition - sectionStartPosition - 1;
                    break;
                }
                sectionStartPosition = nextSectionStartPosition;
            }

            // Indices 0, 2, 4 and so on get the right gap; since each section starts after a
            // full-span header, these are the first items of their rows. In the example above,
            // position 1 has index 0 and gets the gap.
            if(childPositionInSection % 2 == 0) { //first item of row
                outRect.set(0, 0, divider.getIntrinsicHeight(), 0);
            }
        }
    }

}
