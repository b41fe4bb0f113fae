/*
 * Optional pointer enter and exit callbacks that a command can implement alongside Command.
 */
package alvelia.ui.command;

public interface IExtCommand {
    public void mouseEntered(int x, int y, int state);

    public void mouseExited(int x, int y, int state);
}
