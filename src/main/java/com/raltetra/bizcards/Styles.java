/*
 * Serializable bag of formatting settings for one profile item: bold, italics, underline, a
 * rotation angle, a circular-picture flag and on/off switches for six contact icons. ProfileBean
 * gives each logo item its own default instance.
 */
package com.raltetra.bizcards;

import java.io.Serializable;

public class Styles implements Serializable {
	public boolean Bold;
	public boolean Italics;
	public boolean UnderLine;
	public int RotateTextAngle = 0;
	public boolean CirclePictur;
	public boolean phoneIconOn;
	public boolean emailIconOn;
	public boolean facebookIconOn;
	public boolean twitterIconOn;
	public boolean googlepIconOn;
	public boolean linkedInIconOn;

	/**
	 * Copies all eleven fields one by one, so later edits to either object do not affect the
	 * other; style must be non-null.
	 */
	public void copyFromStyle(Styles style) {
			Bold = style.Bold;
			Italics = style.Italics;
			UnderLine = style.UnderLine;
			CirclePictur = style.CirclePictur;
			RotateTextAngle = style.RotateTextAngle;
			
			phoneIconOn = style.phoneIconOn;
			emailIconOn = style.emailIconOn;
			facebookIconOn = style.facebookIconOn;
			twitterIconOn = style.twitterIconOn;
			googlepIconOn = style.googlepIconOn;
			linkedInIconOn = style.linkedInIconOn;
			
			
		
	}

	@Override
	public String toString() {
		return "Styles{" + "Bold=" + Bold + ", Italics=" + Italics
				+ ", UnderLine=" + UnderLine + ", RotateTextAngle="
				+ RotateTextAngle + ", CirclePictur=" + CirclePictur
				+ ", phoneIconOn=" + phoneIconOn + ", emailIconOn="
				+ emailIconOn + ", facebookIconOn=" + facebookIconOn
				+ ", twitterIconOn=" + twitterIconOn + ", googlepIconOn="
				+ googlepIconOn + ", linkedInIcon=" + linkedInIconOn + '}';
	}

	

}
