/*
 * Renders a Java3D scene graph as text by walking it depth first from a root branch group, one
 * line per node giving its depth and toString; toString starts the walk and returns the result.
 */
package view.j3d;

import exceptions.GangfeldNotFoundException;

import java.util.Enumeration;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;

public class Szenengraphdrucker
{
	private BranchGroup root;
	/**
	 * Current depth, raised on entering a group and lowered on leaving, so direct children of the
	 * root print as 1.
	 */
	private int hierarchie;
	private Spielbrett board;

	public Szenengraphdrucker(BranchGroup root)
	{
		this.root = root;
		this.hierarchie = 0;
	}

	private String printSceneGraph(Group node)
	throws GangfeldNotFoundException
	{
		String erg = "";
		this.hierarchie++;
		Enumeration children = node.getAllChildren();

		while ( children.hasMoreElements() )
		{
			Object child = children.nextElement();
			erg += "\n" + hierarchie + ": " + child;

			// GangfeldBG nodes are listed but not descended into; every other Group is. The last
			// Spielbrett seen is kept in board.
			if (child instanceof Spielbrett)
			{
				board = (Spielbrett) child;
				erg += this.printSceneGraph((Group) child );
			}
			else if ( child instanceof GangfeldBG)
			{
			}
			else if (child instanceof SchatzBG)
			{
				erg += this.printSceneGraph((Group) child);
			}
			else if (child instanceof Spielfigur)
			{
				erg += this.printSceneGraph((Group) child);
			}
			else if ( child instanceof Group)
			{
				erg += this.printSceneGraph((Group) child );
			}
        }
		this.hierarchie--;

		return (erg);
	}

	@Override
	public String toString()
	{
		String tmp = "";

		try
		{
			tmp = this.printSceneGraph(this.root);
		}
		catch (GangfeldNotFoundException e)
		{
			e.printStackTrace();
		}

		return tmp;
	}
}
