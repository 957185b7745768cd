/*
 * Checks that TextListAdapter puts each string of its list into a row's label, that it returns a
 * passed-in row instead of building another, and that its count equals the list size.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextListAdapterTest {

    @Test
    public void showsEachStringInItsRowAndReusesRows() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        TextListAdapter adapter = new TextListAdapter(list.getContext(), Arrays.asList("sf2", "kof98"));
        list.setAdapter(adapter);
        View row = adapter.getView(0, null, list);
        TextView label = row.findViewById(androidx.appcompat.R.drawable.abc_ic_star_black_16dp);
        assertEquals("sf2", label.getText().toString());
        // Reusing the row rebinds the same label, so the label found for position 0 now reads
        // kof98.
        assertSame(row, adapter.getView(1, row, list));
        assertEquals("kof98", label.getText().toString());
        assertEquals(2, adapter.getCount());
    }
}
