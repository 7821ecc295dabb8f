// Plain stand-in for the maker's IP blocker library, which is not served here: the annotation alone, so that the start class compiles.
package com.dortedex.ip.blocker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableIpBlocker {
}
