/*
 * Retained at runtime so that ModConfig can find settings by reflection and clamp number fields on
 * each load.
 */
package com.pelnora.lib.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a public config field as a setting, with its label, description and numeric range. A setting named "mode" (enum with OFF) or "enabled" (boolean) becomes the mod's on/off switch. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Setting {
    String label();
    String description() default "";
    /**
     * min and max only bound int, long, float and double fields, which are clamped into that
     * range.
     */
    double min() default 0;
    double max() default 100;
    double step() default 1;
}
