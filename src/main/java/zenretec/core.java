/*
 * Delegates equals, toString, hashCode, clone and main to private Clojure functions in the
 * target-bundle-libs.core namespace. Each method calls the function only when its var is bound and
 * otherwise falls back to Object's behavior, except main, which throws. The static initializer
 * loads the Clojure code before any method runs.
 */
package zenretec;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class core {
	private static final Var mainVar = Var.internPrivate("target-bundle-libs.core", "-main");

	private static final Var equalsVar = Var.internPrivate("target-bundle-libs.core", "-equals");

	private static final Var toStringVar = Var.internPrivate("target-bundle-libs.core", "-toString");

	private static final Var hashCodeVar = Var.internPrivate("target-bundle-libs.core", "-hashCode");

	private static final Var cloneVar = Var.internPrivate("target-bundle-libs.core", "-clone");

	public boolean equals(Object obj) {
		Var fn = equalsVar;
		IFn v = fn.isBound() ? (IFn) fn.get() : null;
		return v != null ? (Boolean) v.invoke(this, obj) : super.equals(obj);
	}

	public String toString() {
		Var fn = toStringVar;
		IFn v = fn.isBound() ? (IFn) fn.get() : null;
		return v != null ? (String) v.invoke(this) : super.toString();
	}

	public int hashCode() {
		Var fn = hashCodeVar;
		IFn v = fn.isBound() ? (IFn) fn.get() : null;
		// Any Number is accepted and narrowed by intValue, so a Long of 4294967297 yields 1.
		return v != null ? ((Number) v.invoke(this)).intValue() : super.hashCode();
	}

	public Object clone() throws CloneNotSupportedException {
		Var fn = cloneVar;
		IFn v = fn.isBound() ? (IFn) fn.get() : null;
		return v != null ? v.invoke(this) : super.clone();
	}

	public static void main(String[] args) {
		IFn v = mainVar.isBound() ? (IFn) mainVar.get() : null;
		if (v != null) {
			// applyTo passes each array element as a separate argument, and an empty array becomes
			// nil, so -main then gets no arguments.
			v.applyTo(RT.seq(args));
		} else {
			throw new UnsupportedOperationException("target-bundle-libs.core/-main not defined");
		}
	}

	static {
		try {
			Util.loadWithClass("/zenretec/core", core.class);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * The unchecked generic cast lets any Throwable, checked or not, leave the static initializer
	 * without being wrapped here.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
