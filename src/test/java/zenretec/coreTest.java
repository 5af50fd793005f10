/*
 * Runs core.main with captured output. Given a target and library files, it should copy each file
 * byte for byte into the target and print each copy's path on its own line. Given only a target,
 * it should print usage and create nothing.
 */
package zenretec;

import static org.junit.Assert.*;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class coreTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Binds Clojure's out to a StringWriter for this thread, so printed text is returned. The
	 * finally pops the binding even if main throws.
	 */
	private static String run(String... args) {
		StringWriter out = new StringWriter();
		Var.pushThreadBindings(RT.map(RT.OUT, out));
		try {
			core.main(args);
		} finally {
			Var.popThreadBindings();
		}
		return out.toString();
	}

	@Test
	public void bundlesEachLibIntoANewTarget() throws Exception {
		File a = tmp.newFile("a.jar"), b = tmp.newFile("b.so");
		Files.write(a.toPath(), new byte[] {0, 1, 2});
		Files.write(b.toPath(), "lib".getBytes());
		// The target does not exist yet and is two levels deep, so passing shows main creates
		// missing parent directories.
		File target = new File(tmp.getRoot(), "out/libs");
		String out = run(target.getPath(), a.getPath(), b.getPath());
		File ca = new File(target, "a.jar"), cb = new File(target, "b.so");
		assertEquals(String.format("%s%n%s%n", ca, cb), out);
		assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(ca.toPath()));
		assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(cb.toPath()));
	}

	@Test
	public void onlyTargetPrintsUsageAndCreatesNothing() {
		File target = new File(tmp.getRoot(), "out");
		assertEquals(String.format("Usage: target-bundle-libs TARGET LIB...%n"), run(target.getPath()));
		assertFalse(target.exists());
	}
}
