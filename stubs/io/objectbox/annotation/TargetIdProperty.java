/* ObjectBox stand-in (see BoxStore): names the field that holds a to-one's target id; RelationInfo carries it. */
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface TargetIdProperty {
    String value();
}
