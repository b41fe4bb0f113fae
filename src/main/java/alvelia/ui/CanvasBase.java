/*
 * Abstract Swing panel that drawing canvases build on. It holds the document, the active mouse
 * command with a fallback null command, a view-control command and an allowed-key command, plus
 * off-screen buffer images. It switches commands by always ending the current one before
 * installing the next.
 */
package alvelia.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

import jp.kitec.kwt.KFont;
import jp.kitec.kwt.KRichGraphics;

import alvelia.doc.Document;
import alvelia.ui.command.Command;

public abstract class CanvasBase extends JPanel implements ICanvasBase{
	private static final long serialVersionUID = 1L;
	protected Document mDoc = null;
	protected Command mActiveCommand = null;
	protected Command mActiveMaskCommand = null;
	protected Command mAllowCommand = null;
	protected Command mViewControlCommand;
	/**
	 * Fallback command that setMouseCommand installs when it is given null; it may itself be null.
	 */
	protected Command mNullCommand = null;
	protected final static KFont mDefFont = KFont.getFont("Dialog",KFont.PLAIN,12.0f);

	protected Color mBackColor = Color.white;
	//保存
	protected Graphics mBufferGraphics;
	protected Image mBufferImage;
	protected Graphics	mOffGraphics;
	protected Image mOffImage; 
    public KRichGraphics mAbstCanvas = new KRichGraphics();

	public CanvasBase(){
		setBackground(Color.white);
		setOpaque(false);
	}
	public Command getMouseCommand(){
		return mActiveCommand;
	}

	/**
	 * The fallback is stored first and then installed through setMouseCommand, so a non-null
	 * argument becomes both the fallback and the active command.
	 */
	public void setNullCommand(Command command){
		mNullCommand = command;
		setMouseCommand(command);
	}
	
	public void registAllowKeyCommand(Command command){
		mAllowCommand = command;
	}
	
	public void setViewControlCommand(Command command){
		mViewControlCommand = command;
	}
	public Command getViewControlCommand(){
		return mViewControlCommand;
	}
	public void updateViewControl(){
		if (mViewControlCommand!=null) mViewControlCommand.updateInterface();
	}
	
	
	/**
	 * The fallback chosen for a null argument is refreshed with updateInterface and started with
	 * play. An explicit command is only stored, without being started here.
	 */
	public void setMouseCommand(Command command){
		if (mActiveCommand != null)  mActiveCommand.end();
		if (command == null){
			mActiveCommand = mNullCommand; 
			if (mActiveCommand!=null) {
				mActiveCommand.updateInterface();
				mActiveCommand.play();
			}
		}else{
			mActiveCommand = command;
		}
		repaint();
	}
	
	
	/**
	 * Divides a pixel count by the dots per unit length of mAbstCanvas; for example 50 pixels at 5
	 * dots per unit gives 10.0.
	 */
	public float getXdotlength(int x){
		return x / mAbstCanvas.mDotPerLen;
	}	
	
	public  void forceImageUpdate(){};
	
	
    /**
     * True when the back buffer is missing or its size differs from mAbstCanvas.mDimension, for
     * example a 640x480 buffer against an 800x600 dimension. An image whose width is not yet known
     * reports -1, which also counts as a change.
     */
    protected boolean isChengeCanvasSize(){
    	
    	if (mBufferImage==null || mBufferGraphics==null) return true;
    	else if (mAbstCanvas.mDimension.width!=mBufferImage.getWidth(this) ||
    			mAbstCanvas.mDimension.height!=mBufferImage.getHeight(this)) return true;
    	
    	return false;
    }
	
	
}
