// Stand-in for the game's native side (library cgame): a Robolectric shadow of NativeMes whose
// mesCallback prints each message with its payload and keeps them for tests to read.
package cgame;

import com.alnedor.base.NativeMes;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeMes.class)
public class ShadowNativeMes {
	public static final List<String> messages = new ArrayList<String>();

	@Implementation
	protected static void mesCallback(String mes, String args) {
		System.out.println("mesCallback: " + mes + " " + args);
		messages.add(mes + " " + args);
	}
}
