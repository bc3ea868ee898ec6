/*
 * Shows mobile data usage for the past seven days. Each stored "day1" to "day7" value from the
 * "Data" preferences is formatted as KB, MB or GB. Row N is labelled with the date N days before
 * today. Keys that were never stored read as 0 and show "0 KB". All the work happens once, in
 * onCreate.
 */
package com.zenbetia.datausagemonitor.datausage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.BaseActivity;

public class DataHistoryActivity extends BaseActivity {
    SharedPreferences prefs;
    TextView textAgo1, textDay1, textAgo2, textDay2, textAgo3, textDay3, textAgo4, textDay4;
    TextView textAgo5, textDay5, textAgo6, textDay6, textAgo7, textDay7;

    /**
     * Shifts the current local date by i days, with negative values going back, and formats it as
     * day/month/year; -1 gives yesterday.
     */
    private String dateFromToday(int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, i);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(calendar.getTime());

    }

    /**
     * The unit is chosen by whole-number division: under 1024 KiB gives KB, 1024 MiB or more gives
     * GB, and anything else gives MB. Each is printed with at most two decimals and no trailing
     * zeros. Example: 1,572,864 bytes is 1536 KiB, so not KB, and 1 MiB after integer division, so
     * it prints "1.5 MB".
     */
    private String FormatData(long bytes) {
        if ((bytes / 1024) < 1024) {
            return new DecimalFormat("###.##").format((bytes / 1024f)) + " KB";
        } else if ((bytes / (1024 * 1024)) >= 1024) {
            return new DecimalFormat("###.##").format((bytes / (1024 * 1024 * 1024f))) + " GB";
        } else {
            return new DecimalFormat("###.##").format((bytes / (1024 * 1024f))) + " MB";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_history);
        try {
            // Any exception here, such as a null action bar when the theme has none, is ignored so
            // the screen still loads.
            getDelegate().getSupportActionBar().setElevation(0.0F);
        } catch (Exception ex) {
        }
        prefs = getApplicationContext().getSharedPreferences("Data", Context.MODE_PRIVATE);

        textDay1 = findViewById(R.id.usage1);
        textDay2 = findViewById(R.id.usage2);
        textDay3 = findViewById(R.id.usage3);
        textDay4 = findViewById(R.id.usage4);
        textDay5 = findViewById(R.id.usage5);
        textDay6 = findViewById(R.id.usage6);
        textDay7 = findViewById(R.id.usage7);

        textAgo1 = findViewById(R.id.ago1);
        textAgo2 = findViewById(R.id.ago2);
        textAgo3 = findViewById(R.id.ago3);
        textAgo4 = findViewById(R.id.ago4);
        textAgo5 = findViewById(R.id.ago5);
        textAgo6 = findViewById(R.id.ago6);
        textAgo7 = findViewById(R.id.ago7);

        // The default of 0 covers a day with no stored value.
        textDay1.setText(FormatData(prefs.getLong("day1", 0)));
        textDay2.setText(FormatData(prefs.getLong("day2", 0)));
        textDay3.setText(FormatData(prefs.getLong("day3", 0)));
        textDay4.setText(FormatData(prefs.getLong("day4", 0)));
        textDay5.setText(FormatData(prefs.getLong("day5", 0)));
        textDay6.setText(FormatData(prefs.getLong("day6", 0)));
        textDay7.setText(FormatData(prefs.getLong("day7", 0)));

        // Row N pairs with dateFromToday(-N), so row 1 is yesterday and row 7 is a week ago.
        textAgo1.setText(dateFromToday(-1));
        textAgo2.setText(dateFromToday(-2));
        textAgo3.setText(dateFromToday(-3));
        textAgo4.setText(dateFromToday(-4));
        textAgo5.setText(dateFromToday(-5));
        textAgo6.setText(dateFromToday(-6));
        textAgo7.setText(dateFromToday(-7));

    }
}
