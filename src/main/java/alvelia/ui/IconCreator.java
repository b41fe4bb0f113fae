/*
 * Builds buttons for the main component. createButton picks one of two private factories. If any
 * of the three image paths is null, it makes a text button whose icon is rendered from the label.
 * Otherwise it loads normal, active and pushed images from the application's file system and makes
 * an image button. Both factories attach the tooltip and the action listener.
 */
package alvelia.ui;

import com.kt.io.FileSystem2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionListener;

import jp.kitec.kwt.KFont;
import jp.kitec.kwt.util.ImageTool;
import jp.kitec.richui.GButton;
import jp.kitec.richui.TipsMessage;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;

public class IconCreator {

	public Component createButton(MainComponent mc, String textStr,
			ActionListener al, String tooltips, String normalImageStr,
			String activeImageStr, String clickedImageStr, String option) {
		FileSystem2 fs = mc.getApplication().getFileSystem();
		// All three paths must be present for the image form. The text form also uses
		// BUTTON_NORMAL_COLOR as background instead of TOOLBAR_BACK_DEF_COLOR.
		if (normalImageStr == null || activeImageStr == null
				|| clickedImageStr == null) {
			return createGButton(mc, textStr, tooltips, al, false,
					AlveliaLookAndFeel.BUTTON_NORMAL_COLOR,
					AlveliaLookAndFeel.BUTTON_ACTIVE_COLOR,
					mc.getTipsMessage());
					
		}
		
		// Each image is loaded through AlveliaResource, using the application's file system and
		// its image-observer container.
		Image normalImg = AlveliaResource.getImage(fs, normalImageStr, mc.getApplication().getImageObserver());
		Image activeImg = AlveliaResource.getImage(fs,activeImageStr, mc.getApplication().getImageObserver());
		Image pushedImg = AlveliaResource.getImage(fs,clickedImageStr, mc.getApplication().getImageObserver());
		return createGButton(mc, textStr, tooltips, al, false,
				AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR,
				AlveliaLookAndFeel.BUTTON_ACTIVE_COLOR,
				mc.getTipsMessage(), normalImg, activeImg, pushedImg);
	}

	/**
	 * Image variant: the fifth icon argument is null, the last constructor argument is 0, and the
	 * push offset is set explicitly to 0.
	 */
	private static GButton createGButton(MainComponent mc, String text,
			String tip, ActionListener ac, boolean pushed, Color backColor,
			Color lightColor, TipsMessage statusBar, Image normalIcon,
			Image activeIcon, Image pushIcon) {
		GButton bt;
		bt = new GButton(text, normalIcon, activeIcon, pushIcon,
				null, backColor, lightColor, mc.getApplication().getImageObserver(),
				statusBar, 0);
		bt.setPushOffset(0);
		bt.setTip(tip);
		bt.addActionListener(ac);
		return bt;
	}
	
	/**
	 * Text variant: the label is rendered once in 10-point plain Dialog black with no background
	 * argument. That single image serves as both the normal and the active icon, with no pushed
	 * icon, and the last constructor argument is 2.
	 */
	private static GButton createGButton(MainComponent mc, String text,
			String tip, ActionListener ac, boolean pushed, Color backColor,
			Color lightColor, TipsMessage statusBar) {
		GButton bt;
		ImageTool it = mc.getImageTool();
		Image textIcon = it.createStrImageWide(text, KFont.getFont("Dialog",KFont.PLAIN, 10), Color.black,null);
		bt = new GButton(text, textIcon, textIcon, null,
				null, backColor, lightColor, mc.getApplication().getImageObserver(),
				statusBar, 2);
		bt.setTip(tip);
		bt.addActionListener(ac);
		return bt;
	}
	
	
	

}
