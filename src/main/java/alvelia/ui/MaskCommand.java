/*
 * Pairs a command with a modifier mask. isMutchMask needs an exact match, so a SHIFT mask does not
 * match SHIFT plus CTRL.
 */
package alvelia.ui;

import alvelia.ui.command.Command;

/** 修飾キー（SHIFT, ALT, CTRL）を押している間マウスを受け取るコマンド */
public class MaskCommand {
	private Command mCommand;
	private int mMask;

	public MaskCommand(Command cmd, int mask) {
		mCommand = cmd;
		mMask = mask;
	}

	public boolean isMutchMask(int mask) {
		return mMask == mask;
	}

	public Command getCommand() {
		return mCommand;
	}
}
