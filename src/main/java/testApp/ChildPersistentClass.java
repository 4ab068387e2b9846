package testApp;

import java.util.ArrayList;

/**
 * notInherited is 10 after construction; rij stays null until setRij.
 * @pversion major="1" minor="0"
 */
public class ChildPersistentClass extends PersistentClass {
	/**
	 * @persistent
	 */
	private int notInherited;
	/**
	 * @persistent
	 * @content compType="java.util.Collection[]"
	 * @content compType="testApp.PersistentClass"
	 */
	private ArrayList rij; 
	
	public ChildPersistentClass() {
		notInherited = 10;
	}
	public int getNotInherited() {
		return notInherited;
	}
	public void setNotInherited(int notInherited) {
		this.notInherited = notInherited;
	}
	public ArrayList getRij() {
		return rij;
	}
	public void setRij(ArrayList rij) {
		this.rij = rij;
	}
}
