// STAND-IN for com.google.firebase.firestore.Exclude (Firebase Firestore is not served here).
// Written from the callers: marks a getter/field that the in-memory Firestore stand-in must not
// serialise or fill when mapping objects (see CustomClassMapper in this package).
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
