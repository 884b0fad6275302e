/*
 * Lays out a 400x400 RecyclerView that uses a two-column GridLayoutManager, four items 50 px high
 * and a GridSpaceItemDecoration, then reads the children's edges. The assertions pin down what the
 * decoration does. There are 12 px at the left and right edges and 10 px between the columns. Both
 * columns are equally wide, and there are 4 px between rows.
 */
package com.syvetor.drama.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpaceItemDecorationTest {

    @Test
    public void columnsStayEqualBetweenTheEdgeMarginsAndRowsAreSpaced() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 2));
        // Judged by the assertions below: 2 columns, 10 px between columns, 4 px between rows, and
        // 12 px at each side.
        list.addItemDecoration(new GridSpaceItemDecoration(2, 10, 4, 12, 12));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // A fixed height of 50 px keeps the row positions predictable, so the row gap can
                // be read as top minus bottom.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // EXACTLY specs make the list 400 px square whatever its children ask for. Both measure
        // and layout are needed, because children get positions only from layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        View first = list.getChildAt(0), second = list.getChildAt(1), third = list.getChildAt(2);
        // Worked example: 400 minus the two 12 px edges minus the 10 px gap leaves 366, so each
        // column is 183 px. The first column spans 12 to 195 and the second 205 to 388.
        assertEquals(12, first.getLeft());
        assertEquals(388, second.getRight());
        assertEquals(first.getWidth(), second.getWidth());
        assertEquals(10, second.getLeft() - first.getRight());
        assertEquals(4, third.getTop() - first.getBottom());
    }
}
