/*
 * Stacks drawing windows as cards, shows one at a time and records the one shown as the active
 * client.
 */
package alvelia.ui.gui;

import java.awt.CardLayout;

import javax.swing.JPanel;

/** 作図ウィンドウを入れる領域。アクティブなウィンドウを表示する */
public class WindowContainer extends JPanel {
	private CardLayout mCardLayout = new CardLayout();
	private WindowSystemClient mActiveClient = null;

	public WindowContainer() {
		setLayout(mCardLayout);
	}

	public WindowSystemClient getActiveClient() {
		return mActiveClient;
	}

	/** client を（無ければ加えて）表示する */
	public void update(WindowSystemClient client, boolean flag) {
		// The card name is the client's identity hash, so showing the same client again finds its
		// existing card, and the parent check keeps it from being added twice.
		String name = String.valueOf(System.identityHashCode(client));
		if (client.getParent() != this)
			add(client, name);
		mCardLayout.show(this, name);
		mActiveClient = client;
	}
}
