/*
 * Program entry point; all startup work happens in the Mn constructor.
 */
package gg61;

public class St
{
	public static void main(String[] args)
	{
		new Mn();
	}
}
