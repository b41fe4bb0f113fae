/*
 * Startup helper whose hooks return null or do nothing; the constructor calls setLookAndFeel.
 */
package alvelia.ui;

import d.d_2;

import java.awt.Container;
import java.awt.Frame;

public class Starter {
	public Starter(){
		setLookAndFeel();
	}
	
	public void setLookAndFeel(){
	}
	
	
	
	/**
	 * Sets d_2.d or d_2.s only when DEBUG or SDEBUG equals TRUE, ignoring case; a null app does
	 * nothing.
	 */
	public void getParameter(MainApplication app){
		if (app==null) return;
		String ret = app.getApplicationParameter("DEBUG");
		if (ret!=null && ret.equalsIgnoreCase("TRUE")){
			d_2.d = true;
		}
		ret = app.getApplicationParameter("SDEBUG");
		if (ret!=null && ret.equalsIgnoreCase("TRUE")){
			d_2.s = true;
		}
		
	}

	public Frame createFrame(){
		return null;
	}
	
	public MainComponent createMainComponent(MainApplication app){
		return null;
	}
	
	public void layout(Container parent,MainComponent comp){
	
	
	}
}
