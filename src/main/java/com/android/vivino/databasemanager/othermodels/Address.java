/*
 * Looks up a state's code from either its name or its code, using two parallel string-array
 * resources.
 */
package com.android.vivino.databasemanager.othermodels;

import android.content.Context;

import com.soltator.android.R;

/**
 * Postal address helpers over the app's state lists (R.array.state_names, R.array.state_codes).
 */
public class Address {

    /**
     * The code of the given state, found by its name or its code (ignoring case); null when it is
     * not in the list.
     */
    public static String getStateCode(String state, Context context) {
        String[] names = context.getResources().getStringArray(R.array.state_names);
        String[] codes = context.getResources().getStringArray(R.array.state_codes);
        // The arrays are read in parallel: index i of names and index i of codes describe the same
        // state, so names must be at least as long as codes.
        for (int i = 0; i < codes.length; i++) {
            // Either kind of match is accepted and the first matching index wins; if entry 3
            // matches, codes[3] is returned. A null state never matches, so it yields null.
            if (codes[i].equalsIgnoreCase(state) || names[i].equalsIgnoreCase(state)) {
                return codes[i];
            }
        }
        return null;
    }
}
