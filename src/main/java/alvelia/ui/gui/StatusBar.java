/*
 * Draws a one-line status message on a 3D panel and serves as a TipsMessage target. setMessage
 * repaints only when the text actually changes. While the message is null, the fallback text from
 * setNullMessage is drawn, and nothing is drawn if that is also null.
 */
package alvelia.ui.gui;

import com.kt.util.UtilString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import jp.kitec.kwt.KFont;
import jp.kitec.richui.Basic3DPanel;
import jp.kitec.richui.TipsMessage;

public class StatusBar extends Basic3DPanel implements TipsMessage{

	protected String mStr=null;
	protected String mNullStr="";
	protected int mTextSize=12;
	protected KFont mFont;
	
	public StatusBar(Color fcolor, Color colorAround){
		super(2,colorAround,false);
		setForeground(fcolor);
		mFont=KFont.getFont("Dialog",KFont.PLAIN, mTextSize);
	}
	
	public void setNullMessage(String str){
		mNullStr=str;
		repaint();
	}
	
	public String getNullMessage(){
		return mNullStr;		
	}
	
	public void setMessage(String str){
		if(UtilString.isDiff(mStr, str)){
			mStr=str; 
			repaint(); 
		}		
	}
	
	public Dimension getPreferredSize(){
		Dimension d=super.getPreferredSize();
		// The width is kept from the superclass; the height follows the text size, for example 12
		// + 6 = 18 pixels.
		d.height=mTextSize+6;
		return d;
	}
	
	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		String str=null;
		if(mStr!=null) str=mStr;
		else{
			if(mNullStr==null) return;
			str=mNullStr;
		}
		g.setFont(mFont.getFontObject());
		g.setColor(getForeground());
		// The baseline sits 4 pixels above the bottom edge and the text starts 2 pixels from the
		// left.
		g.drawString(str,2,getHeight()-4);
	}
	
    public void update() {
        repaint();
    }

    /**
     * @see jp.kitec.richui.TipsMessage#getComponenet()
     */
    public Component getComponenet() {
        return this;
    }

    /**
     * @see jp.kitec.richui.TipsMessage#close()
     */
    public void close() {
    }

}
