package testApp;

import java.util.ArrayList;

public class PersistentClass {
	/**
	 * Non-static inner class: each instance needs an enclosing PersistentClass, created as
	 * outer.new PersistentInnerClass().
	 */
	public class PersistentInnerClass {
		private int j;
		public PersistentInnerClass() {
			j = 0;
		}
		public int getJ() {
			return j;
		}

		public void setJ(int j) {
			this.j = j;
		}
	}

	private ArrayList ar = null;

	/**
	 * Protected so subclasses such as ChildPersistentClass can read it directly.
	 */
	protected int[] in = null;

	private int notPers;
	private PersistentInnerClass inn;

	public PersistentClass() {
		notPers = 0;
	}

	public int[] getIn() {
		return in;
	}

	/**
	 * @return Returns the notPers.
	 */
	public int getNotPers() {
		return notPers;
	}

	public PersistentInnerClass getInn() {
		return inn;
	}
	public void setIn(int[] in) {
		this.in = in;
	}

	/**
	 * @param notPers
	 *            The notPers to set.
	 */
	public void setNotPers(int notPers) {
		this.notPers = notPers;
	}

	public void setInn(PersistentInnerClass inn) {
		this.inn = inn;
	}

	/**
	 * Not named setAr, so as a JavaBeans property ar has a getter but no setter.
	 */
	public void notOrdinarySetter(ArrayList a) {
		this.ar = a;
	}
	public ArrayList getAr() {
	    return ar;
	}
}
