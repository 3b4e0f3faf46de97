/*
 * The task runs once per run() call, and it starts with the superclass run. It ends early if the
 * weakly held context has been collected, in which case neither the notification manager nor the
 * stored rows are touched.
 */
package com.onesignal;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.lang.ref.WeakReference;

// Cancels notifications that were neither dismissed nor opened and marks unopened rows as dismissed.
public final class a2_2 extends j_2 {
    public final d2_2 s;
    public final WeakReference<Context> r;

    public a2_2(d2_2 dbWrapper, WeakReference<Context> weakContext) {
        this.s = dbWrapper;
        this.r = weakContext;
    }

    @Override
    public final void run() {
        super.run();
        Context context = this.r.get();
        // Because the context is held through a WeakReference, this task does not keep it alive,
        // so it may be gone by the time run() executes.
        if (context == null) return;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The cancel pass has to run before the update below, because once the update sets
        // dismissed to 1, this selection would match nothing.
        Cursor cursor = s.a.R("notification", new String[]{ "android_notification_id" }, "dismissed = 0 AND opened = 0", null, null);
        // If the cursor is empty, moveToFirst returns false and nothing is cancelled.
        if (cursor.moveToFirst()) {
            do {
                int androidNotificationId = cursor.getInt(cursor.getColumnIndex("android_notification_id"));
                notificationManager.cancel(androidNotificationId);
            } while (cursor.moveToNext());
        }

        ContentValues values = new ContentValues();
        values.put("dismissed", 1);
        // This selects every unopened row, including ones already dismissed. For example, rows
        // (dismissed 0, opened 0, id 7), (1, 0, id 8) and (0, 1, id 9) give cancel(7) above,
        // dismissed set to 1 on rows 7 and 8, and row 9 left unchanged.
        s.a.k0("notification", values, "opened = 0", null);

        // The call to ph.c_2.a runs only when k_2.a(context) returns true.
        if (k_2.a(context))
            try {
                // Catching ph.b_2 lets run() go on to close the cursor instead of leaving it open.
                ph.c_2.a(context, 0);
            } catch (ph.b_2 ignored) {}

        // The cursor stays open through the update and the call above, and it is closed only at
        // this point.
        cursor.close();
    }
}
