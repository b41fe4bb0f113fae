/*
 * A drawing window panel that fills its center with one Canvas2D and returns that canvas so
 * ProjectList can search by it.
 */
package alvelia.ui.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import alvelia.ui.Canvas2D;

/** 作図ウィンドウ: Canvas2D とそのドキュメント、プロジェクト */
public class WindowSystemClient extends JPanel {
	private Canvas2D mCanvas;

	public WindowSystemClient(Canvas2D canvas) {
		super(new BorderLayout());
		mCanvas = canvas;
		add(canvas, BorderLayout.CENTER);
	}

	public Canvas2D getCanvas() {
		return mCanvas;
	}
}
