package com.raltetra.bcdesign;

/**
 * Holds a view's width-to-height aspect ratio.
 */
public class ViewAspectRatioMeasurer {

	/**
	 * Width divided by height, fixed once constructed.
	 */
	private final double aspectRatio;

	public ViewAspectRatioMeasurer(double aspectRatio) {
		this.aspectRatio = aspectRatio;
	}
}
