/*
 * Keeps Md snapshots in a doubly linked chain; add moves the current snapshot into a new previous
 * node.
 */
package gg61;

public class Hst
{
	Md md;
	Hst prv;
	Hst nxt;
	
	
	public Hst(Md model)
	{
		prv = null;
		nxt = null;
		this.md = model;
	}


	public Hst(Hst prev, Hst next,
			   Md model)
	{
		this.prv = prev;
		this.nxt = next;
		this.md = model;
	}


	public void add(Md model)
	{
		prv = new Hst(prv, this, this.md);
		if (prv.prv != null)
			prv.prv.nxt = prv;
		this.md = model.copyModel();
	}
}
