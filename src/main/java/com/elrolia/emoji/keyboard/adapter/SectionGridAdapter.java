/*
 * Flattens sections into one RecyclerView list, placing a header before each section's items, and
 * maps flat positions back to sections for subclasses. getItemCount rebuilds the header-position
 * map on every call. isHeaderPosition, resolvePosition, getItemViewType, onBindViewHolder and the
 * span lookup all read that map, so they depend on RecyclerView having called getItemCount first.
 * Subclasses supply section and item counts and bind headers and items, while the final overrides
 * route each flat position to those callbacks.
 */
package com.elrolia.emoji.keyboard.adapter;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import java.util.List;

public abstract class SectionGridAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    // header absolute position -> section index
    private final ArrayMap<Integer, Integer> sectionPositions =
            new ArrayMap<>();
    /**
     * Left at false within this class, so sections with no items get no header and take no
     * positions.
     */
    private boolean showEmptySections;
    private GridLayoutManager layoutManager;

    /**
     * Headers are exactly the keys of the map built by getItemCount.
     */
    public final boolean isHeaderPosition(int absolutePosition) {
        return sectionPositions.get(absolutePosition) != null;
    }

    public final void attachLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            // Headers take the whole row; for items, the span depends on the section index.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int absolutePosition) {
                    if (isHeaderPosition(absolutePosition)) {
                        return SectionGridAdapter.this.layoutManager.getSpanCount();
                    } else {
                        int[] sectionPosition = resolvePosition(absolutePosition);
                        int relativePosition = absolutePosition - (sectionPosition[0] + 1);
                        // A section whose index equals ThemeRecyclerAdapter.baseViewType, and the
                        // odd indices 1 through 31 below, fill the whole row, so in a two-span
                        // grid they show one item per row.
                        if (sectionPosition[0] == ThemeRecyclerAdapter.baseViewType) {
                            return SectionGridAdapter.this.layoutManager.getSpanCount();
                        }

                        if (sectionPosition[0] == ThemeRecyclerAdapter.baseViewType
                                || sectionPosition[0] == 1
                                || sectionPosition[0] == 3
                                || sectionPosition[0] == 5
                                || sectionPosition[0] == 7
                                || sectionPosition[0] == 9
                                || sectionPosition[0] == 11
                                || sectionPosition[0] == 13
                                || sectionPosition[0] == 15
                                || sectionPosition[0] == 17
                                || sectionPosition[0] == 19
                                || sectionPosition[0] == 21
                                || sectionPosition[0] == 23
                                || sectionPosition[0] == 25
                                || sectionPosition[0] == 27
                                || sectionPosition[0] == 29
                                || sectionPosition[0] == 31) {
                            return SectionGridAdapter.this.layoutManager.getSpanCount();
                        } else {
                            // Every other section asks getItemSpan, passing the index within the
                            // section as the third argument and absolutePosition minus (section +
                            // 1) as the fourth. The default span of 1 puts two items per row.
                            return getItemSpan(
                                    SectionGridAdapter.this.layoutManager.getSpanCount(),
                                    sectionPosition[0], sectionPosition[1], relativePosition);
                        }
                    }
                }
            });
        }
    }

    protected int getItemSpan(int spanCount, int sectionIndex, int absolutePosition,
                              int relativeItemPosition) {
        return 1;
    }

    /**
     * Returns the section index and the index within that section. It keeps the last header key
     * below absolutePosition, relying on ArrayMap iterating Integer keys in ascending order, since
     * ArrayMap sorts entries by hash code and an Integer's hash code is its value. With headers
     * {0:0, 4:1}, position 6 passes both 0 and 4 and yields {1, 1}.
     */
    private int[] resolvePosition(int absolutePosition) {
        synchronized (sectionPositions) {
            // Valid only for item positions: at position 0 no key is smaller, section stays -1,
            // and unboxing the null map lookup throws NullPointerException.
            int section = -1;
            for (Integer sectionAbsolutePosition : sectionPositions.keySet()) {
                if (absolutePosition > sectionAbsolutePosition) {
                    section = sectionAbsolutePosition;
                } else {
                    break;
                }
            }
            return new int[] {
                    sectionPositions.get(section),
                    absolutePosition - section - 1,
            };
        }
    }

    @Override
    public final int getItemCount() {
        // Rebuilding on every call keeps the header map in step with the current section counts.
        // With counts 3, 0 and 4 and empty sections hidden, headers land at 0 for section 0 and at
        // 4 for section 2, and the total is 4 + 5 = 9.
        sectionPositions.clear();
        int absoluteItemCount = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int itemCount = getItemCountInSection(i);
            if (showEmptySections || itemCount > 0) {
                sectionPositions.put(absoluteItemCount, i);
                absoluteItemCount += itemCount + 1;
            }
        }
        return absoluteItemCount;
    }

    @Override
    @Deprecated
    public final int getItemViewType(int absolutePosition) {
        // Headers report getHeaderViewType, -2 by default; items report getSectionItemViewType, -1
        // by default, with its arguments laid out as for getItemSpan.
        if (isHeaderPosition(absolutePosition)) {
            return getHeaderViewType(sectionPositions.get(absolutePosition));
        } else {
            int[] sectionPosition = resolvePosition(absolutePosition);
            return getSectionItemViewType(
                    sectionPosition[0],
                    sectionPosition[1],
                    absolutePosition - (sectionPosition[0] + 1));
        }
    }

    public int getHeaderViewType(int section) {
        return -2;
    }

    public int getSectionItemViewType(int section, int position,
                                         int absolutePosition) {
        return -1;
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int absolutePosition) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = null;
        // Grid params are replaced with fresh staggered-grid params so that setFullSpan can be
        // called; staggered-grid params already on the view are reused.
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        }

        if (isHeaderPosition(absolutePosition)) {
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
            }
            onBindHeader(holder, sectionPositions.get(absolutePosition));
        } else {
            if (layoutParams != null) {
                layoutParams.setFullSpan(false);
            }
            int[] sectionPosition = resolvePosition(absolutePosition);
            int relativePosition = absolutePosition - (sectionPosition[0] + 1);
            onBindItem(holder, sectionPosition[0], sectionPosition[1], relativePosition);
            // Item views get the params applied only after onBindItem has run.
            if (layoutParams != null) {
                holder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // The super implementation ignores payloads and calls the two-argument onBindViewHolder,
        // so every bind goes through the routing above.
        super.onBindViewHolder(holder, position, payloads);
    }

    public abstract int getSectionCount();

    public abstract int getItemCountInSection(int section);

    public abstract void onBindHeader(VH holder, int section);

    public abstract void onBindItem(VH holder, int section,
                                    int position, int absolutePosition);

}
