/*
 * Provides Java3D Material presets: an int from 0 to 14 selects a row of ambient, diffuse and
 * specular colours and a shininess value from two parallel tables, with emission always black. One
 * constructor takes the preset as is, one replaces its ambient colour, and one can swap in
 * polished values for a few metals.
 */
package view.j3d;

import javax.media.j3d.Material;
import javax.vecmath.Color3f;


public class Substanz extends Material
{
	/**
	 * Preset indices into matrix and shine; any other value makes the constructors throw
	 * ArrayIndexOutOfBoundsException. Only KUPFER is public.
	 */
	protected static final int PLASTIK     = 0;
	protected static final int GUMMI       = 1;
	protected static final int MESSING     = 2;
	protected static final int BRONZE      = 3;
	protected static final int CHROM       = 4;
	public static final int KUPFER       = 5;
	protected static final int GOLD        = 6;
	protected static final int ZINN        = 7;
	protected static final int SILBER      = 8;
	protected static final int SMARAGD     = 9;
	protected static final int JADE        = 10;
	protected static final int OBSIDIAN    = 11;
	protected static final int PERLE       = 12;
	protected static final int RUBIN       = 13;
	protected static final int TUERKIS     = 14;

	/**
	 * Shininess per preset, in the order of the index constants; every entry lies in Java3D's
	 * range of 1 to 128.
	 */
	private static final float[] shine =
	{
		32,
		10,
		27.9f,
		25.6f,
		76.8f,
		12.8f,
		51.2f,
		9.8f,
		51.2f,
		76.8f,
		12.8f,
		38.4f,
		11.3f,
		76.8f,
		12.8f,
	};
	/**
	 * One row per preset: ambient, diffuse, specular. For example KUPFER (5) gives ambient (0.19,
	 * 0.07, 0.02), diffuse (0.7, 0.27, 0.08), specular (0.26, 0.14, 0.09) and shininess 12.8.
	 */
	private static final Color3f[][] matrix =
	{
		{
			new Color3f(0.0f, 0.0f, 0.0f),
			new Color3f(0.01f, 0.01f, 0.01f),
			new Color3f(0.5f, 0.5f, 0.5f)
		},
		{
			new Color3f(0.02f, 0.02f, 0.02f),
			new Color3f(0.01f, 0.01f, 0.01f),
			new Color3f(0.4f, 0.4f, 0.4f)
		},
		{
			new Color3f(0.33f, 0.22f, 0.03f),
			new Color3f(0.78f, 0.57f, 0.11f),
			new Color3f(0.99f, 0.94f, 0.81f)
		},
		{
			new Color3f(0.21f, 0.13f, 0.05f),
			new Color3f(0.71f, 0.43f, 0.18f),
			new Color3f(0.39f, 0.27f, 0.17f)
		},
		{
			new Color3f(0.25f, 0.25f, 0.25f),
			new Color3f(0.4f, 0.4f, 0.4f),
			new Color3f(0.77f, 0.77f, 0.77f)
		},
		{
			new Color3f(0.19f, 0.07f, 0.02f),
			new Color3f(0.7f, 0.27f, 0.08f),
			new Color3f(0.26f, 0.14f, 0.09f)
		},
		{
			new Color3f(0.25f, 0.2f, 0.07f),
			new Color3f(0.75f, 0.61f, 0.23f),
			new Color3f(0.63f, 0.56f, 0.37f)
		},
		{
			new Color3f(0.11f, 0.06f, 0.11f),
			new Color3f(0.43f, 0.47f, 0.54f),
			new Color3f(0.33f, 0.33f, 0.52f)
		},
		{
			new Color3f(0.19f, 0.19f, 0.19f),
			new Color3f(0.51f, 0.51f, 0.51f),
			new Color3f(0.51f, 0.51f, 0.51f)
		},
		{
			new Color3f(0.02f, 0.17f, 0.02f),
			new Color3f(0.08f, 0.61f, 0.08f),
			new Color3f(0.63f, 0.73f, 0.63f)
		},
		{
			new Color3f(0.14f, 0.22f, 0.16f),
			new Color3f(0.54f, 0.89f, 0.63f),
			new Color3f(0.32f, 0.32f, 0.32f)
		},
		{
			new Color3f(0.05f, 0.05f, 0.07f),
			new Color3f(0.18f, 0.17f, 0.23f),
			new Color3f(0.33f, 0.33f, 0.35f)
		},
		{
			new Color3f(0.25f, 0.21f, 0.21f),
			new Color3f(0.99f, 0.99f, 0.83f),
			new Color3f(0.3f, 0.3f, 0.3f)
		},
		{
			new Color3f(0.17f, 0.01f, 0.01f),
			new Color3f(0.61f, 0.04f, 0.04f),
			new Color3f(0.73f, 0.63f, 0.63f)
		},
		{
			new Color3f(0.1f, 0.19f, 0.17f),
			new Color3f(0.4f, 0.74f, 0.69f),
			new Color3f(0.3f, 0.31f, 0.31f)
		}
	};

	public Substanz(int material)
	{
		// Fills Material's ambient, emissive, diffuse, specular and shininess slots from the
		// tables.
		super( Substanz.matrix[material][0],
				new Color3f(0.0f, 0.0f, 0.0f),
				Substanz.matrix[material][1],
				Substanz.matrix[material][2],
				Substanz.shine[material]);
	}

	protected Substanz(int material, Color3f farbe)
	{
		super( Substanz.matrix[material][0],
				new Color3f(0.0f, 0.0f, 0.0f),
				Substanz.matrix[material][1],
				Substanz.matrix[material][2],
				Substanz.shine[material]);

		// Only the ambient colour is replaced; diffuse, specular and shininess stay from the
		// preset.
		super.setAmbientColor(farbe);

	}

	protected Substanz(int material, boolean poliert)
	{

		super( Substanz.matrix[material][0],
 				new Color3f(0.0f, 0.0f, 0.0f),
 				Substanz.matrix[material][1],
 				Substanz.matrix[material][2],
 				Substanz.shine[material]);

		// Only SILBER, GOLD, BRONZE and KUPFER get polished values; CHROM and all others keep the
		// table values. E.g. polished KUPFER's shininess rises from 12.8 to 51.2.
		if (poliert)
		{
			switch (material)
			{
				case (Substanz.CHROM):
					break;
				case (Substanz.SILBER):
					super.setAmbientColor(0.23f, 0.23f, 0.23f);
					super.setDiffuseColor(0.28f, 0.28f, 0.28f);
					super.setSpecularColor(0.77f, 0.77f, 0.77f);
					super.setShininess(89.6f);
					break;
				case (Substanz.GOLD):
					super.setAmbientColor(0.25f, 0.22f, 0.06f);
					super.setDiffuseColor(0.35f, 0.31f, 0.09f);
					super.setSpecularColor(0.8f, 0.72f, 0.21f);
					super.setShininess(83.2f);
					break;
				case (Substanz.BRONZE):
					super.setAmbientColor(0.25f, 0.15f, 0.06f);
					super.setDiffuseColor(0.4f, 0.24f, 0.1f);
					super.setSpecularColor(0.77f, 0.46f, 0.2f);
					super.setShininess(76.8f);
					break;
				case (Substanz.KUPFER):
					super.setAmbientColor(0.23f, 0.09f, 0.03f);
					super.setDiffuseColor(0.55f, 0.21f, 0.07f);
					super.setSpecularColor(0.58f, 0.22f, 0.07f);
					super.setShininess(51.2f);
					break;
				default:
					break;
			}
		}
	}
}
