// Stand-in for JBoss AS 5's LocalBinding annotation, which Maven Central cannot resolve; the embedded
// container ignores it and binds each bean as <ejbName>/local (META-INF/openejb-jar.xml).
package org.jboss.ejb3.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LocalBinding {

	String jndiBinding();
}
