/*
 * Abstract command type that adds no members to Command.
 */
package alvelia.ui.command;

public abstract class AbstSubCommand extends Command {
}
