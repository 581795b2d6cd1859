/*
 * Callbacks fired as gallery pages scroll in from the right or out to the left.
 */
package com.elrevan.daily.inteface;

public interface GalleryScrollListener {
	public void newsInRight();
	
	public void commentOutLeft();
	
	public void commentInRight();
	
	public void listenOutLeft();
	 
	public void listenInRight();

}
