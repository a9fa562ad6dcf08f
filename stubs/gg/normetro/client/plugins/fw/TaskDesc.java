// Stand-in for the game client: describes a task to the TaskManager.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	/**
	 * Tasks of a higher priority run first.
	 */
	int priority() default 0;

	/**
	 * When the task acts, the tasks after it do not run that tick.
	 */
	boolean blocking() default false;

	/**
	 * Whether the task's @Subscribe methods receive the client's events.
	 */
	boolean register() default false;
}
