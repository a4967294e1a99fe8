/*
 * Initializes a model, then passes separate copies to Hst and Vw.
 */
package gg61;

public class Mn
{
	Md md;
	Hst hst;


	public Mn()
	{
		md = new Md();
		md.init();
		Vw view = new Vw(this);
		hst = new Hst(md.copyModel());
		view.md = md.copyModel();
		view.refresh();
	}
}
