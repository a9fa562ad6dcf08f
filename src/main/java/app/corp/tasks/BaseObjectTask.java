/*
 * Declares an empty abstract subclass of BaseTask that adds no members.
 */
package app.corp.tasks;

public abstract class BaseObjectTask extends BaseTask
{
}
