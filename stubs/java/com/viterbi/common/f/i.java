/* Stand-in for the base library (see README): a long toast and a short one. */
package com.viterbi.common.f;

import android.content.Context;
import android.widget.Toast;

public class i {

    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static void a(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void b(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
