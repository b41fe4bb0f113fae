/*
 * Builds a modal dialog whose body comes from a token: an AlveliaDialogInnerComponent, any
 * Container, a String array shown as one label per element, or a single String. Other token types
 * leave the body empty. A bit mask of AlveliaDialogStatus constants chooses the buttons. OK wins
 * over SELECT for the exec slot, and CLOSE wins over CANCEL for the cancel slot. Pressing exec
 * runs actionOK and any other button runs actionCancel. Both record mCloseState and hide the
 * dialog, unless an inner component's ok result asks to keep it open. Button images are loaded
 * lazily into static fields that every instance shares.
 */
package alvelia.ui.gui;

import com.kt.io.FileSystem2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import jp.kitec.kwt.KVFlowLayout;
import jp.kitec.richui.GButton;
import jp.kitec.richui.Label2;
import jp.kitec.richui.SizedPanel;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;
import alvelia.ui.MainComponent;

/**
 * ダイアログクラス
 */
public class AlveliaDialog extends BasicDialog implements
		ActionListener, KeyListener, AlveliaDialogComponent {
	/**
	 * Exec button, either OK or SELECT; it stays null when the mask has neither bit.
	 */
	private GButton oExec;

	/**
	 * Cancel-slot button, either CLOSE or CANCEL; it stays null when the mask has neither bit.
	 */
	private GButton oCancel;

    /**
     * Set only when the token is an inner component; actionOK and actionCancel forward to it.
     */
    private AlveliaDialogInnerComponent mTokenComponent = null;

	// 下位のパネルはtokenにする。
	
	private static Image okImage = null;

	/**
	 * Each static image is fetched on first use through the application file system and then
	 * reused by later dialogs.
	 */
	private static Image closeImage = null;

	private static Image cancelImage = null;

	private static Image selectImage = null;

	private static Image selectDisImage = null;

	/**
     * コンストラクタ
     * 
     * @param parent
     *            親フレーム
     * @param token
     *            メインに表示する内容（コンポーネント、テキスト、テキスト配列）
     * @param buttons
     *            表示するボタンの組み合わせ
     * @param c
     *            背景色
     */
	public AlveliaDialog(Frame parent, Object token, int buttons, Color c) {
		super(parent, "", true);
		setLayout(new BorderLayout());
		setBackground(c);
		SizedPanel mp = new SizedPanel(new BorderLayout(), c);
		mp.setInsets(AlveliaLookAndFeel.DIALOG_INSET_LEN);
		Component mpan = null;
		// The inner-component test runs first, so a token that is also a Container still gets its
		// ok and cancel hooks.
		if (token instanceof AlveliaDialogInnerComponent) {
            mTokenComponent = (AlveliaDialogInnerComponent) token;
            mpan = mTokenComponent.getComponent();
		} else {
			if (token instanceof Container) {
				mpan = (Container) token;
			} else if (token instanceof String[]) {
				Panel pan = new Panel(new KVFlowLayout(0, 2));
				pan.setBackground(c);
				String[] strs = (String[]) token;
				for (int i = 0; i < strs.length; i++) {
					pan.add(new Label2(strs[i], (short) 0, Color.black, c,
							AlveliaResource.mDefFont));
				}
				mpan = pan;
			} else if (token instanceof String) {
				mpan = new Label2((String) token, (short) 0, Color.black, c,
						AlveliaResource.mDefFont);

			}
		}
		// A null or unrecognised token leaves the centre empty.
		if (mpan != null) {
			mp.add(mpan, BorderLayout.CENTER);
		}
		// createButtonPanel also assigns oExec and oCancel, which actionPerformed compares
		// against.
		Panel buttonPanel = createButtonPanel(buttons, parent);
		if (buttonPanel != null) {
			mp.add(buttonPanel, BorderLayout.SOUTH);
		}
		add(mp, BorderLayout.CENTER);
		addKeyListener(this); // キーイベントの準備
		pack();
	}

	private Panel createButtonPanel(int buttons, Container parent) {
		// MainComponent's instance and its application must already exist. The file system is
		// fetched before the BUTTON_NONE check, even when no button is built.
		FileSystem2 fs = MainComponent.getInstance().getApplication()
				.getFileSystem();
		Panel mp = new Panel(new FlowLayout(FlowLayout.CENTER));
		oExec = null;
		// With no buttons there is no south panel, and oExec stays null.
		if (buttons == AlveliaDialogStatus.BUTTON_NONE)
			return null;
		// Masks combine with OR. For example, BUTTON_OK | BUTTON_CANCEL = 9 gives OK and CANCEL
		// buttons, while BUTTON_OK | BUTTON_SELECT = 3 gives only OK.
		if ((buttons & AlveliaDialogStatus.BUTTON_OK) != 0) {
			if (okImage == null)
				okImage = AlveliaResource.getImage(fs, AlveliaResource
						.getTextResource("gui.img.okimg"), parent);
			oExec = new GButton("OK", okImage, null, null, null,
					AlveliaLookAndFeel.DIALOG_AROUND_COLOR,
					AlveliaLookAndFeel.DIALOG_AROUND_COLOR, parent, null,
					2);

		} else if ((buttons & AlveliaDialogStatus.BUTTON_SELECT) != 0) {
			if (selectImage == null)
				selectImage = AlveliaResource.getImage(fs, AlveliaResource
						.getTextResource("gui.img.selimg"), parent);
			if (selectDisImage == null)
				selectDisImage = AlveliaResource.getImage(fs, AlveliaResource
						.getTextResource("gui.img.seldisimg"), parent);
			// Only SELECT also supplies an image for the disabled state.
			oExec = new GButton("SELECT", selectImage, null, selectDisImage,
					null, AlveliaLookAndFeel.DIALOG_AROUND_COLOR,
					AlveliaLookAndFeel.DIALOG_AROUND_COLOR, parent, null,
					2);
		}
		if (oExec != null) {
			oExec.setHandMode(true);
			oExec.setPushOffset(1);
			oExec.addActionListener(this);
			oExec.setDrawFrame(false);
			mp.add(oExec);
		}
		oCancel = null;
		// If both CLOSE and CANCEL are set (mask 12), only CLOSE is built.
		if ((buttons & AlveliaDialogStatus.BUTTON_CLOSE) != 0) {
			if (closeImage == null)
				closeImage = AlveliaResource.getImage(fs, AlveliaResource
						.getTextResource("gui.img.closeimg"), parent);
			oCancel = new GButton("CLOSE", closeImage, null, null, null,
					AlveliaLookAndFeel.DIALOG_AROUND_COLOR,
					AlveliaLookAndFeel.DIALOG_AROUND_COLOR, parent, null,
					2);
		} else if ((buttons & AlveliaDialogStatus.BUTTON_CANCEL) != 0) {
			if (cancelImage == null)
				cancelImage = AlveliaResource.getImage(fs, AlveliaResource
						.getTextResource("gui.img.cancelimg"), parent);
			oCancel = new GButton("CANCEL", cancelImage, null, null, null,
					AlveliaLookAndFeel.DIALOG_AROUND_COLOR,
					AlveliaLookAndFeel.DIALOG_AROUND_COLOR, parent, null,
					2);
		}
		if (oCancel != null) {
			oCancel.setHandMode(true);
			oCancel.setPushOffset(1);
			oCancel.addActionListener(this);
			oCancel.setDrawFrame(false);
			mp.add(oCancel);
		}
		// A mask with only unknown bits, for example 16, returns an empty panel rather than null.
		return mp;
	}

	/**
	 * Precondition: the dialog must have an OK or SELECT button, because oExec is dereferenced
	 * directly.
	 */
	public void enableExecButton(boolean c) {
		oExec.setEnabled1(c);
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void actionOK() {
		// mCloseState is set before ok() is called, so the dialog still records CLOSE_OK if it
		// stays open.
		mCloseState = AlveliaDialogStatus.CLOSE_OK;
		if (mTokenComponent != null) {
			short r = mTokenComponent.ok();
			// KEEP_DISP_DIALOG is tested first, so a result that also has CLOSE_FAIL still keeps
			// the dialog open. CLOSE_FAIL alone turns the close into a cancel. For example, r =
			// 0x2 records CLOSE_CANCEL and hides the dialog.
			if ((r & AlveliaDialogStatus.KEEP_DISP_DIALOG) != 0) {
				// キー入力可、表示状態を維持。
				return;
			} else if ((r & AlveliaDialogStatus.CLOSE_FAIL) != 0)
				mCloseState = AlveliaDialogStatus.CLOSE_CANCEL;
		}
		setVisible(false);
	}

	public void actionCancel() {
		mCloseState = AlveliaDialogStatus.CLOSE_CANCEL;
		if (mTokenComponent != null)
			mTokenComponent.cancel();
		setVisible(false);
	}

	public void actionPerformed(ActionEvent ie) {
		Object obj = ie.getSource();
		// Any source other than oExec, including the CLOSE button, goes through the cancel path.
		if (obj == oExec)
			actionOK();
		else
			actionCancel();
	}
}
