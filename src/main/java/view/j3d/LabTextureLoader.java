package view.j3d;

import com.sun.j3d.utils.image.TextureLoader;

import javax.swing.JFrame;

/**
 * 
 * Schnittstelle zum Laden von Texturen über den angegebenen Dateipfad.
 */
public class LabTextureLoader extends JFrame {

	private static final long serialVersionUID = 2751712667835920766L;
	private String filename;

	/**
	 * @param filename Dateipfad der zu ladenden Textur
	 */
	protected LabTextureLoader(String filename) {
		this.filename = filename;
	}
	
	/**
	 * gibt einen TextureLoader über angegebenen Dateipfad zurück 
	 * @return TextureLoader
	 */
    protected TextureLoader getImg() {
    	// The frame is only the image observer TextureLoader needs; each call reads the file
    	// again.
    	return new TextureLoader(filename, this);
    }
}
