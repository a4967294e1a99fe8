/*
 * each test opens a fresh game and keeps its console and that console's vw. Every frame is
 * disposed after the test, and frame() skips windows that are no longer displayable, so stale
 * windows never answer a later lookup. click waits for each press in turn, so later assertions see
 * what its handlers did synchronously
 */
package gg61;

import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

// starts the game as St does, and finds and presses its windows' buttons on the event thread
public abstract class GameTest
{
	Vw.Cns cns;
	Vw vw;


	@Before
	public void start() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> St.main(new String[0]));
		cns = frame(Vw.Cns.class);
		vw = cns.vw;
	}


	@After
	public void dispose() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			for (Frame frame : Frame.getFrames())
				frame.dispose();
		});
	}


	<T extends Frame> T frame(Class<T> type)
	{
		for (Frame frame : Frame.getFrames())
			if (type.isInstance(frame) && frame.isDisplayable())
				return type.cast(frame);
		// null when no displayable window of that type is open, as after an assignment window
		// closes
		return null;
	}


	void click(AbstractButton... buttons) throws Exception
	{
		for (AbstractButton button : buttons)
			SwingUtilities.invokeAndWait(button::doClick);
	}


	Vw.TA assign(int team) throws Exception
	{
		click(cns.teamButtons[team]);
		return frame(Vw.TA.class);
	}


	// the indices of the enabled buttons
	String on(AbstractButton[] buttons)
	{
		String indices = "";
		for (int i = 0; i < buttons.length; i++)
			if (buttons[i].isEnabled())
				indices += i;
		return indices;
	}
}
