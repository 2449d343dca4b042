/*
 * Stand-in for a Firebase realtime database reference (not served by any registry): the root of
 * the FirebaseDatabase that made it.
 */
package com.google.firebase.database;

public class DatabaseReference {

    final FirebaseDatabase database;

    DatabaseReference(FirebaseDatabase database) {
        this.database = database;
    }
}
