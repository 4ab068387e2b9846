package testApp;

import java.util.ArrayList;

/**
 * @pversion major="15" minor="0"
 */
public class PersistentClass {
	/**
	 * Non-static inner class: each instance needs an enclosing PersistentClass, created as
	 * outer.new PersistentInnerClass().
	 * @db table="uitzondering"
	 * @pversion major="1" minor="0"
	 */
	public class PersistentInnerClass {
		/**
		 * @persistent
		 */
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

	/**
	 * @persistent
	 * @set notOrdinarySetter
	 * @content compType="java.util.Map"
	 * @content compType="java.util.Collection" compTypeKey="java.lang.String"
	 * @content compType="java.lang.Integer"
	 */
	private ArrayList ar = null;

	/**
	 * Protected so subclasses such as ChildPersistentClass can read it directly.
	 * @persistent
	 */
	protected int[] in = null;

	private int notPers;
	/**
	 * @persistent
	 */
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
