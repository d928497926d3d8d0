package com.cynonia.live.SendNotification;

import android.text.TextUtils;

import b.u.u;

import d.g.b.d_2;
import d.g.b.q.c_2;
import d.g.b.q.e_2;
import d.g.b.q.h_2;
import d.g.b.q.i_2;
import d.g.b.q.x.z;
import d.g.b.q.x.z0.g_2;
import d.g.b.q.x.z0.l_2;

public class FcmDatabase {
    public static e_2 databaseReference;
    /**
     * Built once and cached in a static field, so every later call returns the same reference.
     */
    public static e_2 instance() {

        if (databaseReference==null){
            // Resolve the database url of the default app, then take the root reference
            d_2 app = d_2.c();
            app.a();
            String url = app.c.c;
            // With no database url configured, falls back to one built from the project id, and
            // throws if that is missing too.
            if (url == null) {
                app.a();
                if (app.c.g == null) {
                    throw new c_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
                }
                app.a();
                url = "https://" + app.c.g + "-default-rtdb.firebaseio.com";
            }
            h_2 database;
            synchronized (h_2.class) {
                if (TextUtils.isEmpty(url)) {
                    throw new c_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                }
                u.p(app, "Provided FirebaseApp must not be null.");
                app.a();
                i_2 component = app.d_4.a(i_2.class);
                u.p(component, "Firebase Database component is not present.");
                g_2 parsedUrl = l_2.e(url);
                // The url must name the database root; any path part is rejected with an
                // exception.
                if (!parsedUrl.b.isEmpty()) {
                    throw new c_2("Specified Database URL '" + url
                            + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                            + parsedUrl.b.toString());
                }
                database = component.a(parsedUrl.a);
            }
            // Fills database.c only while it is still null; the lock on database stops two threads
            // from filling it twice.
            synchronized (database) {
                if (database.c == null) {
                    database.c = z.a(database.b, database.a, database);
                }
            }
            databaseReference = new e_2(database.c, d.g.b.q.x.l_2.g);
        }
        return databaseReference;
    }
}
