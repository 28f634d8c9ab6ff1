package app.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.graphics.Texture;

/**
 * Image that remembers its grid cell and tint colour.
 */
public class TintedImage extends Image {

    
    public Cell gridCell; 
    public Color tint;

    /**
     * Adds itself to toGroup, so the caller need not attach it; gridCell keeps the grid
     * coordinates while value is not stored.
     */
    public TintedImage(Group toGroup, Texture texture, Color color, byte row, byte column, byte value, float x,
            float y, float width, float height, float scale, boolean visible, Touchable touchable) {
        super(texture);
        gridCell = new Cell(row, column);

        this.tint = color;
        setPosition(x, y);
        setSize(width, height);
        setScale(scale, scale);
        setVisible(visible);
        setTouchable(touchable);
        // Sets the actor colour too, so the tint field and the drawn colour start out the
        // same but are not kept in step afterwards.
        setColor(color);
        // Add to group
        toGroup.addActor(this);
    }

}
