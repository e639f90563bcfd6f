/*
 * Shows a grid of icons and returns the tapped icon's grid position as the int extra "EMO" with
 * RESULT_OK. Leaving without a tap returns no OK result, which callers skip.
 */
package com.bradevan.hoingu.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.adapter.IconGridAdapter;

public class SelectEmoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate but before setContentView, so the layout inflates with the
        // chosen theme.
        setTheme(Prefs.getBoolean("useDarkTheme") ? R.style.DarkTheme : R.style.LightTheme);
        setContentView(R.layout.activity_select_emo);

        GridView gridview = findViewById(R.id.gridView);
        gridview.setAdapter(new IconGridAdapter(this));
        gridview.setOnItemClickListener(this::onEmoSelected);
    }

    private void onEmoSelected(AdapterView<?> parent, View v, int position, long id) {
        Intent i = new Intent();
        // The position is the adapter index, so 0 is the first icon in the grid.
        i.putExtra("EMO", position);
        setResult(RESULT_OK, i);
        finish();
    }
}
